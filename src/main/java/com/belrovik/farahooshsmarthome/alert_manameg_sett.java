/*
 * Shows a window sized to part of the screen with two buttons, labeled in the stored language. One
 * leads to the home's alert device list and the other to the alarm settings screen. onCreate sizes
 * the window and calls loadLanguage to resolve language. It then sets the button texts and wires
 * each button to start its screen, copying the home_id and home_sim_number extras from the
 * launching intent.
 */
package com.belrovik.farahooshsmarthome;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class alert_manameg_sett extends Activity {

    LanguageDatabase languageDb = new LanguageDatabase(this);
    public String language;


    // Read the selected language, inserting the default row while none exists
    private void loadLanguage(){
        // Each flag column that holds "1" overwrites language, so column 3 beats column 2 and
        // column 2 beats column 1. On an empty table one default row with only column 1 set is
        // inserted, and the next pass yields "0".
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
                break;
            }
            boolean insert = languageDb.insertLanguage("1", "0", "0");
            if (!insert) break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_manage_sett);
        Button manage = findViewById(R.id.button41);
        Button ststem_sett = findViewById(R.id.button42);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        Window window = getWindow();
        // The window takes 80% of the screen width and 60% of its height. On a 1080 x 1920 display
        // that is 864 x 1152 pixels, and the int casts drop any fraction.
        window.setLayout((int) (width * 0.8),(int) (height * 0.6));

        // This must run before the label checks below, because they read language.
        loadLanguage();
        if (language.matches("0")) {
            manage.setText("اضافه و حذف کردن سیستم بی سیم");
            ststem_sett.setText("تنظیمات سیستم بی سیم");
        }
        else if (language.matches("1")) {
            manage.setText("Add or remove wireless system");
            ststem_sett.setText("Wireless system settings");
        }
        else if (language.matches("2")) {
            manage.setText("Kablosuz sistem ekleme ve silmesi");
            // The Turkish labels get text size 10, while the other languages keep the size set in
            // the layout.
            manage.setTextSize(10);

            ststem_sett.setText("Kablosuz sistem ayarları");
            ststem_sett.setTextSize(10);

        }


        manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent alert = new Intent(getApplicationContext(), alert_list.class);

                // The extras are read from this activity's intent when the button is clicked, so
                // the launching intent must have carried home_id and home_sim_number.
                alert.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                alert.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                startActivity(alert);
            }
        });


        ststem_sett.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent alert = new Intent(getApplicationContext(), alarm.class);

                alert.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                alert.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                startActivity(alert);
            }
        });

    }


}
