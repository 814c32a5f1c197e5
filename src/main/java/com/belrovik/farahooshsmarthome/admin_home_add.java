/*
 * Shows a dialog-sized screen with two buttons, one opening register_admin and one register_home,
 * labelled in the language stored in LanguageDatabase. onCreate reads the language, sets the
 * labels, shrinks the window to 80% of the screen width and 60% of its height, then wires the
 * buttons.
 */
package com.belrovik.farahooshsmarthome;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

public class admin_home_add extends Activity {
    public  String language;
    /**
     * Built with the activity as context when the instance is created, before onCreate runs.
     */
    LanguageDatabase languageDb = new LanguageDatabase(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_home_add);
        Button add_admin_button,add_home_button;

        add_admin_button=findViewById(R.id.button41);
        add_home_button=findViewById(R.id.button42);
        // Read the language row; if none exists yet, insert the default one and read again
        do {
            Cursor c = languageDb.getLanguages();

            // Every row is scanned, and a later row overrides an earlier one. Within a row, column
            // 3 is tested last, so it wins when several columns hold "1". If no column holds "1",
            // language stays null.
            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    if (c.getString(1).matches("1")) {
                        language = "0";
                    }
                    if (c.getString(2).matches("1")) {
                        language = "1";
                    }
                    if (c.getString(3).matches("1")) {
                        language = "2";
                    }
                }
                c.close();
                break;
            }
            c.close();
        } while (languageDb.insertLanguage("1", "0", "0"));
        // language must be set by now: if no column held "1", matches is called on null and
        // throws. A value other than "0", "1" or "2" keeps the layout's own labels.
        if (language.matches("0")){
            add_admin_button.setText("تعریف مدیر ");
            add_home_button.setText("تعریف خانه جدید ");
        }
        else {
            if (language.matches("1")){
                add_admin_button.setText( "Add Admin");
                add_home_button.setText( "Add Home");
            }
            if (language.matches("2")){
                add_admin_button.setText( "müsürün anlatması");
                add_home_button.setText( "yeni evin anlatması");
                // Only the "2" labels also drop to text size 10.
                add_admin_button.setTextSize(10);
                add_home_button.setTextSize(10);
            }
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Both sizes are truncated to int: a 1080 by 1920 screen gives an 864 by 1152 window.
        getWindow().setLayout((int) (width * 0.8), (int) (height * 0.6));
        add_admin_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), register_admin.class);
                    startActivity(intent);
            }
        });
        add_home_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), register_home.class);
                startActivity(intent);
            }
        });
    }
}
