/*
 * Shows the four relay names and second values stored for one home, and saves edited second values
 * back to the relay table. onCreate first resolves the language setting to label the button. It
 * then loads the row matching the home_id extra and keeps that row's ID in recordId. The button
 * handler pads, normalizes and writes the four values to that row with all_sec set to "1". It then
 * opens reley_real_time with the home and device extras this screen received.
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
import android.widget.EditText;
import android.widget.TextView;

public class realtime_reley_set extends androidx.appcompat.app.AppCompatActivity {

    RelayDbHelper releyDatabase;
    LanguageDatabase languageDb = new LanguageDatabase(this);
    public String language;
    /**
     * ID of the relay row on screen, set in onCreate and used as the update key in the click
     * handler. It stays null when no row matches the home.
     */
    String recordId;
    /**
     * Inputs for the four second values, which are saved to the columns l1_sec to l4_sec.
     */
    EditText l1SecInput;
    EditText l2SecInput;
    EditText l3SecInput;
    EditText l4SecInput;
    TextView nameView1;
    TextView nameView2;
    TextView nameView3;
    TextView nameView4;
    TitleBarFragment upMenuFragment = new TitleBarFragment();

    // Converts non-ASCII digits (e.g. Persian) to ASCII digits
    static String normalizeDigits(String input) {
        // Null and empty input are returned unchanged. For example, "۱۰" holds two Persian digits,
        // each passing Character.isDigit while lying outside '0' to '9'. getNumericValue gives 1
        // and 0, so the result is "10". ASCII digits and all other characters are copied as they
        // are.
        if (input == null || input.isEmpty()) {
            return input;
        } else {
            StringBuilder builder = new StringBuilder();

            for(int i = 0; i < input.length(); ++i) {
                char ch = input.charAt(i);
                boolean isNonAsciiDigit;
                // 48 and 57 are the char codes of '0' and '9', so only digits from other scripts
                // take the conversion path.
                if (Character.isDigit(ch) && (ch < 48 || ch > 57)) {
                    isNonAsciiDigit = true;
                } else {
                    isNonAsciiDigit = false;
                }

                if (isNonAsciiDigit) {
                    int numericValue = Character.getNumericValue(ch);
                    // A negative value means the character has no numeric value, and it is dropped
                    // rather than copied.
                    if (numericValue >= 0) {
                        builder.append(numericValue);
                    }
                } else {
                    builder.append(ch);
                }
            }

            return builder.toString();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_realtime_reley_set);
        nameView1=this.findViewById(R.id.textView33);
        nameView2=this.findViewById(R.id.textView35);
        nameView3=this.findViewById(R.id.textView36);
        nameView4=this.findViewById(R.id.textView37);
        l1SecInput = (EditText)this.findViewById(R.id.editText9);
        l2SecInput  = (EditText)this.findViewById(R.id.editText12);
        l3SecInput  = (EditText)this.findViewById(R.id.editText15);
        l4SecInput  = (EditText)this.findViewById(R.id.editText16);
        final Button updateButton = (Button)this.findViewById(R.id.button38);
        getSupportFragmentManager().beginTransaction().add(R.id.up_menu, this.upMenuFragment).commit();
        releyDatabase = new RelayDbHelper(this);

        Cursor cursor;
        // Read the language setting; while none is stored, insert the default row and read again
        do {
            cursor = languageDb.getLanguages();
            if (cursor.getCount() > 0) {
                while(cursor.moveToNext()) {
                    // Columns 1–3 are one flag per language, checked in that order over every row.
                    // The last flag equal to "1" decides language.
                    if (cursor.getString(1).matches("1")) {
                        language = "0";
                    }
                    if (cursor.getString(2).matches("1")) {
                        language = "1";
                    }
                    if (cursor.getString(3).matches("1")) {
                        language = "2";
                    }
                }
                // Leaves after the first read that finds rows. The loop repeats only when the
                // table was empty and the default row was inserted. If that insert fails,
                // language is left unset.
                break;
            }
        } while (languageDb.insertLanguage("1", "0", "0"));
        if (language.matches("0")) {
            updateButton.setText("ثبت");

        } else if (language.matches("1")) {
            updateButton.setText("Done");
        } else if (language.matches("2")) {
            updateButton.setText("Kaydet");
            // Only the label for language "2" also shrinks the button text, to size 10.
            updateButton.setTextSize(10);
        }

        // The launching intent must carry a home_id extra. Every matching row is visited, so when
        // there are several rows the views and recordId end up holding the last one.
        cursor = this.releyDatabase.queryByHomeId(this.getIntent().getExtras().getString("home_id"));
        if (cursor.getCount() > 0) {
            while(cursor.moveToNext()) {
                this.recordId = cursor.getString(0);

                // Column 0 is the row ID, columns 9 to 12 hold the four names and columns 14 to 17
                // hold the four second values. Column 13 is not read here.
                nameView1.setText(cursor.getString(9));
                nameView2.setText(cursor.getString(10));
                nameView3.setText(cursor.getString(11));
                nameView4.setText(cursor.getString(12));
                l1SecInput.setText(cursor.getString(14));
                l2SecInput.setText(cursor.getString(15));
                l3SecInput.setText(cursor.getString(16));
                l4SecInput.setText(cursor.getString(17));

            }
        }

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A single character gets a leading zero so each non-empty value has at least two
                // characters; for example, "5" becomes "05". Padding runs before normalizeDigits,
                // so a lone Persian digit is padded first and converted after. Empty fields stay
                // empty.
                if (l1SecInput.getText().toString().length()==1){
                    l1SecInput.setText("0" + l1SecInput.getText().toString());
                }
                if (l2SecInput.getText().toString().length()==1){
                    l2SecInput.setText("0" + l2SecInput.getText().toString());
                }
                if (l3SecInput.getText().toString().length()==1){
                    l3SecInput.setText("0" + l3SecInput.getText().toString());
                }
                if (l4SecInput.getText().toString().length()==1){
                    l4SecInput.setText("0" + l4SecInput.getText().toString());
                }
                String l1Sec = normalizeDigits(l1SecInput.getText().toString());
                String l2Sec = normalizeDigits(l2SecInput.getText().toString());
                String l3Sec = normalizeDigits(l3SecInput.getText().toString());
                String l4Sec = normalizeDigits(l4SecInput.getText().toString());
                SQLiteDatabase db = releyDatabase.getWritableDatabase();
                ContentValues values = new ContentValues();
                // all_sec is set to "1" on every save, whatever values were entered.
                values.put("all_sec", "1");
                values.put("l1_sec", l1Sec);
                values.put("l2_sec", l2Sec);
                values.put("l3_sec", l3Sec);
                values.put("l4_sec", l4Sec);
                Log.d("DatabaseHelper", "updateData_reley_list: Adding" + recordId + "toreley_list");
                // The row ID is written into the WHERE clause as text. When recordId is null the
                // clause reads ID = null, which SQL never treats as true, so no row changes. The
                // returned row count is not checked.
                db.update("reley_list", values, " ID = ".concat(String.valueOf(recordId)), null);

                // The next screen opens whether or not a row was updated, and the four extras are
                // forwarded unchanged.
                Intent intent = new Intent(getApplicationContext(), reley_real_time.class);
                intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                intent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
                intent.putExtra("device_name", getIntent().getExtras().getString("device_name"));
                startActivity(intent);
            }
        });
    }

}
