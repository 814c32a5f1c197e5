/*
 * Lets the user switch a home's burglar alarm and wireless sensors on or off, and send a separate
 * AF# command. Both states are kept in the alert_manage table, and each change is sent through the
 * sms_manage screen. onCreate reads the home's row, creating it first if needed, and sets both
 * switches from it. It then labels the views in the stored language and only after that attaches
 * the listeners. Each switch change updates the shared state fields, writes both states to the row
 * through rowId, and calls sendCommand, with a checked switch standing for "OFF".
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
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class alert_manamge  extends AppCompatActivity {

    Button actionButton;
    Switch alarmSwitch, wirelessSwitch;
    AlertDatabase dbHelper = new AlertDatabase(this);
    TitleBarFragment upMenuFragment = new TitleBarFragment();
    /**
     * Only wirelessState starts as "OFF"; rowId and alarmState stay null until the home's row
     * is read.
     */
    String rowId, alarmState, wirelessState = "OFF";
    public String language;
    LanguageDatabase languageDb = new LanguageDatabase(this);


    // Read the selected language, inserting the default row while none exists
    private void loadLanguage(){
        while (true) {
            Cursor result = languageDb.getLanguages();
            if (result.getCount() > 0) {
                while (result.moveToNext()) {
                    if (result.getString(1).matches("1"))
                        language = "0";
                    if (result.getString(2).matches("1"))
                        language = "1";
                    if (result.getString(3).matches("1"))
                        language = "2";

                }
                result.close();
                break;
            }
            result.close();
            boolean insert = languageDb.insertLanguage("1", "0", "0");
            if (!insert) break;
        }
    }

    /**
     * This starts device_list for the same home instead of calling super, so the back press does
     * not finish this activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), device_list.class);
        intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
        intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
        startActivity(intent);

    }


    /**
     * Every command goes through sms_manage, which receives the home id, SIM number and device id,
     * this activity's name as Activity_name, and the command text as msg.
     */
    public final void sendCommand(String command) {
        Intent IntnetNews = new Intent(getApplicationContext(), sms_manage.class);
        IntnetNews.putExtra("home_id", getIntent().getExtras().getString("home_id"));
        IntnetNews.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
        IntnetNews.putExtra("device_id", getIntent().getExtras().getString("device_id"));
        IntnetNews.putExtra("Activity_name", "alert_manamge");
        IntnetNews.putExtra("msg", command);
        startActivity(IntnetNews);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_manamge);
        alarmSwitch = findViewById(R.id.switch2);
        wirelessSwitch = findViewById(R.id.switch3);
        actionButton = findViewById(R.id.button53);
        getSupportFragmentManager().beginTransaction().add(R.id.up_menu, upMenuFragment).commit();


        // Load this home's alarm row, inserting a default one while none exists
        while (true) {
            // insert only matters on the empty branch, because the found branch leaves through
            // break before insert is checked.
            boolean insert = true;
            // If several rows match, the last one decides rowId and both states.
            Cursor result = dbHelper.queryByHomeId(getIntent().getExtras().getString("home_id"));
            if (result.getCount() > 0) {
                while (result.moveToNext()) {
                    rowId = result.getString(0);
                    // The switch is inverted relative to the stored value: "OFF" checks it and any
                    // other value unchecks it. These setChecked calls run before the listeners are
                    // attached below, so loading neither writes back nor sends a command.
                    if (result.getString(3).matches("OFF")) {
                        alarmState = "OFF";
                        alarmSwitch.setChecked(true);
                    } else {
                        alarmState = "ON";
                        alarmSwitch.setChecked(false);
                    }

                    if (result.getString(4).matches("OFF")) {
                        wirelessState = "OFF";
                        wirelessSwitch.setChecked(true);
                    } else {
                        wirelessState = "ON";
                        wirelessSwitch.setChecked(false);
                    }
                }
                result.close();
                break;
            } else {
                result.close();
                // The default row has device_id "0" and both states "OFF". After a successful
                // insert the next pass reads it, so both switches start checked.
                String homeId = getIntent().getExtras().getString("home_id");
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("device_id", "0");
                values.put("device_home_id", homeId);
                values.put("alarm_on", "OFF");
                values.put("alarm_wks", "OFF");
                Log.d("DatabaseHelper", "addData_light_switch_list: Adding" + homeId + "toalert_manage");
                // SQLiteDatabase.insert returns -1 on failure, which ends the loop with rowId and
                // alarmState still null.
                insert = db.insert("alert_manage", null, values) != -1L;
            }
            if (!insert) break;

        }

        TextView textView39=(TextView)findViewById(R.id.textView39);
        TextView textView41 = (TextView)findViewById(R.id.textView41);
        TextView textView40=(TextView)findViewById(R.id.textView40);
        // This is called after the alarm row is loaded and before the labels below, which depend
        // on language.
        loadLanguage();
        if (language.matches("0")) {
            textView39.setText("سنسور دزدگیر  ");
            textView41.setText("سنسور بی سیم غیر دزدگیر");
            textView40.setText("آلارم قطع موقت ");

        }
        else if (language.matches("1")) {
            textView39.setText("Burglar alarm sensor ");
            textView41.setText("non-burglar wifi sensor");
            textView40.setText("Temporarily interrupt alarms");
        }

        else if (language.matches("2")) {
            textView39.setText("Alarmlı Sensörü ");
            textView41.setText("Alarmsız Kablosuz Sensör");
            textView40.setText("Alarmları geçici olarak kesmek");
        }




        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommand("AF#");
            }
        });

        alarmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A checked switch means the alarm is off. alarmState is set before updateAlarm
                // because the row is written with both current states. Unchecking stores "ON" and
                // sends ACTIVE# instead.
                if (b) {
                    alarmState = "OFF";
                    dbHelper.updateAlarm(rowId, alarmState, wirelessState);
                    sendCommand("DEACTIVE#");
                } else {
                    alarmState = "ON";
                    dbHelper.updateAlarm(rowId, alarmState, wirelessState);
                    sendCommand("ACTIVE#");
                }
            }
        });

        wirelessSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // This mirrors the alarm switch for the wireless column. Checked stores "OFF" and
                // sends SOFF#, while unchecked stores "ON" and sends SON#, and each write also
                // passes the current alarmState.
                if (b) {
                    wirelessState = "OFF";
                    dbHelper.updateAlarm(rowId, alarmState, wirelessState);
                    sendCommand("SOFF#");
                } else {
                    wirelessState = "ON";
                    dbHelper.updateAlarm(rowId, alarmState, wirelessState);
                    sendCommand("SON#");
                }
            }
        });

    }
}
