/*
 * Lets the user add a person to a home. It stores their name and phone number in the users table
 * under the home_id from the launching intent, then hands a command text to the SMS screen.
 * onCreate reads the language code the same way the home form does and localizes the hints, the
 * button and the permission check box. On submit, the fields must be filled, at most ten
 * characters long and not start with '0'. After a successful insert, the check box picks the
 * command suffix, and openSmsScreen forwards the caller's ids together with that command.
 */
package com.belrovik.farahooshsmarthome;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hbb20.CountryCodePicker;

public class register_user extends AppCompatActivity {
    TitleBarFragment menuFragment;
    UsersDatabaseHelper usersDb;
    TextView errorText;
    EditText userNameField, phoneField;
    CheckBox permissionCheckBox;
    public String language;
    /**
     * Built during field initialization with this activity as context, ahead of onCreate.
     */
    LanguageDatabase languageDb = new LanguageDatabase(this);
    CountryCodePicker countryPicker;

    static final Integer DEFAULT_VALUE = 1;

    /**
     * Turns every non-Latin decimal digit into its Latin value and leaves all other characters as
     * they are. Null or empty input comes back unchanged. For example, Arabic-Indic digits for
     * nine and eight become "98", and a "+" stays "+".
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
                    // Digits that Character.isDigit accepts map to 0 to 9, so each one is appended
                    // as a single Latin character.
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
     * Shows msg with a dismiss button labelled to match language. No dialog appears when language
     * is anything other than "0", "1" or "2".
     */
    public final void showMessage(String msg)
    {
        if (language.matches("0"))
        {
            new AlertDialog.Builder(register_user.this)
                    .setMessage(msg)
                    .setNegativeButton("باشه", null)
                    .show();
        }
        else if (language.matches("1"))
        {
            new AlertDialog.Builder(register_user.this)
                    .setMessage(msg)
                    .setNegativeButton("ok", null)
                    .show();
        }
        else if (language.matches("2"))
        {
            new AlertDialog.Builder(register_user.this)
                    .setMessage(msg)
                    .setNegativeButton("tamam", null)
                    .show();
        }
    }
    /**
     * The launching intent must carry extras, because getExtras() is dereferenced directly.
     * home_id, home_sim_number and device_id are copied across unchanged, Activity_name tells the
     * SMS screen which form sent it, and msg carries the command text.
     */
    public final void openSmsScreen(String message)
    {
        Intent intent = new Intent(getApplicationContext(), sms_manage.class);
        intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
        intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
        intent.putExtra("device_id",getIntent().getExtras().getString("device_id"));
        intent.putExtra("Activity_name","register_user");
        intent.putExtra("msg",message);
        startActivity(intent);
    }

