/*
 * Drives a screen that edits the saved state of an audio device (power, mute, volume, channel,
 * play or pause) and sends it on as a text command. On creation it picks the UI language from the
 * language table, then loads this device's state row; if none exists, it inserts a default row and
 * reads it again. The buttons are wired only after a row has been read. Buttons change fields and
 * labels in memory only; Send writes them back to the state row and hands the built command to the
 * sms_manage screen along with the home and device extras.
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

public class audio extends AppCompatActivity{
    AudioDatabase dbHelper;
    LanguageDatabase languageDb;
    TitleBarFragment fragment;
    TextView powerText,volumeText,channelText;
    ImageView muteImage,playStateImage;
    static final Integer DEFAULT_STATE = 1;

    /**
     * Set to 0, 1 or 2 from the language table in onCreate. Every piece of label text is chosen by
     * comparing against these three values.
     */
    public String languageCode;
    /**
     * Command fragments kept in step with the toggles: muteLabel is MUTEON or MUTEOFF, powerLabel
     * is ON or OFF, and playLabel is -PLAY or -PAUSE.
     */
    String muteLabel;
    String powerLabel;
    String playLabel;
    /**
     * ID of the state row read in onCreate; Send rewrites the row with this ID.
     */
    String deviceRowId;
    /**
     * Starting values that the stored state overwrites. The buttons keep volume and channel
     * between 0 and 100.
     */
    int volume = 10;
    int channel=1;
    /**
     * Flags held as 0 or 1. The play and pause buttons always set playState and pauseState as an
     * opposite pair.
     */
    int powerState =0;
    int muteState =0;
    int playState=0;
    int pauseState =0;



    public audio() {
        this.languageDb = new LanguageDatabase(this);
    }

    /**
     * Copies the home id, SIM number, device id and name from this screen's own extras, and adds
     * the caller tag audio and the command text. getExtras() returns null when the launching
     * intent carried no extras, so those extras are required here.
     */
    public final void forwardToSms(String msg) {
        Intent intent = new Intent(getApplicationContext(), sms_manage.class);
        intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
        intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
        intent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
        intent.putExtra("Activity_name", "audio");
        intent.putExtra("device_name",getIntent().getExtras().getString("device_name"));
        intent.putExtra("msg", msg);
        startActivity(intent);
    }

    //override hardware back button to redirect to the device list screen
    @Override
    public void onBackPressed(){

        // super is not called, so the default back behaviour is replaced: a fresh device list
        // opens for the same home and SIM number.
        Intent intent = new Intent(getApplicationContext(), device_list.class);
        intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
        intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
        startActivity(intent);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);

        // Views are looked up once here; the listeners below capture these locals and the fields.
        Button upVolumeButton=findViewById(R.id.button15);
        Button downVolumeButton=findViewById(R.id.button16);
        Button upChannelButton=findViewById(R.id.button17);
        Button downChannelButton=findViewById(R.id.button18);
        Button sendButton=findViewById(R.id.button19);
        Button muteButton=findViewById(R.id.button5);
        Button powerButton=findViewById(R.id.button4);

        Button playButton=findViewById(R.id.button9);
        Button pauseButton=findViewById(R.id.button8);

        playStateImage = findViewById(R.id.imageView21);
        muteImage = findViewById(R.id.imageView20);
        powerText = findViewById(R.id.textView2);
        volumeText = findViewById(R.id.textView7);
        channelText = findViewById(R.id.textView3);


        // Instantiate the title bar fragment
        fragment = new TitleBarFragment();
        // Add the fragment
        getSupportFragmentManager().beginTransaction().add(R.id.up_menu, fragment).commit();


        dbHelper = new AudioDatabase(audio.this);


        //read language table to update UI text language
        while (true) {
            Cursor cursorLanguage = languageDb.getLanguages();
            if (cursorLanguage.getCount() > 0) {
                while (cursorLanguage.moveToNext()) {
                    if (cursorLanguage.getString(1).matches("1")) {

                        languageCode="0";

                    }
                    if (cursorLanguage.getString(2).matches("1")) {

                        languageCode="1";

                    }
                    if (cursorLanguage.getString(3).matches("1")) {

                        languageCode="2";

                    }
                }
                cursorLanguage.close();
            } else if (languageDb.insertLanguage("1", "0", "0")) {
                //default language written, read it back
                cursorLanguage.close();
                continue;
            }
            // Reached after rows are read, or when inserting the default fails. The loop therefore
            // runs at most twice.
            break;
        }



        //read state table to update UI text states
        while (true) {
            // Each pass either reads the state row and returns after wiring the buttons, or
            // inserts a default row and queries again.
            Cursor cursor = dbHelper.queryByHomeAndDevice(getIntent().getExtras().getString("home_id"),getIntent().getExtras().getString("device_id"));

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {

                    // With several matching rows, each pass overwrites the fields, so the last row
                    // wins. That includes the ID that Send later updates.
                    deviceRowId=cursor.getString(0);


                    // Columns are read by position: 0 is taken as the row ID, 3 as mute, 4 as
                    // power, 5 as volume, 6 as channel, 7 as play and 8 as pause.
                    if (cursor.getString(3).matches("1")) {

                        muteState =1;
                        muteImage.setImageResource(R.drawable.tv_manitor_mute);
                        muteLabel="MUTEON";
                    } else  {
                        muteState =0;
                        muteImage.setImageResource(R.drawable.tv_manitor_vol);
                        muteLabel="MUTEOFF";
                    }
                    if (cursor.getString(4).matches("1")) {

                        powerState =1;
                        // The power text is picked per language code. Any code other than 0, 1 or
                        // 2 leaves the text as it was.
                        if (languageCode.matches("0")){
                            powerText.setText("روشن");

                        }else if(languageCode.matches("1")){

                            powerText.setText("ON");

                        }else if(languageCode.matches("2")){

                            powerText.setText("açik");

                        }

                        powerLabel="ON";
                    } else  {
                        powerState =0;
                        if (languageCode.matches("0")){
                            powerText.setText("خاموش");

                        }else if(languageCode.matches("1")){

                            powerText.setText("OFF");

                        }else if(languageCode.matches("2")){

                            powerText.setText("kapalı");

                        }

                        powerLabel="OFF";

                    }
                    // Values below 10 get a leading zero so the display keeps two digits: 7 shows
                    // as 07, 10 as 10, and 100 shows all three digits.
                    volume = cursor.getInt(5);

                    if(volume<10)
                    {
                        volumeText.setText("0"+String.valueOf(volume));
                    }
                    else
                        volumeText.setText(String.valueOf(volume));


                    // Channel uses the same padding behind a CH: prefix, so channel 5 shows as CH:
                    // 05.
                    channel = cursor.getInt(6);

                    if(channel<10)
                    {
                        channelText.setText("CH: 0"+String.valueOf(channel));
                    }
                    else
                    {
                        channelText.setText("CH: "+String.valueOf(channel));
                    }


                    // Pause is checked after play, so if both flags are 1 the pause icon and
                    // -PAUSE label win. If both are 0, neither the icon nor playLabel is set here.
                    playState = cursor.getInt(7);
                    if( playState == 1 )
                    {
                        playStateImage.setImageResource(R.drawable.play);
                        playLabel="-PLAY";
                    }

                    pauseState =cursor.getInt(8);
                    if( pauseState ==1 )
                    {
                        playStateImage.setImageResource(R.drawable.stop_montor);
                        playLabel="-PAUSE";
                    }
                }
                cursor.close();

                if (languageCode.matches("0")){
                    sendButton.setText("ارسال");

                }else if(languageCode.matches("1")){

                    sendButton.setText("Send");

                }else if(languageCode.matches("2")){

                    sendButton.setText("Yolla");

                }


                // Flips only the in-memory flag, the text and powerLabel. Nothing is stored until
                // Send.
                powerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(powerState ==1)
                        {
                            powerState =0;
                            if (languageCode.matches("0")){
                                powerText.setText("خاموش");

                            }else if(languageCode.matches("1")){

                                powerText.setText("OFF");

                            }else if(languageCode.matches("2")){

                                powerText.setText("kapalı");

                            }

                            powerLabel="OFF";
                        }
                        else
                        {
                            powerState =1;

                            if (languageCode.matches("0")){
                                powerText.setText("روشن");

                            }else if(languageCode.matches("1")){

                                powerText.setText("ON");

                            }else if(languageCode.matches("2")){

                                powerText.setText("açik");

                            }

                            powerLabel="ON";
                        }
                    }
                });


                // Same pattern as power: it swaps the icon and muteLabel along with the flag.
                muteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(muteState ==1)
                        {
                            muteState =0;
                            muteImage.setImageResource(R.drawable.tv_manitor_vol);
                            muteLabel="MUTEOFF";
                        }
                        else
                        {
                            muteState =1;
                            muteImage.setImageResource(R.drawable.tv_manitor_mute);
                            muteLabel="MUTEON";
                        }
                    }
                });

                upVolumeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Stops at 100: at 99 one press gives 100, and further presses change
                        // nothing.
                        if (volume < 100)
                        {
                            volume = volume +1 ;

                            if(volume<10)
                            {
                                volumeText.setText("0"+String.valueOf(volume));
                            }
                            else
                            {
                                volumeText.setText(String.valueOf(volume));
                            }
                        }
                    }
                });


                downVolumeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Stops at 0, so volume never goes negative.
                        if (volume > 0)
                        {
                            volume = volume -1 ;

                            if(volume<10)
                            {
                                volumeText.setText("0"+String.valueOf(volume));
                            }
                            else
                            {
                                volumeText.setText(String.valueOf(volume));
                            }
                        }
                    }
                });

                upChannelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Channel has the same 0 to 100 bounds as volume.
                        if (channel < 100)
                        {
                            channel = channel +1 ;

                            if(channel<10)
                            {
                                channelText.setText("CH: 0"+String.valueOf(channel));
                            }
                            else
                            {
                                channelText.setText("CH: "+String.valueOf(channel));
                            }
                        }
                    }
                });


                downChannelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (channel > 0)
                        {
                            channel = channel -1 ;

                            if(channel<10)
                            {
                                channelText.setText("CH: 0"+String.valueOf(channel));
                            }
                            else
                            {
                                channelText.setText("CH: "+String.valueOf(channel));
                            }
                        }
                    }
                });

                sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String deviceMessage;

                        // When the device is off, only the power state is sent, so device 3 gives
                        // PR3-OFF#. Otherwise every field is joined: device 3, on, volume 12,
                        // channel 5, unmuted and playing gives PR3-ON-VOL12-CH5-MUTEOFF-PLAY#.
                        // Unlike the display, the command does not zero-pad volume or channel.
                        if(powerLabel.matches("OFF"))
                        {

                            deviceMessage="PR"+getIntent().getExtras().getString("device_id")+"-"+powerLabel+"#";

                        } else {

                            deviceMessage="PR"+getIntent().getExtras().getString("device_id")+"-"+powerLabel+"-VOL"+String.valueOf(volume)
                                    +"-CH"+String.valueOf(channel)+"-"+muteLabel+playLabel+"#";

                        }

                        // The state row is rewritten before leaving the screen, so reopening it
                        // shows what was just sent.
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        ContentValues contentValues = new ContentValues();
                        String deviceId=getIntent().getExtras().getString("device_id");
                        String homeId=getIntent().getExtras().getString("home_id");

                        //update state table

                        contentValues.put("device_id",deviceId);
                        contentValues.put("device_home_id",homeId);

                        contentValues.put("mute",String.valueOf(muteState));
                        contentValues.put("power",String.valueOf(powerState));
                        contentValues.put("vol",String.valueOf(volume));
                        contentValues.put("chan",String.valueOf(channel));
                        contentValues.put("play",String.valueOf(playState));
                        contentValues.put("pus",String.valueOf(pauseState));


                        Log.d("DatabaseHelper", "updateData_device_list: Adding" + homeId + "toaudio_tabale");


                        // The row is chosen by the ID saved in onCreate, built into the where
                        // clause, not by home and device id.
                        db.update("audio_tabale", contentValues, " ID = " + String.valueOf(deviceRowId), null);


                        forwardToSms(deviceMessage);
                    }
                });


                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                            // After either the play or the pause button, exactly one of the two
                            // flags is 1.
                            playState=1;
                            pauseState =0;
                            playStateImage.setImageResource(R.drawable.play);
                            playLabel="-PLAY";

                    }
                });


                pauseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                            playState=0;
                            pauseState =1;
                            playStateImage.setImageResource(R.drawable.stop_montor);
                            playLabel="-PAUSE";

                    }
                });

                return;
            }

            //write default state, then read it back
            cursor.close();
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            String deviceId=getIntent().getExtras().getString("device_id");
            String homeId=getIntent().getExtras().getString("home_id");

            contentValues.put("device_id",deviceId);
            contentValues.put("device_home_id",homeId);

            contentValues.put("mute","0");
            contentValues.put("power","0");
            contentValues.put("vol","10");
            contentValues.put("chan","1");
            contentValues.put("play","0");
            contentValues.put("pus","1");


            Log.d("DatabaseHelper", "addData_device_list: Adding" + homeId + "toaudio_tabale");


            db.insert("audio_tabale", null, contentValues);

        }
    }
}
