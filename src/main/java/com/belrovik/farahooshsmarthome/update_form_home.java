/*
 * Runs a dialog-sized screen for editing a stored home's name and device phone number. onCreate
 * reads the name, current number and id from the launching intent's extras, sizes the window,
 * loads the language choice and labels the views. The submit listener then validates the input,
 * checks the home database for a clash and applies one of four updates. loadLanguage must run
 * before showMessage or any label text, since both branch on the language field it sets. Every
 * number is passed through toAsciiDigits before it is searched for or stored, and each successful
 * update opens first.
 */
package com.belrovik.farahooshsmarthome;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;

public class update_form_home extends Activity {
    CountryCodePicker countryPicker;
    public String language;
    /**
     * Both database helpers are built at field initialization, with this activity as their
     * context, before onCreate runs.
     */
    HomeDatabaseHelper homeDatabase=new HomeDatabaseHelper(this);
    TextView title_label;
    TextView add_label_home_name;
    TextView previousNumberLabel;
    LanguageDatabase language_database = new LanguageDatabase(this);


    // Converts non-ASCII digits (e.g. Persian/Arabic) to ASCII digits
    static String toAsciiDigits(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }

        StringBuilder out = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            // Each character that Java counts as a decimal digit, in any script, is replaced by
            // its value written in ASCII; for example, an Arabic-Indic nine becomes "9", while
            // "+", letters and spaces are copied unchanged.
            if (Character.isDigit(ch)) {
                int value = Character.getNumericValue(ch);
                if (value >= 0) {
                    out.append(value);
                }
                continue;
            }
            out.append(ch);
        }
        return out.toString();
    }


    /**
     * Sets language from the flag row. Columns 1, 2 and 3 hold "1" for the chosen language and map
     * to "0", "1" and "2". They are checked in that order across every row, so the last "1" found
     * wins. An empty table gets the default row ("1","0","0") and the loop reads again, which
     * gives "0"; if that insert fails, the loop stops and language keeps its prior value.
     */
    private void loadLanguage(){

        while (true) {
            Cursor cursor = language_database.getLanguages();
            if(cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // matches with a pattern of just "1" succeeds only when the whole cell is
                    // exactly "1".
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
                cursor.close();
                break;
            }else{
                cursor.close();
                // No language stored yet: insert the default and read again
                boolean isinserted =  language_database.insertLanguage("1","0","0");
                if(!isinserted){
                    break;
                }
            }
        }


    }

    /**
     * Shows msg with a dismiss button labelled in the current language; if language is none of
     * "0", "1" or "2", nothing is shown.
     */
    public final void showMessage(String msg) {
        if (language.matches("0")) {
            new AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setNegativeButton("باشه", null)
                    .show();
        } else if (language.matches("1")) {
            new AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setNegativeButton("OK", null)
                    .show();
        } else if (language.matches("2")) {
            new AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setNegativeButton("Tamam", null)
                    .show();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_form_home);
        title_label = findViewById(R.id.textView12);
        add_label_home_name = findViewById(R.id.textView43);
        previousNumberLabel = findViewById(R.id.textView42);
        final EditText home_name = findViewById(R.id.editText);
        final EditText new_phone_number = findViewById(R.id.edit_phone_number);
        Button submit_home = findViewById(R.id.button49);
        TextView priv_home_phone_number = findViewById(R.id.textView41);
        final CountryCodePicker countryCodePicker_home= findViewById(R.id.home_country);
        findViewById(R.id.textView21);



        // These extras fill the form and also serve as fallbacks: the name when the name field is
        // cleared, and home_sim_number when the number field is left empty.
        home_name.setText(getIntent().getExtras().getString("name"));
        priv_home_phone_number.setText(getIntent().getExtras().getString("home_sim_number"));

        //Postion and Size
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // The window takes 80% of the screen width and 60% of its height; on a 1080 by 1920
        // display that is 864 by 1152 pixels, with fractions truncated.
        getWindow().setLayout((int)(width*.8), (int)(height*.6));

        loadLanguage();

        if(language.matches("0")) {

            title_label.setText("نام و شماره مورد نظر را وراد کنید");
            add_label_home_name.setText("نام خانه ");
            previousNumberLabel.setText("شماره ثبت شده قبلی");
            new_phone_number.setHint("شماره تلفن جدید را وارد کنید ");
            submit_home.setText("ثبت");

        }else if(language.matches("1")) {
            title_label.setText("Enter The Name And The Number");
            add_label_home_name.setText("Home name ");
            previousNumberLabel.setText("Previouse phone number");
            new_phone_number.setHint("Enter new phone number ");
            submit_home.setText("Done");
        }else if(language.matches("2")) {
            title_label.setText("Istenilen Isim Ve Numara Yazınız");
            add_label_home_name.setText("evin adı");
            previousNumberLabel.setText("Önceki kayıtlı numara");
            new_phone_number.setHint("yeni telefon numarasını ekleyin");
            submit_home.setText("kaydetmek");
            submit_home.setTextSize(10);
        }




        countryPicker = countryCodePicker_home;

        submit_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                // An empty number field keeps the stored number. Otherwise "+" is added before the
                // picker's country code and the typed digits; for example, "98" and "9121234567"
                // give "+989121234567".
                String phone_number;

                if(new_phone_number.getText().toString().length() == 0) {
                    phone_number = getIntent().getExtras().getString("home_sim_number");
                }else{
                    phone_number = "+" + countryPicker.getSelectedCountryCode() + new_phone_number.getText().toString();

                }


                String name_in;
                if(home_name.getText().toString().length() == 0) {
                    name_in = getIntent().getExtras().getString("name");
                }else{
                    name_in = home_name.getText().toString();

                }


                // The length test uses the raw field text, before digit conversion, so anything
                // over ten characters is rejected with a message and nothing is written.
                if(new_phone_number.getText().toString().length() > 10){
                    if(language.matches("0")) {
                        showMessage("شماره های وارد شده باید ده رقم باشند و بدون 0 ابتدا باشد");
                    }else if(language.matches("1")) {
                        showMessage("The numbers must  have 10 characters without 0 in the Beginning");
                    }else if(language.matches("2")) {
                        showMessage("yazan numaralar 10 rakam olmak gerekiyor ve başında 0'siz gerek");
                    }

                }else if( !toAsciiDigits(new_phone_number.getText().toString()).startsWith("0") ) {
                    // Name field cleared: only the device number changes. The chosen number is
                    // looked up first, and if any home already has it, the update is refused.
                    if (home_name.getText().toString().length() == 0) {

                        Cursor res_home_new = homeDatabase.getHomesByDevice(toAsciiDigits(phone_number));
                        if(res_home_new.getCount()>0){
                            if(language.matches("0")) {
                                showMessage("این خانه قبلا ثبت شده");
                            }else if(language.matches("1")) {
                                showMessage("This Home Is Already Exist");
                            }else if(language.matches("2")) {
                                showMessage("Önceden Kayd Edildi");
                            }
                        }else{
                            boolean isupdate = homeDatabase.updateDeviceNumber(getIntent().getExtras().getString("home_id"), toAsciiDigits(phone_number));
                            if(isupdate){
                                // Success opens first; finish is not called, so this screen stays
                                // on the back stack.
                                Intent i = new Intent(getApplicationContext(), first.class);
                                startActivity(i);
                            }
                        }


                    } else if (new_phone_number.getText().toString().length() == 0) {
                        Cursor res_home_new = homeDatabase.getWritableDatabase().rawQuery("SELECT * FROM  manage_home WHERE   home_name= ?", new String[]{name_in});
                        if(res_home_new.getCount()>0){
                            if(language.matches("0")) {
                                showMessage("این خانه قبلا ثبت شده");
                            }else if(language.matches("1")) {
                                showMessage("This Home Is Already Exist");
                            }else if(language.matches("2")) {
                                showMessage("Önceden Kayd Edildi");
                            }
                        }else{
                            String home_id = getIntent().getExtras().getString("home_id");
                            SQLiteDatabase db = homeDatabase.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("home_name", name_in);
                            // The id is appended into the where clause. update returns the count
                            // of changed rows, so a count of zero is treated as failure and the
                            // screen stays open.
                            boolean isupdate = db.update("manage_home", values, " ID = ".concat(String.valueOf(home_id)), null) > 0;
                            if(isupdate){
                                Intent i = new Intent(getApplicationContext(), first.class);
                                startActivity(i);
                            }
                        }
                    } else if ( home_name.getText().toString().equals(getIntent().getExtras().getString("name"))) {
                        Cursor res_home_new = homeDatabase.getHomesByDevice(toAsciiDigits(phone_number));
                        if(res_home_new.getCount()>0){
                            if(language.matches("0")) {
                                showMessage("این خانه قبلا ثبت شده");
                            }else if(language.matches("1")) {
                                showMessage("This Home Is Already Exist");
                            }else if(language.matches("2")) {
                                showMessage("Önceden Kayd Edildi");
                            }
                        }else {
                            boolean isupdate = homeDatabase.updateDeviceNumber(getIntent().getExtras().getString("home_id"), toAsciiDigits(phone_number));
                            if (isupdate) {
                                Intent i = new Intent(getApplicationContext(), first.class);
                                startActivity(i);
                            }
                        }
                    } else {
                        Cursor res_home_new = homeDatabase.getHomesByDeviceOrName(toAsciiDigits(phone_number),name_in);
                        if(res_home_new.getCount()>0){
                            if(language.matches("0")) {
                                showMessage("این خانه قبلا ثبت شده");
                            }else if(language.matches("1")) {
                                showMessage("This Home Is Already Exist");
                            }else if(language.matches("2")) {
                                showMessage("Önceden Kayd Edildi");
                            }
                        }else {
                            boolean isupdate = homeDatabase.updateHome(getIntent().getExtras().getString("home_id"), name_in, toAsciiDigits(phone_number));
                            if (isupdate) {
                                Intent i = new Intent(getApplicationContext(), first.class);
                                startActivity(i);
                            }
                        }
                    }
                }else{
                    if(language.matches("0")) {
                        showMessage("شماره های وارد شده باید ده رقم باشند و بدون 0 ابتدا باشد");
                    }else if(language.matches("1")) {
                        showMessage(  "The numbers must  have 10 characters without 0 in the Beginning");
                    }else if(language.matches("2")) {
                        showMessage("yazan numaralar 10 rakam olmak gerekiyor ve başında 0'siz gerek");
                    }

                }
            }
        });
    }
}
