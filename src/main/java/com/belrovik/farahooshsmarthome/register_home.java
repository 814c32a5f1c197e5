/*
 * Lets the user register a home by its name and the SIM number of its device. onCreate reads the
 * chosen language code into language and uses it to set the field hints and the button text. The
 * same code picks the text of every later dialog shown through showMessage. On submit, the fields
 * are checked in order: both filled, at most ten characters, no leading zero after
 * normalizeDigits, and no existing home found by the lookup. Only then is the home stored, with
 * its number written as "+" plus the picker code plus the phone, and the first screen opened.
 */
package com.belrovik.farahooshsmarthome;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hbb20.CountryCodePicker;

public class register_home extends AppCompatActivity {
    TitleBarFragment menuFragment;
    HomeDatabaseHelper homeRepository;
    TextView errorText;
    public String language;
    EditText homeNameField, phoneField;
    /**
     * Built when the field is initialized, with this activity as context, so it exists before
     * onCreate runs.
     */
    LanguageDatabase languageDb = new LanguageDatabase(this);


    CountryCodePicker countryPicker;


    static final Integer DEFAULT_VALUE = 1;

    /**
     * Rewrites each non-Latin decimal digit as its Latin value and copies every other character
     * unchanged, so later checks and stored numbers see ASCII digits only. For example, the
     * Persian digits nine, one and two give "912", while "+" and spaces pass through as they are.
     * Null and empty input are returned untouched.
     */
    static String normalizeDigits(String input)
    {
        // Handle null or empty
        if (input == null || input.isEmpty())
        {
            return input;
        }


        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            boolean isLatinDigit = ch >= '0' && ch <= '9';
            // Character.isDigit also accepts non-Latin digits, e.g. Persian and Arabic-Indic ones
            boolean isCultureDigit = Character.isDigit(ch);

            if (isCultureDigit && !isLatinDigit) {
                // For a character that Character.isDigit accepts, this gives 0 to 9, so
                // append(int) writes exactly one Latin digit.
                int numeric = Character.getNumericValue(ch);

                // Mapped digits are written as their Latin value; unmappable ones are dropped
                if (numeric >= 0) {
                    builder.append(numeric);
                }
            } else {
                builder.append(ch);
            }
        }

