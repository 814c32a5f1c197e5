/*
 * Shows a door lock's last known state and sends open or close commands for one device through
 * sms_manage. lockState holds 0 when unknown, 1 when unlocked and 2 when locked; it starts from
 * the on_off extra, changes when a button is pressed, and goes back out as on_off with every
 * command. Three seconds after the screen opens, the lock picture turns grey whatever the state.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;

public class door extends androidx.appcompat.app.AppCompatActivity {
    ImageView lockImage;
    TitleBarFragment upMenuFragment = new TitleBarFragment();
    /**
     * Starts at 0 when no on_off extra arrives; the buttons set it to STATE_UNLOCKED or 2.
     */
    int lockState=0;
    static final Integer STATE_UNLOCKED=1;
    public final void sendSms(String msg)
    {
        Intent sendSMS = new Intent(getApplicationContext() , sms_manage.class );
        sendSMS.putExtra("home_id", getIntent().getExtras().getString("home_id"));
        sendSMS.putExtra("home_sim_number",getIntent().getExtras().getString("home_sim_number"));
        sendSMS.putExtra("device_id",getIntent().getExtras().getString("device_id"));
        // Sends the state the button just set, so each button must update lockState before calling
        // this.
        sendSMS.putExtra("on_off",String.valueOf(lockState));
        sendSMS.putExtra("Activity_name","door");
        sendSMS.putExtra("device_name",getIntent().getExtras().getString("device_name"));
        sendSMS.putExtra("msg",msg);
        startActivity(sendSMS);

    }
    @Override
    public void onBackPressed() {
        // Returns to device_list for the same home, passing only its id and SIM number.
        Intent device_list = new Intent(getApplicationContext() , device_list.class );
        device_list.putExtra("home_id",getIntent().getExtras().getString("home_id"));
        device_list.putExtra("home_sim_number",getIntent().getExtras().getString("home_sim_number"));
        startActivity(device_list);}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door);
        lockImage=findViewById(R.id.lock_img);
        Button unlockButton = findViewById(R.id.door_unlock);
        Button lockButton =findViewById(R.id.door_lock);
        getSupportFragmentManager().beginTransaction().add(R.id.up_menu,upMenuFragment).commit();
        if(getIntent().getExtras().getString("on_off")!=null){
            // When present, on_off must be decimal integer text, or parseInt throws.
            lockState=Integer.parseInt(getIntent().getExtras().getString("on_off"));
        }
        // A state of 0, or any value other than 1 and 2, leaves the layout's own image.
        if(lockState==STATE_UNLOCKED){
            lockImage.setImageResource(R.drawable.door_unlock);
        }else if(lockState==2){
            lockImage.setImageResource(R.drawable.door_lock);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        final Handler handler = new Handler();
        // The Handler is created on the main thread in onCreate, so the grey image is set on that
        // thread after 3000 ms, replacing whatever image a button had shown by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lockImage.setImageResource(R.drawable.door_lock_grai);
            }
        }, 3000);
        unlockButton.setOnClickListener(v -> {
            lockImage.setImageResource(R.drawable.door_unlock);
            lockState=STATE_UNLOCKED;
            // With device_id "5" the command reads PR5-OPEN#; the lock button sends PR5-CLOSE# in
            // the same way.
            sendSms("PR"+getIntent().getExtras().getString("device_id")+"-OPEN#");

        });
        lockButton.setOnClickListener(v -> {
            lockImage.setImageResource(R.drawable.door_lock);
            lockState=2;
            sendSms("PR"+getIntent().getExtras().getString("device_id")+"-CLOSE#");
        });
    }
}
