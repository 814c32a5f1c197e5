/*
 * Lets the user turn the app password on or off and set a new password with a security question
 * and answer, with every label and message in Persian, English or Turkish. onCreate first works
 * out the language code from the language table, inserting a default row when the table is empty.
 * It then fills the question spinner and labels, and loadSavedStatus reads the password table to
 * set passwordId and the checkbox. The save button either writes status "Off" at once or, after
 * validation, opens showConfirmDialog, whose Yes button stores status "On" with the password,
 * question text and answer. Both save paths then start the first activity.
 */
package com.belrovik.farahooshsmarthome;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class creat_password extends AppCompatActivity {
    /**
     * Row ID taken from the password table by loadSavedStatus; both the enable path (updateRecord)
     * and the disable path (the direct update) use it as the key of the row they change.
     */
    String passwordId;
    EditText passwordEdit, repeatPasswordEdit, answerEdit;
    CheckBox enableCheckBox;
    Spinner qestionSpinner;
    Button saveButton;
    TextView errorText;
    /**
     * The database helpers get the activity itself as their context when the activity object is
     * built, before onCreate runs; they are only queried from onCreate onward.
     */
    PasswordDbHelper passwordDb = new PasswordDbHelper(this);
    /**
     * Language code "0", "1" or "2", set in onCreate; every localized branch tests it against
     * exactly these three values, so any other value shows no text change and no dialog.
     */
    public String language;
    TitleBarFragment menuFragment=new TitleBarFragment();
    LanguageDatabase languageDb = new LanguageDatabase(this);
    //////////////////// questions/////////////
    String[] questions_fa ={"غذای مورد علاقه تان چیست ؟","شهر محل تولد شما کجاست ؟","تیم فوتبال مورد علاقه تان چیست ؟","رنگ مورد علاقه تان چیست ؟","نام دبیرستانی که در آن درس خوانده اید چیست ؟","نام میوه مورد علاقه تان چیست ؟"};
    /**
     * The three question arrays run in the same order by index; the spinner shows the one for the
     * current language, and the selected text itself, not its index, is what gets saved as the
     * question.
     */
    String[] questions_en ={"What is your Favorite food?","What is your birthplace?","What is your favorite football team ?","What is your favorite color?","What was your highschool name?","What is your favorite fruite?"};
    String[] questions_tr={"En sevdiğiniz yemek ne?","Doğum şehriniz neresi?","En sevdiğiniz futbol takimi ne?","En sevdiğiniz renk ne?","Lisenizin adi ne?","En sevdiğiniz meyve ne?"};
    //////////////////////////////////////////
    // load saved status
    private void loadSavedStatus()
    {
        // query from database and load saved values
        Cursor passQuery = passwordDb.queryAll();
        // Every row is visited, so with several rows the last one decides both passwordId and the
        // checkbox state.
        while (passQuery.moveToNext())
        {
            passwordId = passQuery.getString(0);
            // matches() needs the whole string to fit the pattern, and "Off" has no special
            // characters, so this is an exact comparison; any other status, "On" included, leaves
            // the box checked.
            boolean matched_status_off = passQuery.getString(1).matches("Off");

           if(matched_status_off) {
               enableCheckBox.setChecked(false);
           }

            else
                enableCheckBox.setChecked(true);


        }
        // The cursor is closed after the loop, so it must be called after enableCheckBox is found
        // in onCreate, since the loop writes to it.
        passQuery.close();

    }
    ///////////////////////////////////////////////////////////// functions
    // Create A dialog For Save

    public final void showConfirmDialog(String msg)
    {
        // Only the button labels differ between the three branches; each Yes button saves the same
        // record.
        if(   language.matches("0")   )
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setPositiveButton("بله", new DialogInterface.OnClickListener() {

                        // Stores status "On" with the typed password, the selected question text
                        // in the current language and the answer, then opens the first activity;
                        // the validation in the save listener has already run before this dialog
                        // appears.
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // save password
                            passwordDb.updateRecord(passwordId,"On",passwordEdit.getText().toString()
                                    ,qestionSpinner.getSelectedItem().toString()
                                    ,answerEdit.getText().toString());
                            // create intent and go to main
                            Intent intent = new Intent(getApplicationContext(),first.class);
                            startActivity(intent);
                        }
                    });



            // A null listener only dismisses the dialog, so choosing No saves nothing and stays on
            // this screen.
            alertDialog.setNegativeButton("نه", null);
            alertDialog.show();

        }


        else if(   language.matches("1")   )
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {
                            // save password
                            passwordDb.updateRecord(passwordId,"On",passwordEdit.getText().toString()
                                    ,qestionSpinner.getSelectedItem().toString()
                                    ,answerEdit.getText().toString());
                            // create intent and go to main
                            Intent intent = new Intent(getApplicationContext(),first.class);
                            startActivity(intent);
                        }
                    });



            alertDialog.setNegativeButton("No", null);
            alertDialog.show();

        }

        else if(   language.matches("2")   )
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setPositiveButton("evet", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {
                            // save password
                            passwordDb.updateRecord(passwordId,"On",passwordEdit.getText().toString()
                                    ,qestionSpinner.getSelectedItem().toString()
                                    ,answerEdit.getText().toString());
                            // create intent and go to main
                            Intent intent = new Intent(getApplicationContext(),first.class);
                            startActivity(intent);
                        }
                    });



            alertDialog.setNegativeButton("hayır", null);
            alertDialog.show();

        }


    }

    // create a dialog for error
    public final void showMessage(String msg)
    {
        // Shows an error or notice with a single dismiss button; it never changes stored data.
        if(   language.matches("0")   )
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setMessage(msg);
            alertDialog.setNegativeButton("باشه", null);
            alertDialog.show();
        }

        else if(   language.matches("1")   )
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setMessage(msg);
            alertDialog.setNegativeButton("OK", null);
            alertDialog.show();
        }

        else if(   language.matches("2")   )
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setMessage(msg);
            alertDialog.setNegativeButton("Tamam", null);
            alertDialog.show();
        }

    }
    /////////////////////////////////////////////////////////////////////// onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.activity_creat_password);
        // get views
        saveButton = findViewById(R.id.button55);
        passwordEdit = findViewById(R.id.editText17);
        repeatPasswordEdit = findViewById(R.id.editText18);
        answerEdit=findViewById(R.id.editText19);
        qestionSpinner = findViewById(R.id.spinner);
        errorText = findViewById(R.id.error_text);
        enableCheckBox = findViewById(R.id.checkBox2);

        ///////////////////////// language set
        do
        {
            // get language from settings db
            Cursor lang_Reader = languageDb.getLanguages();
            // if database is not empty
            if(lang_Reader.getCount() > 0)
            {
                // find selected language
                while (lang_Reader.moveToNext())
                {
                    // Columns 1 to 3 each hold "1" for the chosen language. They are tested in
                    // order, so a later column wins: if columns 1 and 3 are both "1", language
                    // ends as "2".
                    boolean matched_fa = lang_Reader.getString(1).matches("1");
                    boolean matched_en = lang_Reader.getString(2).matches("1");
                    boolean matched_tr = lang_Reader.getString(3).matches("1");


                    if(matched_fa) language = "0";
                    if(matched_en) language = "1";
                    if(matched_tr) language = "2";

                }
                lang_Reader.close();
                // A successful read leaves the do-while at once, skipping the default insert in
                // the loop condition.
                break;
            }
            // Empty table: the cursor is closed, then the loop condition inserts the row
            // ("1","0","0"). If insertLanguage returns true, the body runs again and reads the new
            // row.
            lang_Reader.close();
        }
        // save default language to db and read it again if the insert succeeded
        while (languageDb.insertLanguage("1","0","0"));
        // set spinner entries
        if(   language.matches("0")   )
        {
            // The adapter must be set before loadSavedStatus and the save click, since the confirm
            // dialog reads getSelectedItem from it.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, questions_fa);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
            qestionSpinner.setAdapter(adapter);
        }
        else if(   language.matches("1")   )
        {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, questions_en);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
            qestionSpinner.setAdapter(adapter);

        }
        else if(   language.matches("2")   )
        {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, questions_tr);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
            qestionSpinner.setAdapter(adapter);

        }
        ////////////////////////// load menu fragment
        getSupportFragmentManager().beginTransaction().add(R.id.up_menu, menuFragment).commit();
        // set layout language
        if(   language.matches("0")   )
        {
            // pass
            passwordEdit.setHint("کلمه ی عبور ");
            // repeat
            repeatPasswordEdit.setHint("تکرار کلمه ی عبور");
            // save buttn
            saveButton.setText("ثبت");
            // enable checkbox
            enableCheckBox.setText("فعال سازی کلمه امنیتی");
            // ans
            answerEdit.setHint("پاسخ سوال امنیتی");

        }
        else if(   language.matches("1")   )
        {
            // pass
            passwordEdit.setHint("Password ");
            // repeat
            repeatPasswordEdit.setHint("Repeat password");
            // save buttn
            saveButton.setText("Done");
            // enable checkbox
            enableCheckBox.setText("Enabling password");
            // ans
            answerEdit.setHint("Security question answer");
        }
        else if(   language.matches("2")   )
        {
            // pass
            passwordEdit.setHint("parola ");
            // repeat
            repeatPasswordEdit.setHint("tekrar parola");
            // save buttn
            saveButton.setText("kaydet");
            // Only the Turkish branch shrinks the save button text, to size 10; the other
            // languages keep the size from the layout.
            saveButton.setTextSize(10);
            // enable checkbox
            enableCheckBox.setText("Güvenlik kelimesini aktifleştirmek");
            // ans
            answerEdit.setHint("güvenli sorunun cevabi");
        }

        /////////////////////// load saved password status
        loadSavedStatus();
        // save click
        saveButton.setOnClickListener(new View.OnClickListener() {
            // Checked box: all three fields must be non-empty, the password length in range and
            // the two passwords equal before the confirm dialog opens. Unchecked box: the password
            // is switched off at once, with no validation and no confirmation.
            @Override
            public void onClick(View view) {

                // if password enabled
                if(enableCheckBox.isChecked())
                {
                    // if all fields are not empty
                    if(passwordEdit.getText().toString().length() > 0 && repeatPasswordEdit.getText().toString().length() > 0 && answerEdit.getText().toString().length() > 0)
                    {
                        // Both bounds are strict, so only lengths 7 to 19 pass. A 6-character
                        // password fails, 7 passes, 19 passes and 20 fails.
                        if(  passwordEdit.getText().toString().length()<20&&passwordEdit.getText().toString().length()>6    )
                        {
                            // if passwords are same
                            if(passwordEdit.getText().toString().equals(repeatPasswordEdit.getText().toString()))
                            {
                                // ask for save
                                if(   language.matches("0")   )
                                {
                                    showConfirmDialog("ایا از اعمال تغییرات مطمئن هستید؟");
                                }
                                else if(   language.matches("1")   )
                                {
                                    showConfirmDialog("Are you sure to apply the changes?");
                                }
                                else if(   language.matches("2")   )
                                {
                                    showConfirmDialog("Değişiklik Yapmak Istediğinize Emin Misiniz?");
                                }
                            }
                            else {
                                if(   language.matches("0")   )
                                {
                                    showMessage("رمز عبور و تکرار رمز عبور باهم یکی نیستند");
                                }
                                else if(   language.matches("1")   )
                                {
                                    showMessage("Password and password replication are not the same");
                                }
                                else if(   language.matches("2")   )
                                {
                                    showMessage("Şifre Ve Şifre Tekrarı Aynı Değil");
                                }
                            }
                        }
                        else {
                            if(   language.matches("0")   )
                            {
                                showMessage("رمز عبور باید بیشتر از 6و کمتر از 20 کاراکتر باشد");
                            }
                            else if(   language.matches("1")   )
                            {
                                showMessage("The password must  have 6 to 20 characters");
                            }
                            else if(   language.matches("2")   )
                            {
                                showMessage("Şifre 6'Dan Fazla Ve 20 Karakterden Az Olmalıdır");
                            }
                        }
                    }
                    else
                    {
                        if(   language.matches("0")   )
                        {
                            showMessage("لطفا تمامی فیلد ها را پرکنید");
                        }
                        else if(   language.matches("1")   )
                        {
                            showMessage("Please fill out all the fields");
                        }
                        else if(   language.matches("2")   )
                        {
                            showMessage("Lütfen Tüm Alanları Giriniz");
                        }
                    }

                }

                // if password disabled
                else
                {
                    // disable password on db
                    SQLiteDatabase db = passwordDb.getWritableDatabase();
                    // Only the status column is written here, so the stored password, question and
                    // answer stay in the row for the next time it is enabled.
                    ContentValues values = new ContentValues();
                    values.put("status", "Off");
                    // The WHERE clause is built by joining " ID = " and passwordId as text, with
                    // no bound arguments.
                    db.update("password", values, " ID = ".concat(String.valueOf(passwordId)), null);
                    // create intent and go to main
                    Intent intent = new Intent(getApplicationContext(),first.class);
                    // The disable path goes straight to the first activity, with no dialog.
                    startActivity(intent);
                }

            }
        });



    }
}
