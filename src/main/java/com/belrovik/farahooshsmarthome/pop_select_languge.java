/*
 * Popup for choosing the app language. loadLanguages reads the flag row, remembers its ID, checks
 * the matching radio button, and localizes the title and apply button. Each of the three radio
 * handlers sets its own flag to "1" and the others to "0" while unchecking the other buttons.
 * Apply writes the three flags back to that same row and opens first.
 */
package com.belrovik.farahooshsmarthome;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

public class pop_select_languge extends Activity {

    /**
     * Assigned in onCreate before loadLanguages runs; all reads and the apply update go through
     * it.
     */
    LanguageDatabase languageDb;
    TextView titleText;

    LanguageDatabase languageHelper = new LanguageDatabase(this);
    /**
     * languageId holds the ID of the flag row to update; the three Selected fields hold "1" or "0"
     * and are written back as they stand.
     */
    public String languageId, persianSelected, englishSelected, turkishSelected;
    RadioButton englishRadio, persianRadio, turkishRadio;
    Button applyButton;

    /**
     * Must run after the views are looked up, because it sets text and checked state on them. Each
     * flag column sets its own Selected field and radio button, while the title and apply text
     * follow the last column that is "1". For persian "0", english "1", turkey "0" the screen
     * reads Choose your language and Done.
     */
    private void loadLanguages() {
        while (true) {
            Cursor languages = this.languageDb.getLanguages();
            // An empty table is seeded with Persian selected and queried again, so the second pass
            // shows the Persian texts.
            if (languages.getCount() <= 0) {
                languages.close();
                if (!this.languageDb.insertLanguage("1", "0", "0")) {
                    break;
                }
            } else {
                while (languages.moveToNext()) {
                    // With several rows, languageId ends up as the last row's ID.
                    this.languageId = languages.getString(0);
                    if (languages.getString(1).matches("1")) {
                        this.titleText.setText("زبان خود را انتخاب کنید");
                        this.persianSelected = "1";
                        this.persianRadio.setChecked(true);
                        this.applyButton.setText("ثبت");
                    } else {
                        this.persianSelected = "0";
                        this.persianRadio.setChecked(false);
                    }
                    if (languages.getString(2).matches("1")) {
                        this.titleText.setText("Choose your language");
                        this.englishSelected = "1";
                        this.englishRadio.setChecked(true);
                        this.applyButton.setText("Done");
                    } else {
                        this.englishSelected = "0";
                        this.englishRadio.setChecked(false);
                    }
                    if (languages.getString(3).matches("1")) {
                        this.titleText.setText("Dilinizi seçiniz");
                        this.turkishSelected = "1";
                        this.turkishRadio.setChecked(true);
                        this.applyButton.setText("Kaydet");
                    } else {
                        this.turkishSelected = "0";
                        this.turkishRadio.setChecked(false);
                    }
                }
                languages.close();
                return;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_languge);
        this.languageDb = new LanguageDatabase(this);
        this.titleText = findViewById(R.id.textView45);
        findViewById(R.id.editText);
        this.persianRadio = findViewById(R.id.radioButton_persian);
        this.englishRadio = findViewById(R.id.radioButton_English);
        this.turkishRadio = findViewById(R.id.radioButton_Türk);
        this.applyButton = findViewById(R.id.apply);
        findViewById(R.id.radio);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // This is the same 80% by 60% popup size as the other popups, with the product truncated
        // to whole pixels.
        getWindow().setLayout((int) (width * 0.8d), (int) (height * 0.6d));
        loadLanguages();
        // Each handler unchecks the other two buttons by hand and sets the flags, so after any
        // click exactly one flag is "1".
        this.persianRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop_select_languge.this.englishRadio.setChecked(false);
                pop_select_languge.this.turkishRadio.setChecked(false);
                pop_select_languge.this.persianSelected = "1";
                pop_select_languge.this.englishSelected = "0";
                pop_select_languge.this.turkishSelected = "0";
            }
        });
        this.englishRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop_select_languge.this.persianRadio.setChecked(false);
                pop_select_languge.this.turkishRadio.setChecked(false);
                pop_select_languge.this.persianSelected = "0";
                pop_select_languge.this.englishSelected = "1";
                pop_select_languge.this.turkishSelected = "0";
            }
        });
        turkishRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                persianRadio.setChecked(false);
                englishRadio.setChecked(false);
                persianSelected = "0";
                englishSelected = "0";
                turkishSelected = "1";
            }
        });
        this.applyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SQLiteDatabase writableDatabase = pop_select_languge.this.languageDb.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("persian", pop_select_languge.this.persianSelected);
                values.put("english", pop_select_languge.this.englishSelected);
                values.put("turkey", pop_select_languge.this.turkishSelected);
                // The row is chosen by the ID read in loadLanguages, appended to the where clause
                // as text. If no radio button was clicked, the flags loaded at start are written
                // back unchanged.
                writableDatabase.update("languge", values, " ID = ".concat(String.valueOf(pop_select_languge.this.languageId)), null);
                Intent intent = new Intent(pop_select_languge.this.getApplicationContext(), first.class);
                // first is started without finishing this popup.
                pop_select_languge.this.startActivity(intent);
            }
        });
    }
}
