/*
 * Runs a TV remote screen for one device, chosen by the home_id and device_id extras. onCreate
 * first works out the language code from the language table, then loads the TV's saved state and
 * shows it, creating a default row if none exists. The device step reads language, so this order
 * matters. The fields vol, chan, power and mute, with their text forms power_st and mute_st, are
 * shared by the loading step and the click listeners. The buttons change only these fields and the
 * views. Only Send writes the state back to TV_tabale and hands a command string to the sms_manage
 * screen.
 */
package com.belrovik.farahooshsmarthome;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class tv extends AppCompatActivity {
    static final  Integer ONE_VALUE = 1;
    TitleBarFragment up_menu = new TitleBarFragment();
    public String language;
    /**
     * These are the starting values before loading: volume 10, channel 1, power off, unmuted.
     * onCreate replaces them with the stored row.
     */
    int vol = 10,chan = 1,power =0,mute=0;
    LanguageDatabase languageDb = new LanguageDatabase(tv.this);
    TextView power_string,volume_string,channel_string;
    ImageView mute_icon;
    TvDatabaseHelper mDatabaseHelper;
    /**
     * row_id is the ID column of the loaded row, and Send uses it as its update key. mute_st and
     * power_st hold "ON" or "OFF" for the outgoing message.
     */
    String row_id,mute_st,power_st;
    /**
     * Passes on the home, SIM number, device id and device name extras that this screen received,
     * tags the caller as "tv" and adds msg. It relies on getExtras() being non-null.
     */
    public final void openSmsScreen(String msg) {
        Intent intent = new Intent(getApplicationContext(), sms_manage.class);
        intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
        intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
        intent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
        intent.putExtra("Activity_name", "tv");
        intent.putExtra("device_name", getIntent().getExtras().getString("device_name"));
        intent.putExtra("msg", msg);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        // Opens the device list for the same home instead of calling super, so this code itself
        // neither finishes nor closes the screen.
        Intent intent = new Intent(getApplicationContext(), device_list.class);
        intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
        intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
        startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv);
        Button vol_up_btn = findViewById(R.id.button15);
        Button vol_down_btn = findViewById(R.id.button16);
        Button chan_up_btn = findViewById(R.id.button17);
        Button chan_down_btn = findViewById(R.id.button18);
        Button send_btn = findViewById(R.id.button19);
        Button mute_btn = findViewById(R.id.button32);
        Button power_btn = findViewById(R.id.button21);
        Button vol_up = findViewById(R.id.button28);
        Button vol_down = findViewById(R.id.button27);
        Button chan_up = findViewById(R.id.button30);
        Button chan_down = findViewById(R.id.button29);
        mute_icon = findViewById(R.id.imageView24);
        power_string = findViewById(R.id.textView4);
        volume_string = findViewById(R.id.vol_text);
        channel_string = findViewById(R.id.textView5);
        mDatabaseHelper = new TvDatabaseHelper(this);
        // Puts the title bar fragment into the up_menu container.
        getSupportFragmentManager().beginTransaction().add(R.id.up_menu, up_menu).commit();
        // Columns 1 to 3 of each language row are flags. The last column holding "1" sets language
        // to "0", "1" or "2", so flags ("0","1","0") give "1". If the table is empty, a default
        // row ("1","0","0") is inserted and the loop reads again. If that insert fails, the loop
        // exits with language unchanged.
        while(true){
            Cursor data = languageDb.getLanguages();
            if(data.getCount() > 0) {
                while (data.moveToNext()) {
                    // matches takes a regex, but "1" has no special characters, so only the exact
                    // text "1" matches.
                    if (data.getString(1).matches("1")) language = "0";
                    if (data.getString(2).matches("1")) language = "1";
                    if (data.getString(3).matches("1")) language = "2";
                }
                data.close();
            }else{
                data.close();
                if(languageDb.insertLanguage("1","0","0")){continue;}
            }
            break;
        }
        // The loop ends only at the break after a row is found. Until then, each pass with no rows
        // inserts a default row and queries again. If several rows match, the last one read
        // decides the state.
        while(true){
            Cursor data = mDatabaseHelper.queryDevices(getIntent().getExtras().getString("home_id"),getIntent().getExtras().getString("device_id"));
            if(data.getCount() > 0){
                while (data.moveToNext()) {
                    // The code reads index 0 as the row id, 3 as the mute flag, 4 as the power
                    // flag, 5 as the volume and 6 as the channel.
                    row_id = data.getString(0);
                    if (data.getString(3).matches("1")) {
                        mute = 1;
                        mute_icon.setImageResource(R.drawable.tv_manitor_mute);
                        mute_st = "ON";
                    }
                    else{
                        mute = 0;
                        mute_icon.setImageResource(R.drawable.tv_manitor_vol);
                        mute_st = "OFF";
                    }
                    if (data.getString(4).matches("1")) {
                        power = 1;
                        // Language code 0, 1 or 2 picks the power label in that language. Any
                        // other code leaves the text as it is, but power_st is still set.
                        if (language.matches("0")) power_string.setText("روشن");
                        else if (language.matches("1")) power_string.setText("ON");
                        else if (language.matches("2")) power_string.setText("açik");
                        power_st = "ON";
                    }
                    else{
                        power = 0;
                        if (language.matches("0")) power_string.setText("خاموش");
                        else if (language.matches("1")) power_string.setText("OFF");
                        else if (language.matches("2")) power_string.setText("kapalı");
                        power_st = "OFF";
                    }
                    vol = data.getInt(5);
                    // Values below 10 get one leading zero: 7 shows "07", 42 shows "42" and 100
                    // shows "100".
                    if (vol<10) volume_string.setText("0"+String.valueOf(vol));
                    else volume_string.setText(String.valueOf(vol));
                    chan = data.getInt(6);
                    if (chan<10) channel_string.setText("CH: 0"+String.valueOf(chan));
                    else channel_string.setText("CH: "+String.valueOf(chan));
                }
                if(language.matches("0"))send_btn.setText("ارسال");
                else if(language.matches("1"))send_btn.setText("Send");
                else if(language.matches("2")) {
                    // The Send label gets a smaller text size only for language code "2".
                    send_btn.setTextSize(10);
                    send_btn.setText("Yolla");
                }
                data.close();
                break;
            }else{
                // No stored state for this TV yet: add a default row and query again
                data.close();
                // The default row uses the same starting state as the fields: unmuted, power off,
                // volume 10 and channel 1. All of these are stored as text.
                String device_id = getIntent().getExtras().getString("device_id");
                String home_id = getIntent().getExtras().getString("home_id");
                SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("device_id", device_id);
                values.put("device_home_id", home_id);
                values.put("mute", "0");
                values.put("power", "0");
                values.put("vol", "10");
                values.put("chan", "1");
                Log.d("DatabaseHelper", "addData_tv_list: Adding" + home_id + "toTV_tabale");
                db.insert("TV_tabale", null, values);
            }
        }
        // vol_up_btn and vol_up do the same thing, as do vol_down_btn and vol_down: one step within 0..100.
        vol_up_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Volume stops at 100, so clicks at 100 do nothing.
                if (vol < 100){
                    vol = vol+1;
                    if (vol<10) volume_string.setText("0"+String.valueOf(vol));
                    else volume_string.setText(String.valueOf(vol));
                }
            }
        });
        vol_down_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Volume stops at 0, so a click at 0 does nothing.
                if (vol > 0){
                    vol = vol-1;
                    if (vol<10) volume_string.setText("0"+String.valueOf(vol));
                    else volume_string.setText(String.valueOf(vol));
                }
            }
        });
        vol_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vol < 100){
                    vol = vol+1;
                    if (vol<10) volume_string.setText("0"+String.valueOf(vol));
                    else volume_string.setText(String.valueOf(vol));
                }
            }
        });
        vol_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vol > 0){
                    vol = vol-1;
                    if (vol<10) volume_string.setText("0"+String.valueOf(vol));
                    else volume_string.setText(String.valueOf(vol));
                }
            }
        });
        // Channel down stops at 0; channel up (chan_up_btn, chan_up) has no upper limit.
        chan_down_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chan > 0){
                    chan = chan-1;
                    if (chan<10) channel_string.setText("CH: 0"+String.valueOf(chan));
                    else channel_string.setText("CH: "+String.valueOf(chan));
                }
            }

        });
        chan_up_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click adds one with no limit, so channel 9 becomes 10 and shows "CH: 10".
                chan = chan+1;
                if (chan<10) channel_string.setText("CH: 0"+String.valueOf(chan));
                else channel_string.setText("CH: "+String.valueOf(chan));
            }
        });
        chan_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chan > 0){
                    chan = chan-1;
                    if (chan<10) channel_string.setText("CH: 0"+String.valueOf(chan));
                    else channel_string.setText("CH: "+String.valueOf(chan));
                }
            }

        });
        chan_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chan = chan+1;
                if (chan<10) channel_string.setText("CH: 0"+String.valueOf(chan));
                else channel_string.setText("CH: "+String.valueOf(chan));
            }
        });
        power_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Power only toggles locally. power_st follows it because the message is built
                // from power_st, not from power.
                if (power == 1){
                    power = 0;
                    if (language.matches("0")) power_string.setText("خاموش");
                    else if (language.matches("1")) power_string.setText("OFF");
                    else if (language.matches("2")) power_string.setText("kapalı");
                    power_st = "OFF";
                }
                else{
                    power = 1;
                    if (language.matches("0")) power_string.setText("روشن");
                    else if (language.matches("1")) power_string.setText("ON");
                    else if (language.matches("2")) power_string.setText("açik");
                    power_st = "ON";
                }
            }

        });
        mute_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mute toggles the icon and mute_st, which goes into the message when power is on.
                if (mute == 1) {
                    mute = 0;
                    mute_icon.setImageResource(R.drawable.tv_manitor_vol);
                    mute_st = "OFF";
                }else{
                    mute = 1;
                    mute_icon.setImageResource(R.drawable.tv_manitor_mute);
                    mute_st = "ON";
                }
            }
        });
        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mssg;
                // When off, only the power state is sent, for example "PR5-OFF#" for device id 5.
                // When on, it sends "PR5-ON-VOL12-CH3-MUTEOFF#" for volume 12, channel 3, unmuted.
                // Volume and channel are not zero-padded here.
                if (power_st.matches("OFF")) {
                    mssg = "PR" + getIntent().getExtras().getString("device_id") + "-"+power_st+"#";
                }else {mssg = "PR" + getIntent().getExtras().getString("device_id") + "-"+power_st+"-VOL"+String.valueOf(vol)+"-CH"+String.valueOf(chan)+"-MUTE"+mute_st+"#";}
                // Store the current TV state before sending
                String device_id = getIntent().getExtras().getString("device_id");
                String home_id = getIntent().getExtras().getString("home_id");
                SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("device_id", device_id);
                values.put("device_home_id", home_id);
                // The flags are stored as "0" or "1", which is the text the loading step compares
                // with "1".
                values.put("mute", String.valueOf(mute));
                values.put("power", String.valueOf(power));
                values.put("vol", String.valueOf(vol));
                values.put("chan", String.valueOf(chan));
                Log.d("DatabaseHelper", "updateData_tv_list: Adding" + home_id + "toTV_tabale");
                // The row is updated by the ID read in onCreate, before the SMS screen opens, so
                // the new state is saved even if the message is never sent.
                db.update("TV_tabale", values, " ID = " + row_id, null);
                // The SMS screen is handed the command text. Sending it is left to sms_manage.
                openSmsScreen(mssg);
            }
        });
    }
}