    /**
     * Opens the first screen without calling super, so this form is not finished and stays in the
     * back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), first.class);
        startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_user);
        menuFragment = new TitleBarFragment();
        Button register = findViewById(R.id.admin_submit);
        userNameField = findViewById(R.id.user_name);
        errorText = findViewById(R.id.t_error);
        permissionCheckBox = findViewById(R.id.checkBox);
        countryPicker = findViewById(R.id.user_country);
        phoneField=findViewById(R.id.user_number);
        // Adds the title bar fragment to the up_menu container on every onCreate.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.up_menu, menuFragment)
                .commit();
        usersDb = new UsersDatabaseHelper(this);
        // Read the selected language; insert the default row and read again if none exists yet
        boolean insertFailed=false;
        // Ends by break as soon as the language table has rows, or when inserting the default row
        // fails. A successful insert leads to another query that reads the new row.
        do {
            Cursor res=languageDb.getLanguages();
            if(res.getCount()>0){

                // Flag columns 1, 2 and 3 map to codes "0", "1" and "2". Later columns and later
                // rows override earlier ones when more than one flag is "1".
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
                break;
            }
            else {
                // The default row sets only the first flag, so the next pass yields code "0".
                if (!languageDb.insertLanguage("1","0","0"))
                {
                    insertFailed=true;
                }
            }
        }while (insertFailed==false);
        // Codes "0" to "2" each set their own hints, button label and check box text. The third
        // set also reduces the button text size to 10.
        if (language.matches("0"))
        {
            userNameField.setHint("نام کاربر ");
            phoneField.setHint("شماره موبایل کاربر ");
            register.setText("ثبت");
            permissionCheckBox.setText("کاربر اجازه ی شنود و دسترسی به دزدگیر را دارد");
        }
        else if (language.matches("1"))
        {
            userNameField.setHint("Username ");
            phoneField.setHint("User phone number ");
            register.setText("Done");
            permissionCheckBox.setText("User will have permission to eavesdrop and access to  burglar alarm ");
        }
        else if (language.matches("2"))
        {
            userNameField.setHint("kullanıcının adı");
            phoneField.setHint("Kullanıcının Telefonu");
            register.setText("Kaydet");
            register.setTextSize((float) 10);
            permissionCheckBox.setText("Kullanıcının alarmları duymasına ve erişmesine izin verilir.");
        }
        // Checks run in order: both fields filled, length at most ten, then the first character.
        // Each failure shows one localized message and stores nothing.
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // matches("") is true only for an empty string, so whitespace-only input passes
                // this check.
                if (userNameField.getText().toString().matches("")|| phoneField.getText().toString().matches(""))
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
                    // Taken from the raw text before normalization, so only an ASCII '0' counts as
                    // zero below. charAt(0) is reached only after the empty case was refused.
                    char character = phoneField.getText().toString().charAt(0);
                    char zero='0';
                    // Counts chars of the raw text; eleven or more are refused, and any shorter
                    // length is accepted.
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
                        if (character!=zero)
                        {

                            // Joins the picker code and the raw field, then normalizes both
                            // together. Code "98" and field "9121234567" give user_number
                            // "+989121234567".
                            String phone=countryPicker.getSelectedCountryCode()+phoneField.getText().toString();
                            // home_id comes from the extras of the intent that opened this screen.
                            String homeId=getIntent().getExtras().getString("home_id");
                            String userName=userNameField.getText().toString();
                            String userNumber="+"+normalizeDigits(phone);
                            // SQLiteDatabase.insert returns the new row id, or -1 when the insert
                            // fails, and that result is turned into a boolean below.
                            SQLiteDatabase db=usersDb.getWritableDatabase();
                            ContentValues values=new ContentValues();
                            values.put("home_id",homeId);
                            values.put("username",userName);
                            values.put("user_number",userNumber);
                            Log.d("DatabaseHelper","addData: Addinghome_idtousers");
                            boolean inserted=db.insert("users",null,values)!=-1L;
                            if (inserted)
                            {
                               // The command is "ADD+" plus the normalized number, ending in "*#"
                               // when the check box is ticked and "!#" when it is not. Code "98"
                               // and field "9121234567" with the box ticked give
                               // "ADD+989121234567*#".
                               if (permissionCheckBox.isChecked())
                               {
                                   String msg="ADD+"+normalizeDigits(phone)+"*#";
                                   openSmsScreen(msg);
                               } else
                               {
                                   String msg="ADD+"+normalizeDigits(phone)+"!#";
                                   openSmsScreen(msg);
                               }
                            }
                            else
                            {
                                // Shown when the users insert returned -1; no command is sent in
                                // that case.
                                String msg = "";
                                if (language.matches("0"))
                                {
                                    msg="خطایی رخ داده";
                                }
                                else if (language.matches("1"))
                                {
                                    msg="An Error Has Occurred";
                                }
                                else if (language.matches("2"))
                                {
                                    msg="Bir Hata Oluştu";
                                }
                                showMessage(msg);
                            }



                        }
                        else
                        {
                            // Reached when the raw first character is an ASCII '0'.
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
