/*
 * Lets the user type a recharge code for the device SIM and sends it through the SMS screen. On
 * create it reads the saved language from LanguageDatabase, inserting a default row if the table
 * is empty, then localizes the prompt, hint and button. Sending requires non-empty input. The text
 * has non-ASCII digits converted to ASCII, is prefixed with "{", and is passed with the home and
 * device extras to sms_manage. Empty input shows a warning dialog in the chosen language.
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

public  class send_sharj extends AppCompatActivity {
    TextView statusText;
    TitleBarFragment upMenuFragment = new TitleBarFragment();
    public  String language;

    /**
     * Built when the activity object is created, before onCreate runs.
     */
    LanguageDatabase languageDb = new LanguageDatabase(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_sharj);
        getSupportFragmentManager().beginTransaction().add(R.id.up_menu, upMenuFragment).commit();
        final EditText inputText = findViewById(R.id.editText2);
        Button sendButton = findViewById(R.id.button35);
        TextView error = findViewById(R.id.error_text);
        statusText= findViewById(R.id.textView38);


        // if no language row exists yet, insert the default one and read again
        do {
            Cursor cursor = languageDb.getLanguages();
            if(cursor.getCount() > 0){
                while (cursor.moveToNext()) {
                    // Columns 1 to 3 are flags for language codes "0", "1" and "2"; they are
                    // checked in order, so if several hold "1" the last one wins.
                    if (cursor.getString(1).matches("1")) language ="0";
                    if (cursor.getString(2).matches("1")) language ="1";
                    if (cursor.getString(3).matches("1")) language ="2";

                }
                cursor.close();
                break;
            }
            // Reached only for an empty table; a true result from insertLanguage loops back to
            // read the new row.
            cursor.close();
        } while (languageDb.insertLanguage("1","0","0"));


        // language "0" gives Persian texts, "1" English and "2" Turkish. Only "2" also shrinks
        // the send button text.
        if(language.matches("0")){
            statusText.setText("فرمول و رمز شارژ را با توجه به اپراتور سیم کارت دستگاه وارد کنید ");
            inputText.setHint("فرمول و رمز شارژ را وارد کنید ");
            sendButton.setText("ارسال ");
            statusText.setTextSize(10);
            inputText.setTextSize(10);
        }else if(language.matches("1")){
            statusText.setText("Enter the formula and the password of the charge according to the device's simcard");
            inputText.setHint("Enter the formula and the password of the charge");
            sendButton.setText("Send");
            statusText.setTextSize(10);
            inputText.setTextSize(10);
        }else if(language.matches("2")) {
            statusText.setText(" Formül ve şifre, cihazın SIM kart operatörüne göre ücretlendirilir ve baskı yapın");
            inputText.setHint("Şarj formülü ve şifreyi ekleyin");
            sendButton.setText("Yolla");
            statusText.setTextSize(10);
            inputText.setTextSize(10);
            sendButton.setTextSize(10);
        }



        sendButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(inputText.getText().toString().length()>0){
                    // For example, input "ab۱۲" becomes "{ab12".
                    String msg = "{"+normalizeDigits(inputText.getText().toString());

                    Intent myIntent = new Intent(getApplicationContext(),sms_manage.class);


                    myIntent.putExtra("home_id",getIntent().getExtras().getString("home_id"));
                    myIntent.putExtra("home_sim_number",getIntent().getExtras().getString("home_sim_number"));
                    myIntent.putExtra("device_id",getIntent().getExtras().getString("device_id"));
                    // The tag sent under Activity_name is "set_dama", not this screen's own name.
                    myIntent.putExtra("Activity_name","set_dama");
                    myIntent.putExtra("msg", msg);
                    startActivity(myIntent);
                }else {
                    // Each language has its own message, and showMessage adds a matching button
                    // label.
                    if(language.matches("0")){
                            showMessage( "ابتدا فرمول و رمز شارژ را وارد کنید");

                    }else if(language.matches("1")){
                        showMessage( " Enter The Formula And The Password Of The Charge At First");
                    }else if(language.matches("2")){
                        showMessage( " Önce Formülü Ve Şarj Şifreyi Yazınız");
                    }

                }
            }

        });

    }

    // replaces non-ASCII digits (e.g. Persian or Arabic) with ASCII digits
    static String normalizeDigits(String s) {
        // Null and empty strings are returned unchanged.
        if (s != null && !s.isEmpty()) {
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < s.length(); ++i) {
                char c = s.charAt(i);
                // Only digits outside '0'..'9' are converted, and getNumericValue gives their
                // decimal value, so Arabic-Indic five becomes 5. ASCII digits and all other
                // characters get -1 and are copied as they are.
                int digit = Character.isDigit(c) && (c<'0' || c>'9')?Character.getNumericValue(c):-1;
                if (digit >= 0) {
                    // append(int) writes the value as decimal text, one character for a digit from
                    // 0 to 9.
                    sb.append(digit);
                } else {
                    sb.append(c);
                }
            }

            s = sb.toString();
        }

        return s;
    }

    /**
     * Only the dismiss button label depends on the language; with any other language value no
     * dialog is shown.
     */
    public final void showMessage(String msg) {
        if(language.matches("0")){
            new AlertDialog
                    .Builder(this)
                    .setMessage(msg)
                    .setNegativeButton("باشه", null)
                    .show();
        }else if(language.matches("1")){
            new AlertDialog
                    .Builder(this)
                    .setMessage(msg)
                    .setNegativeButton("ok", null)
                    .show();
        }else if(language.matches("2")){
            new AlertDialog
                    .Builder(this)
                    .setMessage(msg)
                    .setNegativeButton("tamam", null)
                    .show();
        }


    }

    @Override
    public void onBackPressed() {    //When back up button is pressed

        // Returns to the device list with the home ID and SIM number instead of just finishing.
        Intent myIntent = new Intent(getApplicationContext(),device_list.class);
        myIntent.putExtra("home_id",getIntent().getExtras().getString("home_id"));
        myIntent.putExtra("home_sim_number",getIntent().getExtras().getString("home_sim_number"));

        startActivity(myIntent);
    }




}