        return builder.toString();

    }
    /**
     * Shows msg in a dialog whose single dismiss button is labelled to match language. For any
     * code other than "0", "1" or "2" no dialog appears. matches tests the whole string, so "0"
     * matches only "0".
     */
    public final void showMessage(String msg)
    {
        if (language.matches("0"))
        {
            new AlertDialog.Builder(register_home.this)
                    .setMessage(msg)
                    .setNegativeButton("باشه", null)
                    .show();
        }
        else if (language.matches("1"))
        {
            new AlertDialog.Builder(register_home.this)
                    .setMessage(msg)
                    .setNegativeButton("OK", null)
                    .show();
        }
        else if (language.matches("2"))
        {
            new AlertDialog.Builder(register_home.this)
                    .setMessage(msg)
                    .setNegativeButton("Tamam", null)
                    .show();
        }
    }
    /**
     * Starts the first screen without calling super, so this activity is not finished and stays
     * beneath it in the back stack.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getApplicationContext(), first.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_home);
        menuFragment = new TitleBarFragment();
        Button register = findViewById(R.id.admin_submit);
        homeNameField = findViewById(R.id.home_name);

        errorText = findViewById(R.id.t_error);
        countryPicker = findViewById(R.id.home_country);
        phoneField=findViewById(R.id.device_phone_number);
        // Puts the title bar fragment into the up_menu container each time onCreate runs.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.up_menu, menuFragment)
                .commit();
        homeRepository = new HomeDatabaseHelper(this);
        // Read the selected language; insert the default row and read again if none exists yet
        boolean insertFailed=false;
        // The loop leaves by break once the language table has rows, or when inserting the default
        // row fails. After a successful insert it queries again, and that pass reads the new row.
        do {
            Cursor res=languageDb.getLanguages();
            if(res.getCount()>0){

                // Columns 1 to 3 are flags for codes "0", "1" and "2", tested in that order on
                // every row. When several columns hold "1", the later column and the later row
                // win; a row with flags "1","0","0" gives language "0".
                while (res.moveToNext()){

                    if (res.getString(1).matches("1"))
                    {
                        language="0";
                    }
                    if (res.getString(2).matches("1"))
                    {
                        language="1";
                    }
                    if (res.getString(3).matches("1"))
                    {
                        language="2";
                    }

                }
                res.close();
                break;
            }
            else {
                res.close();
                // The default row sets only the first flag, which the next pass reads as code "0".
                if (!languageDb.insertLanguage("1","0","0"))
                {
                    insertFailed=true;
                }
            }
        }while (insertFailed==false);
        // Only codes "0" to "2" change the layout texts. The third set also shrinks the button
        // text to size 10, and any other code leaves the layout defaults.
        if (language.matches("0"))
        {
            homeNameField.setHint("نام خانه ");
            phoneField.setHint("شماره سیم کارت دستگاه");
            register.setText("ثبت");
        }
        else if (language.matches("1"))
        {
            homeNameField.setHint("House name");
            phoneField.setHint("Device simcard number");
            register.setText("Done");
        }
        else if (language.matches("2"))
        {
            homeNameField.setHint("Evin adı");
            phoneField.setHint("Cihaz SIM kart numarası");
            register.setText("Kaydet");
            register.setTextSize((float) 10);
        }

        // Each failed check shows one localized message and leaves the user on the form. Nothing
        // is stored unless every check passes.
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // matches("") is true only for an empty string, so a field holding just spaces
                // counts as filled.
                if (homeNameField.getText().toString().matches("")||phoneField.getText().toString().matches(""))
                {
                    String msg = "";
                    if (language.matches("0"))
                    {
                        msg="لطفا تمامی فیلدها را پر کنید ";
                    }
                    else if (language.matches("1"))
                    {
                        msg="Please Fill Out All The Fields";
                    }
                    else if (language.matches("2"))
                    {
                        msg="Lütfen Tüm Alanları Giriniz";
                    }
                    showMessage(msg);
                }
                else{
                    // Length is counted in chars on the raw text, before normalization. Eleven or
                    // more characters are refused, while shorter input, including fewer than ten
                    // characters, goes on.
                    if (phoneField.getText().toString().length()>10)
                    {
                        String msg = "";
                        if (language.matches("0"))
                        {
                            msg="شماره های وارد شده باید ده رقم باشند و بدون 0 ابتدا باشد";
                        }
                        else if (language.matches("1"))
                        {
                            msg="The numbers must  have 10 characters without 0 in the Beginning";
                        }
                        else if (language.matches("2"))
                        {
                            msg="Vazan numaralar 10 rakam olmak gerekiyor ve başında 0'siz gerek";
                        }
                        showMessage(msg);
                    }
                    else
                    {
                        // charAt(0) always finds a character here because empty fields were
                        // refused above. Normalizing first lets a non-Latin zero compare equal to
                        // '0'.
                        char character = normalizeDigits(phoneField.getText().toString()).charAt(0);
                        char zero='0';
                        // The number is stored after the picker's country code, so a leading 0,
                        // ASCII or not (e.g. Persian), is refused.
                        if (character!=zero)
                        {
                            // The lookup key is "+" followed by the normalized picker code and
                            // the normalized field. For example, picker "98" and field
                            // "9121234567" give "+989121234567".
                            if(homeRepository.getHomesByDeviceOrName("+"+normalizeDigits(countryPicker.getSelectedCountryCode())+normalizeDigits(phoneField.getText().toString()),homeNameField.getText().toString()).getCount()>0)
                            {
                                // A non-empty cursor from the lookup by this number and name is
                                // taken to mean the home is already registered.
                                String msg = "";
                                if (language.matches("0"))
                                {
                                    msg="این خانه قبلا ثبت شده";
                                }
                                else if (language.matches("1"))
                                {
                                    msg="This Home Is Already Exist";
                                }
                                else if (language.matches("2"))
                                {
                                    msg="Önceden Kayd Edildi";
                                }
                                showMessage(msg);
                            }
                            else
                            {
                                if (character!=zero)
                                {
                                    // The picker code and the raw field are joined first and then
                                    // normalized together. Picker "98" and field "9121234567"
                                    // store "+989121234567", the same key the lookup above used.
                                    // The second insertHome argument is an empty string.
                                    String phone=countryPicker.getSelectedCountryCode()+phoneField.getText().toString();
                                    if (homeRepository.insertHome(homeNameField.getText().toString(),"","+"+normalizeDigits(phone)))
                                    {
                                        // The first screen opens only when insertHome reports
                                        // success.
                                        intent = new Intent(getApplicationContext(), first.class);
                                        startActivity(intent);
                                    }
                                }
                                else
                                {
                                    String msg = "";
                                    if (language.matches("0"))
                                    {
                                        msg="شماره های وارد شده باید بدون 0 ابتدا باشد";
                                    }
                                    else if (language.matches("1"))
                                    {
                                        msg="The Numbers Must Be Without 0 In The Beginning";
                                    }
                                    else if (language.matches("2"))
                                    {
                                        msg="Yazılan Rakamlar 0'Den Paşlaması Gerekiyor";
                                    }
                                    showMessage(msg);
                                }
                            }
                        }
                        else
                        {
                            // Reached when the normalized first character of the phone field is
                            // '0'.
                            String msg = "";
                            if (language.matches("0"))
                            {
                                msg="شماره های وارد شده باید بدون 0 ابتدا باشد";
                            }
                            else if (language.matches("1"))
                            {
                                msg="The Numbers Must Be Without 0 In The Beginning";
                            }
                            else if (language.matches("2"))
                            {
                                msg="Yazılan Rakamlar 0'Den Paşlaması Gerekiyor";
                            }
                            showMessage(msg);
                        }

                    }
                }

            }
        });
    }

}
