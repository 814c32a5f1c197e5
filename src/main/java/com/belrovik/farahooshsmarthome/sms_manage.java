/*
 * Sends one SMS on behalf of the screen that opened this one, shows progress and the outcome, then
 * reopens a screen chosen from the launching intent. onCreate reads the display language from
 * LanguageDatabase, shows the sending text and calls sendSms with the "home_sim_number" and "msg"
 * extras. sendSms registers receivers for the sent and delivered reports before it hands the text
 * to SmsManager. The sent report sets the result text and icon and calls goToSourceActivity.
 * Without SEND_SMS the permission dialog is shown, and onRequestPermissionsResult tries the send
 * again once the permission is granted.
 */
package com.belrovik.farahooshsmarthome;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class sms_manage extends AppCompatActivity {
    /**
     * Bound in onCreate and later changed only by the sent receiver, which may run well after
     * onCreate returns.
     */
    ProgressBar progressBar;
    TextView messageText;
    ImageView statusImage;
    /**
     * Language code "0", "1" or "2", set in onCreate; it picks every text shown by onCreate,
     * sendSms and the sent receiver.
     */
    public String language;
    /**
     * Built in the field initializer with the activity as context; onCreate is the first place
     * that queries it.
     */
    LanguageDatabase languageDao = new LanguageDatabase(this);
    // Each stays set until its broadcast has come, so onDestroy releases the ones still waiting.
    BroadcastReceiver sentReceiver, deliveredReceiver;

    /**
     * Shows the request only when the permission is not yet granted. The answer arrives in
     * onRequestPermissionsResult, which checks the permission itself and ignores the request code.
     * If the permission is already granted, only a toast naming it appears.
     */
    private void requestPermission(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            String[] permissions = showRationale?new String[]{permission}:new String[]{permission};
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }else{
            Toast.makeText(this, permission + " is already granted." , Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * The localized sent and delivered texts chosen here also serve as the broadcast action names
     * of the two reports, so each receiver below hears only its own report.
     */
    private void sendSms(String phone_number_param,String msg_param){
        String sent = "";
        String delivered = "";
        if (language.matches("0")) {
            sent = "تنظیمات جدید ارسال شد ";
            delivered = "تنظیمات اعمال شد";
        } else if (language.matches("1")) {
            sent = "new settings have been sent ";
            delivered = "تنظیمات اعمال شد";
        } else if (language.matches("2")) {
            sent = "yeni ayarlar gönderildid ";
            delivered = "تنظیمات اعمال شد";
        }
        // Without SEND_SMS nothing is registered or sent; the permission request leads back here
        // through onRequestPermissionsResult.
        if(hasPermission(Manifest.permission.SEND_SMS,this)) {

            // Both PendingIntents use request code 0 and no flags; the differing action strings
            // are what keep them apart.
            PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,new Intent(sent), 0);

            PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,new Intent(delivered), 0);


            //---when the SMS has been sent---
            sentReceiver = new BroadcastReceiver(){
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // Removing itself and clearing the field first means one report is handled per
                    // send and onDestroy won't unregister it again.
                    unregisterReceiver(this);
                    sentReceiver = null;
                    // A result code with no case below leaves the screen as it is and does not
                    // navigate away.
                    switch (getResultCode())
                    {
                        // On success the sent text replaces the sending text, the spinner hides, a
                        // green tick shows and the previous screen is reopened.
                        case Activity.RESULT_OK:
                            if (language.matches("0")) {
                                messageText.setText("تنظیمات جدید ارسال شد ");
                            } else if (language.matches("1")) {
                                messageText.setText("new settings have been sent ");
                            } else if (language.matches("2")) {
                                messageText.setText("yeni ayarlar gönderildid ");
                            }
                            progressBar.setVisibility(View.INVISIBLE);
                            statusImage.setImageResource(R.mipmap.green_tik_foreground);
                            goToSourceActivity();
                            break;
                        // Each of the four error codes below shows the localized failure text and
                        // a red cross, then reopens the previous screen just as success does.
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            if (language.matches("0")) {
                                messageText.setText("مشکل در ارسال تنظیمات");
                            } else if (language.matches("1")) {
                                messageText.setText("problem in sending settings ");
                            } else if (language.matches("2")) {
                                messageText.setText("Sorun gönderme ayarlarında");
                            }

                            progressBar.setVisibility(View.INVISIBLE);
                            statusImage.setImageResource(R.mipmap.red_x_foreground);
                            goToSourceActivity();
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            if (language.matches("0")) {
                                messageText.setText("مشکل در ارسال  تنظیمات ");
                            } else if (language.matches("1")) {
                                messageText.setText("problem in sending settings ");
                            } else if (language.matches("2")) {
                                messageText.setText("Sorun gönderme ayarlarında");
                            }

                            progressBar.setVisibility(View.INVISIBLE);
                            statusImage.setImageResource(R.mipmap.red_x_foreground);
                            goToSourceActivity();
                            break;
                        case SmsManager.RESULT_ERROR_NO_SERVICE:
                            if (language.matches("0")) {
                                messageText.setText("مشکل در ارسال تنظیمات ");
                            } else if (language.matches("1")) {
                                messageText.setText("problem in sending settings ");
                            } else if (language.matches("2")) {
                                messageText.setText("Sorun gönderme ayarlarında");
                            }

                            progressBar.setVisibility(View.INVISIBLE);
                            statusImage.setImageResource(R.mipmap.red_x_foreground);
                            goToSourceActivity();
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            if (language.matches("0")) {
                                messageText.setText(" مشکل در ارسال تنظیمات ");
                            } else if (language.matches("1")) {
                                messageText.setText("problem in sending settings ");
                            } else if (language.matches("2")) {
                                messageText.setText("Sorun gönderme ayarlarında");
                            }

                            progressBar.setVisibility(View.INVISIBLE);
                            statusImage.setImageResource(R.mipmap.red_x_foreground);
                            goToSourceActivity();
                            break;
                    }
                }
            };
            // Registered before sendTextMessage, so a receiver is already listening when the
            // report is broadcast.
            registerReceiver(sentReceiver, new IntentFilter(sent));

            //---when the SMS has been delivered---
            deliveredReceiver = new BroadcastReceiver(){
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    // Like the sent receiver, it unregisters itself on its one report and clears
                    // its field for onDestroy.
                    unregisterReceiver(this);
                    deliveredReceiver = null;
                    switch (getResultCode())
                    {


                    }
                }
            };
            registerReceiver(deliveredReceiver, new IntentFilter(delivered));

            // A null service centre address uses the default one; sentPI and deliveredPI trigger
            // the two receivers above.
            SmsManager smsManager = SmsManager.getDefault();
            smsManager.sendTextMessage(phone_number_param, null, msg_param , sentPI, deliveredPI);
        }else{
            requestPermission(Manifest.permission.SEND_SMS, PERMISSION_REQUEST_CODE);
        }
    }
    /**
     * Request code sent with the SEND_SMS request; onRequestPermissionsResult never compares it.
     */
    static final Integer PERMISSION_REQUEST_CODE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The message goes out once the user has granted SEND_SMS; a refusal sends nothing.
        if (hasPermission(Manifest.permission.SEND_SMS, this)) {
            // Reads the number and body again from the same launching-intent extras that onCreate
            // used.
            sendSms(getIntent().getExtras().getString("home_sim_number"),getIntent().getExtras().getString("msg"));
        }
    }
    /**
     * Used by both sendSms and onRequestPermissionsResult; true only while the permission is
     * granted to the given context.
     */
    private static boolean hasPermission(String permission, Context context){
        boolean has = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        return has;
    }

    /**
     * Called by the sent receiver after each handled result. The "Activity_name" extra picks the
     * screen to reopen, and some targets get extra values copied over. For example, "door" with
     * "on_off" = "1" opens door with on_off "1" plus the four ids added at the end.
     */
    public void goToSourceActivity(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        // The Handler is bound to the calling thread's looper, which is the main thread when the
        // receiver calls it, and the zero delay runs navigation after the current message
        // finishes.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                Intent intent;
                // matches tests the whole string, so a name must equal the extra exactly; the
                // chain stops at the first match.
                if(getIntent().getExtras().getString("Activity_name").matches("MainActivity")){
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                }else if(getIntent().getExtras().getString("Activity_name").matches("audio")){
                    intent = new Intent(getApplicationContext(), audio.class);
                }else if(getIntent().getExtras().getString("Activity_name").matches("curtain")){
                    intent = new Intent(getApplicationContext(), curtain.class);
                }else if(getIntent().getExtras().getString("Activity_name").matches("door")){
                    intent = new Intent(getApplicationContext(), door.class);
                    intent.putExtra("on_off", getIntent().getExtras().getString("on_off"));
                }else if(getIntent().getExtras().getString("Activity_name").matches("device_list")){
                    // device_list, register_admin, register_home and any unmatched name all open
                    // first.
                    intent = new Intent(getApplicationContext(), first.class);
                }else if(getIntent().getExtras().getString("Activity_name").matches("reley")){
                    intent = new Intent(getApplicationContext(), reley.class);
                }else if(getIntent().getExtras().getString("Activity_name").matches("lightswitch")){
                    intent = new Intent(getApplicationContext(), lightswitch.class);
                }else if(getIntent().getExtras().getString("Activity_name").matches("rfsocket")){
                    intent = new Intent(getApplicationContext(), rfsocket.class);
                }else if(getIntent().getExtras().getString("Activity_name").matches("roller")){
                    intent = new Intent(getApplicationContext(), roller.class);
                }else if(getIntent().getExtras().getString("Activity_name").matches("wifi_light")){
                    intent = new Intent(getApplicationContext(), wifi_light.class);
                }else if(getIntent().getExtras().getString("Activity_name").matches("user_managment")){
                    intent = new Intent(getApplicationContext(), user_managment.class);
                }else if(getIntent().getExtras().getString("Activity_name").matches("tv")){
                    intent = new Intent(getApplicationContext(), tv.class);
                }else if(getIntent().getExtras().getString("Activity_name").matches("cool")){
                    intent = new Intent(getApplicationContext(), cool.class);
                }else if(getIntent().getExtras().getString("Activity_name").matches("register_admin")){
                    intent = new Intent(getApplicationContext(), first.class);
                }else if(getIntent().getExtras().getString("Activity_name").matches("register_home")){
                    intent = new Intent(getApplicationContext(), first.class);
                }else if(getIntent().getExtras().getString("Activity_name").matches("reley_real_time")){
                    intent = new Intent(getApplicationContext(), reley_real_time.class);
                    intent.putExtra("last_btn_press", getIntent().getExtras().getString("last_btn_press"));
                }else if(getIntent().getExtras().getString("Activity_name").matches("input_setting_set")){
                    intent = new Intent(getApplicationContext(), input_setting.class);
                }else if(getIntent().getExtras().getString("Activity_name").matches("alert_manamge")){
                    intent = new Intent(getApplicationContext(), alert_manamge.class);
                }else if(getIntent().getExtras().getString("Activity_name").matches("timer_1")){
                    // timer_1 gets the timer origin as both its Activity_name and its
                    // Activity_name_timer_active, so its back and add actions see the screen that
                    // first opened the timer list.
                    intent = new Intent(getApplicationContext(), timer_1.class);
                    intent.putExtra("Activity_name", getIntent().getExtras().getString("Activity_name_timer_active"));
                    intent.putExtra("Activity_name_timer_active", getIntent().getExtras().getString("Activity_name_timer_active"));
                }else if(getIntent().getExtras().getString("Activity_name").matches("alert_list")){
                    intent = new Intent(getApplicationContext(), alert_list.class);
                }else if(getIntent().getExtras().getString("Activity_name").matches("Inquiry")||getIntent().getExtras().getString("Activity_name").matches("set_dama")||getIntent().getExtras().getString("Activity_name").matches("send_sharj")||getIntent().getExtras().getString("Activity_name").matches("voltaj_set")){
                    intent = new Intent(getApplicationContext(), device_list.class);
                }else if(getIntent().getExtras().getString("Activity_name").matches("lcd_set")){
                    intent = new Intent(getApplicationContext(), lcd_set.class);
                    intent.putExtra("on_off", getIntent().getExtras().getString("on_off"));
                }else if(getIntent().getExtras().getString("Activity_name").matches("alarm")){
                    intent = new Intent(getApplicationContext(), alarm.class);
                }
                else if(getIntent().getExtras().getString("Activity_name").matches("alarm_add_items")){
                    // The four save_ extras are passed on to alarm_add_items unchanged.
                    intent = new Intent(getApplicationContext(), alarm_add_items.class);
                    intent.putExtra("save_status", getIntent().getExtras().getString("save_status"));
                    intent.putExtra("save_id", getIntent().getExtras().getString("save_id"));
                    intent.putExtra("save_message", getIntent().getExtras().getString("save_message"));
                    intent.putExtra("save_index", getIntent().getExtras().getString("save_index"));
                }else{
                    intent = new Intent(getApplicationContext(), first.class);
                }
                // Every target gets these four ids, which are null when the launching intent
                // lacked them.
                intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                intent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
                intent.putExtra("device_name", getIntent().getExtras().getString("device_name"));
                startActivity(intent);
            }
        }, 00);
    }
    @Override
    protected void onDestroy() {
        // unregisterReceiver throws for a receiver that is no longer registered, so only fields
        // still set are released, and this happens before super.onDestroy.
        if (sentReceiver != null) {
            unregisterReceiver(sentReceiver);
        }
        if (deliveredReceiver != null) {
            unregisterReceiver(deliveredReceiver);
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed(){
        // Always goes to device_list with the home ids, whatever screen started the send. super is
        // not called, so this screen is not finished here.
        Intent intent = new Intent(getApplicationContext(), device_list.class);
        intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
        intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
        // The timer origin is copied only when an Activity_name extra exists, and it can still be
        // null then.
        if(getIntent().getExtras().getString("Activity_name")!=null) {
            intent.putExtra("Activity_name_timer_active", getIntent().getExtras().getString("Activity_name_timer_active"));
        }
        startActivity(intent);
    }

    /**
     * Needs a launching intent with extras, at least home_sim_number, msg and Activity_name; the
     * send starts as soon as the layout is ready, with no user action.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_sent);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        messageText = (TextView) findViewById(R.id.textView14);
        statusImage = (ImageView) findViewById(R.id.imageView26);
        // Same view id as messageText, so the sending text set below is later replaced by the sent
        // receiver's result text.
        final TextView infoText = (TextView) findViewById(R.id.textView14);
        // When the language table has rows, every row is checked, and the last column found
        // holding "1" sets language: column 1 gives "0", 2 gives "1", 3 gives "2". A row whose
        // columns 1 to 3 are "0","1","0" therefore gives "1", and break ends the loop. With no
        // rows, insertLanguage("1","0","0") runs and the read repeats while it returns true.
        do {
            Cursor data = languageDao.getLanguages();
            if (data.getCount() > 0) {
                while (data.moveToNext()) {
                    if (data.getString(1).matches("1")) {
                        language = "0";
                    }
                    if (data.getString(2).matches("1")) {
                        language = "1";
                    }
                    if (data.getString(3).matches("1")) {
                        language = "2";
                    }
                }
                data.close();
                break;
            }
            data.close();
        } while (languageDao.insertLanguage("1", "0","0"));

        if (language.matches("0")) {
            infoText.setText("در حال ارسال تنظیمات");
        } else if (language.matches("1")) {
            infoText.setText("Sending Settings");
        } else if (language.matches("2")) {
            infoText.setText("Ayarlar Gönderiyor");
        }
        // sendSms reads language, so it must run after the lookup above.
        sendSms(getIntent().getExtras().getString("home_sim_number"),getIntent().getExtras().getString("msg"));
    }
}
