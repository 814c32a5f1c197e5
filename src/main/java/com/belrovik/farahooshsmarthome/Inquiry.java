/*
 * Lets the user type a charge-inquiry code and forwards it to sms_manage as an SMS text, with the
 * screen shown in Persian, English or Turkish depending on stored language flags. onCreate reads
 * the language before anything else, because the labels, the empty-input warning and showMessage
 * all branch on the language field it sets. The home_id, home_sim_number and device_id extras from
 * the starting Intent are passed on to sms_manage, and home_id and home_sim_number go back to
 * device_list on back.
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

public class Inquiry extends AppCompatActivity {
    TitleBarFragment upMenuFragment = new TitleBarFragment();
    public String language;
    LanguageDatabase languageDb =new LanguageDatabase(Inquiry.this);
    TextView inquiryText;

    /**
     * Replaces each Unicode decimal digit outside ASCII with its value and copies every other
     * character unchanged. For example, U+06F5 (a Persian digit) becomes "5", so codes typed with
     * Persian or Arabic-Indic digits are sent as 0-9. Null or empty input is returned as is.
     */
    static String normalizeDigits(String input) {
        if (input == null || input.isEmpty()) {
            return input;
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            if (Character.isDigit(ch) && (ch < '0' || ch > '9')) {
                int value = Character.getNumericValue(ch);
                // A negative numeric value drops the character instead of appending anything.
                if (value >= 0) {
                    out.append(value);
                }
                continue;
            }
            out.append(ch);
        }
        return out.toString();
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; back instead starts device_list and passes on the
        // same home_id and home_sim_number extras.
        Intent myIntent = new Intent(getApplicationContext(), device_list.class);
        myIntent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
        myIntent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
        startActivity(myIntent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry);
        // Places the title bar fragment in the up_menu container.
        getSupportFragmentManager().beginTransaction().add(R.id.up_menu, upMenuFragment).commit();
        final EditText inputField =findViewById(R.id.editText2);
        final Button sendButton =findViewById(R.id.button35);
        final TextView errorText =findViewById(R.id.error_text);
        // Read the selected language; insert the default row and retry while the table is empty
        do {
            Cursor data = languageDb.getLanguages();
            if (data.getCount() > 0) {
                while(data.moveToNext()){
                    // Columns 1 to 3 are flags: a "1" in column 1, 2 or 3 sets language to "0",
                    // "1" or "2". A later column or a later row overrides an earlier one, and the
                    // default row inserted below selects "0".
                    if(data.getString(1).matches("1"))
                    {
                        language="0";
                    }
                    if(data.getString(2).matches("1"))
                    {
                        language="1";
                    }
                    if(data.getString(3).matches("1"))
                        language="2";
                }
                data.close();
                break;
            }
            data.close();
        }while(languageDb.insertLanguage("1", "0", "0"));


        inquiryText=findViewById(R.id.textView38);
        // "0" shows Persian text, "1" English and "2" Turkish. matches needs the whole string to
        // equal the digit.
        if(language.matches("0"))
        {
         inquiryText.setText("فرمول استعلام شارژ را با توجه به اپراتور سیم کارت دستگاه وارد نمایید ");
            inputField.setHint("کد را وارد کنید  ");

            sendButton.setText("ارسال ");
            inquiryText.setTextSize(10);
            inputField.setTextSize(10);
        }
        else
        {
            if(language.matches("1"))
            {
                inquiryText.setText("Enter the formula of the inquiry of charge according to the operator of device's simcard");
                inputField.setHint("enter the code");

                sendButton.setText("Send");
                inquiryText.setTextSize(10);
                inputField.setTextSize(10);
            }
            else
            {
                if(language.matches("2"))
                {
                    inquiryText.setText(" Formül ve şifre, cihazın SIM kart operatörüne göre ücretlendirilir ve baskı yapın");
                    inputField.setHint(" kodu yazınız");
                    sendButton.setText("Yolla");
                    sendButton.setTextSize(10);
                    inquiryText.setTextSize(10);
                    inputField.setTextSize(10);
                }
            }

        }
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // An empty field sends nothing and shows a warning in the current language
                    // instead.
                    if (inputField.getText().toString().length()>0) {
                        // The sent text is "}" followed by the digit-normalized input; typing
                        // "12#" gives "}12#".
                        String smsMsg = "}"+normalizeDigits(inputField.getText().toString());

                        Intent myIntent = new Intent(getApplicationContext(), sms_manage.class);
                        myIntent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                        myIntent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                        myIntent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
                        // Activity_name is always "set_dama" for this screen, and msg carries the
                        // text built above.
                        myIntent.putExtra("Activity_name", "set_dama");
                        myIntent.putExtra("msg", smsMsg);
                        startActivity(myIntent);
                    }
                    else
                    {
                        if(language.matches("0"))
                        {
                            showMessage("ابتدا فرمول و رمز شارژ را وارد کنید");
                        }
                        else
                        if(language.matches("1"))
                        {
                            showMessage(" Enter The Formula And The Password Of The Charge At First");
                        }
                        else
                        if(language.matches("2"))
                            showMessage(" Önce Formülü Ve Şarj Şifreyi Yazınız");
                    }
                }



        });
        }

    /**
     * Shows msg in a dialog whose dismiss button is labelled in the current language. If language
     * matches none of "0", "1" or "2", no dialog appears.
     */
    public void showMessage(final String msg)
    {

        if(language.matches("0")) new AlertDialog.Builder(this)
              .setMessage(msg)
              .setNegativeButton("باشه", null)
              .show();
        else
        if(language.matches("1")) new AlertDialog.Builder(this)
              .setMessage(msg)
              .setNegativeButton("OK", null)
              .show();
        else
        if(language.matches("2")) new AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setNegativeButton("Tamam", null)
                    .show();

    }
}
