/*
 * Popup that tells the user at least one key must be switched on. onCreate sizes the window to 80%
 * by 60% of the screen and reads the language flags through loadLanguageCode. It then sets the
 * message text in Persian, English or Turkish to match.
 */
package com.belrovik.farahooshsmarthome;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.TextView;

public class pop_error_show extends Activity {



    LanguageDatabase languageDb = new LanguageDatabase(this);
    public String  languageCode;

    // "0" = Persian, "1" = English, "2" = Turkish; seeds Persian when the table is empty
    private void loadLanguageCode() {
        // An empty table gets the default row with persian "1" and the loop retries, yielding "0";
        // a failed insert ends the loop with languageCode still null.
        while (true) {
            Cursor languages = this.languageDb.getLanguages();
            if (languages.getCount() <= 0) {
                languages.close();
                if (!this.languageDb.insertLanguage("1", "0", "0")) {
                    break;
                }
            } else {
                // With several flags at "1" the last check wins, so Turkish beats English and
                // English beats Persian.
                while (languages.moveToNext()) {
                    if (languages.getString(1).matches("1")) {
                        this.languageCode = "0";
                    }
                    if (languages.getString(2).matches("1")) {
                        this.languageCode = "1";
                    }
                    if (languages.getString(3).matches("1")) {
                        this.languageCode = "2";
                    }
                }
                languages.close();
                return;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        final TextView errorText;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_error_show);

        errorText = findViewById(R.id.textView21);



        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // For a 720 by 1280 screen the popup is 576 by 768 pixels.
        getWindow().setLayout((int) (((double) width) * 0.8d), (int) (((double) height) * 0.6d));

        loadLanguageCode();

        // A code outside "0" to "2" leaves the layout's own text in place.
        if (this.languageCode.matches("0")) {
            errorText.setText("حداقل یکی از کلید ها باید فعال باشد ");
        } else if (this.languageCode.matches("1")) {
            errorText.setText("At least one of the keys must be ON");
        } else if (this.languageCode.matches("2")) {
            errorText.setText("Doğmelerdan en az birinin etkinleştirilmesi gerekir");
        }
    }
}
