/*
 * Shows and saves a home's three alert settings for message, call and alarm, kept as "ON"/"OFF"
 * strings in the alarm table of AlarmDbHelper. onCreate localizes the captions from
 * LanguageDatabase and wires the switches to the three setting fields. It then loads the home's
 * row, inserting a default one if none exists, into both the fields and the switches. Submit
 * writes the fields back to that row and hands an SMS command built from them to sms_manage. The
 * launching intent must carry home_id, home_sim_number and device_id extras.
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

public class alarm extends AppCompatActivity {

    Switch messageSwitch, callSwitch, alarmSwitch;
    TitleBarFragment upMenuFragment = new TitleBarFragment();
    AlarmDbHelper dbHelper;
    /**
     * ID of the loaded alarm row, taken from column 0; submit updates the row with this ID.
     */
    String recordId;
    Button submitButton;
    public String language;
    /**
     * These defaults match the row inserted when the home has none: message ON, call OFF, alarm
     * OFF.
     */
    String messageSetting = "ON";
    String callSetting = "OFF";
    String alarmSetting = "OFF";

    LanguageDatabase languageDb = new LanguageDatabase(this);

    @Override
    public void onBackPressed() {
        // Back opens device_list, forwarding the home_id and home_sim_number extras received here.
        Intent i = new Intent(getApplicationContext(), device_list.class);
        i.putExtra("home_id", getIntent().getExtras().getString("home_id"));
        i.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alarm);

        messageSwitch = findViewById(R.id.switch2);
        callSwitch = findViewById(R.id.switch3);
        alarmSwitch = findViewById(R.id.switch4);
        submitButton = findViewById(R.id.alarm_submit);
        TextView tx1 = (TextView) findViewById(R.id.textView32);
        TextView tx2 = (TextView) findViewById(R.id.textView33);
        TextView tx3 = (TextView) findViewById(R.id.textView34);

        // read the selected language; insert the default row and read again when the table is empty
        while (true) {
            Cursor data = languageDb.getLanguages();

            if (data.getCount() != 0) {
                while (data.moveToNext()) {
                    // Every row is scanned, and the last column equal to "1" in column order
                    // decides the code. "0" then picks the first caption set.
                    if (data.getString(1).matches("1")) {
                        language = "0";//persian
                    }
                    if (data.getString(2).matches("1")) {
                        language = "1";//english
                    }
                    if (data.getString(3).matches("1")) {
                        language = "2";//turkish
                    }
                }
                data.close();
                break;
            } else {
                data.close();
                // An empty table is seeded with column 1 flagged and read again. A failed insert
                // ends the loop with language unset.
                boolean insertData = languageDb.insertLanguage("1", "0", "0");
                if (!insertData) {
                    break;
                }
            }
        }

        if (language.matches("0")) {
            submitButton.setText("\u062b\u0628\u062a");
            tx2.setText("\u062a\u0645\u0627\u0633 ");
            tx1.setText("\u067e\u06cc\u0627\u0645\u06a9 ");
            tx3.setText("\u0622\u0644\u0627\u0631\u0645");

        } else if (language.matches("1")) {
            submitButton.setText("Done");
            tx2.setText("call");
            tx1.setText("message");
            tx3.setText("alarm");

        } else if (language.matches("2")) {
            submitButton.setText("kaydet");
            // Only the third caption set shrinks the submit text to 10sp; the other branches keep
            // the layout's size.
            submitButton.setTextSize(10);
            tx2.setText("aramak");
            tx1.setText("mesaj");
            tx3.setText("alarm");

        }

        // Adds the title bar fragment into the up_menu container.
        getSupportFragmentManager().beginTransaction().add(R.id.up_menu, upMenuFragment).commit();
        dbHelper = new AlarmDbHelper(this);

        // a checked switch means the setting is OFF
        messageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                messageSetting = isChecked ? "OFF" : "ON";
            }
        });

        callSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                callSetting = isChecked ? "OFF" : "ON";
            }
        });

        alarmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                alarmSetting = isChecked ? "OFF" : "ON";
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("alarm_massege", messageSetting);
                values.put("alarm_call", callSetting);
                values.put("alarm_status", alarmSetting);
                Log.d("DatabaseHelper", "updateData_light_switch_list: Adding" + recordId + "toalarm");
                // Updates only the row whose ID equals recordId, which is concatenated into the
                // where clause.
                db.update("alarm", values, " ID = ".concat(String.valueOf(recordId)), null);
                // For example, message on, call off and alarm on give
                // "SETTING-SMSON-CALLOFF-ALARMON#".
                String msg = "SETTING-SMS" + messageSetting + "-CALL" + callSetting + "-ALARM" + alarmSetting + "#";
                Intent i = new Intent(getApplicationContext(), sms_manage.class);
                i.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                i.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                // device_id comes from the launching intent, not from the stored row.
                i.putExtra("device_id", getIntent().getExtras().getString("device_id"));
                i.putExtra("Activity_name", "alarm");
                i.putExtra("msg", msg);
                startActivity(i);

            }

        });


        // load the stored settings; insert the default row and read again when none exists
        while (true) {
            // Column 0 is the row ID, and columns 3, 4 and 5 hold the message, call and alarm
            // settings. Only an exact "OFF" counts as off; any other value loads as ON.
            Cursor data = dbHelper.queryByHomeId(getIntent().getExtras().getString("home_id"));

            if (data.getCount() != 0) {
                // If the home has several rows, each is applied in turn, so the last row's ID and
                // settings remain.
                while (data.moveToNext()) {
                    recordId = data.getString(0);
                    if (data.getString(3).matches("OFF")) {
                        messageSetting = "OFF";
                        // The switch listeners are already attached, so setChecked also fires them
                        // when the state changes. They derive the same value that was just
                        // assigned.
                        messageSwitch.setChecked(true);
                    } else {
                        messageSetting = "ON";
                        messageSwitch.setChecked(false);
                    }
                    if (data.getString(4).matches("OFF")) {
                        callSetting = "OFF";
                        callSwitch.setChecked(true);
                    } else {
                        callSetting = "ON";
                        callSwitch.setChecked(false);
                    }
                    if (data.getString(5).matches("OFF")) {
                        alarmSetting = "OFF";
                        alarmSwitch.setChecked(true);
                    } else {
                        alarmSetting = "ON";
                        alarmSwitch.setChecked(false);
                    }
                }
                data.close();
                break;

            } else {
                data.close();
                String homeId = getIntent().getExtras().getString("home_id");
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                // The seeded row uses device_id "0" and the defaults above. The loop then queries
                // again and loads it, so recordId comes from the new row.
                values.put("device_id", "0");
                values.put("device_home_id", homeId);
                values.put("alarm_massege", "ON");
                values.put("alarm_call", "OFF");
                values.put("alarm_status", "OFF");
                Log.d("DatabaseHelper", "addData_light_switch_list: Adding" + homeId + "toalarm");
                boolean insertData = db.insert("alarm", null, values) != -1L;
                // A failed insert ends the loop, leaving the field defaults, the switches as laid
                // out and recordId unset.
                if (!insertData) {

                    break;
                }
            }
        }


    }
}
