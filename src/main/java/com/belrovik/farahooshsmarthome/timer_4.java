/*
 * Lets the user pick a start time for the day chosen on the previous screen and carries it to
 * timer_5. onCreate resolves select_language from LanguageDatabase with the same loop timer_3
 * uses, then labels the item, the day, the time caption and the button in that language. The
 * TimePicker is put in 24-hour mode. A button press reads hour and minute, formats them as a
 * zero-padded "HH:MM" string, and starts timer_5 with the forwarded extras plus "Start_time".
 */
package com.belrovik.farahooshsmarthome;

import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

public class timer_4 extends AppCompatActivity {
    TitleBarFragment menuFragment = new TitleBarFragment();
    LanguageDatabase languageDb = new LanguageDatabase(this);
    /**
     * Filled by the language loop in onCreate; it picks which set of labels is shown.
     */
    public String select_language;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_4);
        final TimePicker timePicker1 = findViewById(R.id.datePicker1);
        TextView textView25 = findViewById(R.id.textView25);
        TextView textView27 = findViewById(R.id.textView27);
        Button button = findViewById(R.id.button46);
        TextView textView29 = findViewById(R.id.textView29);
        getSupportFragmentManager().beginTransaction().add(R.id.up_menu, this.menuFragment).commit();
        // Read the stored language; seed a default row while the table is empty
        do {
            // Rows are scanned with a later flag column or row winning. When the table is empty,
            // the loop condition inserts a row flagged in column 1, and while the insert succeeds
            // the next pass reads it back as "0".
            Cursor result = this.languageDb.getLanguages();
            if (result.getCount() > 0) {
                while (result.moveToNext()) {
                    if (result.getString(1).matches("1")) {
                        this.select_language = "0";
                    }
                    if (result.getString(2).matches("1")) {
                        this.select_language = "1";
                    }
                    if (result.getString(3).matches("1")) {
                        this.select_language = "2";
                    }
                }
                break;
            }
        } while (this.languageDb.insertLanguage("1", "0", "0"));
        if (this.select_language.matches("0")) {
            textView25.setText(" برای: " + getIntent().getExtras().getString("item_name"));
            // The "day" extra is shown exactly as timer_3 sent it.
            textView27.setText(" روز: " + getIntent().getExtras().getString("day"));
            textView29.setText("از:");
            button.setText("بعدی");
        } else if (this.select_language.matches("1")) {
            textView25.setText("For : " + getIntent().getExtras().getString("item_name"));
            textView27.setText("Day: " + getIntent().getExtras().getString("day"));
            textView29.setText("From:");
            button.setText("Next");
        } else if (this.select_language.matches("2")) {
            textView25.setText("göre : " + getIntent().getExtras().getString("item_name"));
            textView27.setText("gün:" + getIntent().getExtras().getString("day"));
            textView29.setText("bu saatten:");
            button.setText("sonraki");
        }
        // In 24-hour view the hour runs from 0 to 23, which the two-digit padding below covers.
        timePicker1.setIs24HourView(Boolean.TRUE);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String sHour;
                String sMinute;
                String sMinute2;
                String sHour2;
                String Time_h_m;
                // getHour and getMinute exist only from API 23, so newer devices use them and
                // older ones fall back to getCurrentHour and getCurrentMinute. Both branches build
                // the same string.
                if (Build.VERSION.SDK_INT > 22) {
                    int hour = timePicker1.getHour();
                    int minute = timePicker1.getMinute();
                    // Values under ten get a leading zero, so the result is always five
                    // characters: hour 7 and minute 5 give "07:05", while hour 14 and minute 30
                    // give "14:30".
                    if (hour < 10) {
                        sHour2 = "0" + String.valueOf(hour);
                    } else {
                        sHour2 = String.valueOf(hour);
                    }
                    if (minute < 10) {
                        sMinute2 = "0" + String.valueOf(minute);
                    } else {
                        sMinute2 = String.valueOf(minute);
                    }
                    Time_h_m = sHour2 + ":" + sMinute2;
                } else {
                    int hour2 = timePicker1.getCurrentHour();
                    int minute2 = timePicker1.getCurrentMinute();
                    if (hour2 < 10) {
                        sHour = "0" + String.valueOf(hour2);
                    } else {
                        sHour = String.valueOf(hour2);
                    }
                    if (minute2 < 10) {
                        sMinute = "0" + String.valueOf(minute2);
                    } else {
                        sMinute = String.valueOf(minute2);
                    }
                    Time_h_m = sHour + ":" + sMinute;
                }
                Intent i1 = new Intent(timer_4.this.getApplicationContext(), timer_5.class);
                i1.putExtra("home_id", timer_4.this.getIntent().getExtras().getString("home_id"));
                i1.putExtra("home_sim_number", timer_4.this.getIntent().getExtras().getString("home_sim_number"));
                i1.putExtra("device_id", timer_4.this.getIntent().getExtras().getString("device_id"));
                i1.putExtra("device_name", timer_4.this.getIntent().getExtras().getString("device_name"));
                i1.putExtra("Activity_name", timer_4.this.getIntent().getExtras().getString("Activity_name"));
                i1.putExtra("item_name", timer_4.this.getIntent().getExtras().getString("item_name"));
                i1.putExtra("status", timer_4.this.getIntent().getExtras().getString("status"));
                i1.putExtra("day", timer_4.this.getIntent().getExtras().getString("day"));
                i1.putExtra("device_id_send", timer_4.this.getIntent().getExtras().getString("device_id_send"));
                // The incoming "Activity_name" is sent twice, under its own key and as
                // "Activity_name_timer_active", so timer_5 can read it under either key.
                i1.putExtra("Activity_name_timer_active", timer_4.this.getIntent().getExtras().getString("Activity_name"));
                i1.putExtra("parameter", timer_4.this.getIntent().getExtras().getString("parameter"));
                // The formatted time is the only value this screen adds to what it received.
                i1.putExtra("Start_time", Time_h_m);
                timer_4.this.startActivity(i1);
            }
        });
    }

    /**
     * Without a call to super, the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
