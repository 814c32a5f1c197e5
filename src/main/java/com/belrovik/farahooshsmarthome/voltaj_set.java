/*
 * Edits four voltage protection channels for one home, each with a lower and upper voltage and a
 * delay in seconds, kept in one set_voltaj row and sent on as a text command. onCreate loops until
 * a row for the intent's home_id exists, inserting defaults when none is found, then fills the
 * fields, sets labels through loadLanguage and wires the send button. On send, the delays are
 * zero-padded, every field is checked for content and range, the row is updated and sms_manage is
 * started with the command. The language field ("0", "1" or "2") picks Persian, English or Turkish
 * text for labels and dialogs.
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
import android.widget.EditText;
import android.widget.TextView;

public class voltaj_set extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Set only by loadLanguage; showMessage and the label code in onCreate run after that call.
     */
    public String language;
    //Menu
    TitleBarFragment upMenuFragment = new TitleBarFragment();
    VoltageSettingsDatabase dbHelper = new VoltageSettingsDatabase(this);
    LanguageDatabase languageDb = new LanguageDatabase(this);
    /**
     * Lower voltage limits of channels 1 to 4, loaded from columns 2, 5, 8 and 11 of the row.
     */
    EditText minDama1,minDama2,minDama3,minDama4;
    /**
     * Upper voltage limits of channels 1 to 4, loaded from columns 3, 6, 9 and 12.
     */
    EditText maxDama1,maxDama2,maxDama3,maxDama4;
    /**
     * Delay in seconds per channel, loaded from columns 4, 7, 10 and 13, sent as TIMEn and stored
     * as secN.
     */
    EditText time1,time2,time3,time4;
    /**
     * ID column of the loaded set_voltaj row; the update on send targets only this row.
     */
    String rowId;
    TextView noticeText, voltageLabel, delayLabel;


    /**
     * Left-pads a one-character value with a single zero, e.g. "5" becomes "05"; an empty string
     * stays empty, so it still fails the send-time emptiness check, and "600" is returned
     * unchanged.
     */
    public static String padZero(String time){
        if(time.length() ==1) {
            time = "0"+time ;
        }
        return time ;
    }

    /**
     * Rewrites digits of any script as ASCII 0 to 9 so the command and the stored values use plain
     * digits, e.g. Persian "۲۵۰" becomes "250"; null and empty input come back as they are.
     */
    static String toAsciiDigits(String s) {
        if (s == null || s.isEmpty()) return s;

        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            // if the char is a non-ASCII digit (any script), get its numeric value
            if (Character.isDigit(ch) && (ch < '0' || ch > '9')) {
                int value = Character.getNumericValue(ch);
                if (value >= 0) out.append(value); // append 0..9
                // (if negative, it is skipped)
            } else {
                out.append(ch); // keep ASCII digits and non-digit chars (letters, symbols, etc.)
            }
        }
        return out.toString();
    }

    /**
     * Reads the language table and sets language from the flag columns: "1" in column 1 gives "0",
     * in column 2 gives "1", in column 3 gives "2". Later columns and later rows override earlier
     * ones when several flags are set. An empty table gets a default row from insertLanguage and
     * is read again; if that insert fails the loop stops and language keeps its previous value.
     */
    private void loadLanguage(){

        while (true) {

            Cursor arud = languageDb.getLanguages();
            if(arud.getCount()>0) {
                while (arud.moveToNext()) {

                    // matches("1") is true only when the whole value is exactly "1".
                    if(arud.getString(1).matches("1")){
                        language = "0";
                    }
                    if(arud.getString(2).matches("1")){
                        language = "1";
                    }
                    if(arud.getString(3).matches("1")){
                        language = "2";
                    }
                }
                // Any non-empty read ends the retry loop after the rows are scanned.
                break;
            }else{
                // no language row yet: insert the default one and read again
                if(!languageDb.insertLanguage("1","0","0")){

                    break;
                }
            }

        }



    }


    /**
     * Shows msg in a dialog whose dismiss button is labelled for the current language; a language
     * value other than "0", "1" or "2" shows no dialog.
     */
    public final void showMessage(String msg){
        if(language.matches("0")) {
            new AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setNegativeButton("باشه", null)
                    .show();
        }
        else if(language.matches("1")) {
            new AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setNegativeButton("ok", null)
                    .show();
        }
        else if(language.matches("2")) {
            new AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setNegativeButton("tamam", null)
                    .show();
        }
    }


    /**
     * Starts device_list explicitly, forwarding home_id and home_sim_number so that screen opens
     * on the same home; super is not called, so this activity is not finished by the back press.
     */
    @Override
    public void onBackPressed(){

        Intent intent = new Intent(this.getApplicationContext(), device_list.class);
        Bundle extras=getIntent().getExtras();
        String user_home_id=extras.getString("home_id");
        String home_sim_number=extras.getString("home_sim_number");
        intent.putExtra("home_id", user_home_id);
        intent.putExtra("home_sim_number", home_sim_number);
        startActivity(intent);
    }

    /**
     * Builds the form, then loops until a set_voltaj row for the home exists: a pass with no row
     * inserts defaults and queries again, and the pass that finds a row loads it, sets the labels,
     * attaches the send handler and returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_voltaj_set);

        // The send button; its caption is set per language below.
        Button btn_u = findViewById(R.id.button38);

        //-----Set Up Menu
        getSupportFragmentManager().beginTransaction().add(R.id.up_menu, upMenuFragment).commit();


        minDama1 = findViewById(R.id.editText3);
        maxDama1 = findViewById(R.id.editText4);
        time1 = findViewById(R.id.editText6);


        minDama2 = findViewById(R.id.editText9);
        maxDama2 = findViewById(R.id.editText8);
        time2 = findViewById(R.id.editText7);

        minDama3 = findViewById(R.id.editText12);
        maxDama3 = findViewById(R.id.editText11);
        time3 = findViewById(R.id.editText10);

        minDama4 = findViewById(R.id.editText15);
        maxDama4 = findViewById(R.id.editText14);
        time4 = findViewById(R.id.editText13);
        noticeText = findViewById(R.id.textView18);
        voltageLabel = findViewById(R.id.textView19);
        delayLabel = findViewById(R.id.textView20);
        TextView errorText = findViewById(R.id.error_text);

        while (true) {
            // The query uses the same home_id the insert stores; a missing home_id extra throws here.
            String home_id = getIntent().getExtras().getString("home_id");
            Cursor res_voltaj = dbHelper.getWritableDatabase()
                    .rawQuery("SELECT * FROM  set_voltaj WHERE  home_id = ?", new String[]{home_id});
            if(res_voltaj.getCount()>0)
            {

                // If several rows match the home, each one overwrites the fields and rowId, so the
                // last row is shown and later updated.
                while (res_voltaj.moveToNext())
                {
                    rowId = res_voltaj.getString(0);

                    minDama1.setText(res_voltaj.getString(2));
                    maxDama1.setText(res_voltaj.getString(3));
                    time1.setText(res_voltaj.getString(4));

                    minDama2.setText(res_voltaj.getString(5));
                    maxDama2.setText(res_voltaj.getString(6));
                    time2.setText(res_voltaj.getString(7));

                    minDama3.setText(res_voltaj.getString(8));
                    maxDama3.setText(res_voltaj.getString(9));
                    time3.setText(res_voltaj.getString(10));

                    minDama4.setText(res_voltaj.getString(11));
                    maxDama4.setText(res_voltaj.getString(12));
                    time4.setText(res_voltaj.getString(13));


                };

                // The language is read only on the pass that found a row, after the fields have
                // been filled.
                loadLanguage();
                // Persian and Turkish set the notice to text size 10, Turkish also the labels and
                // button; English keeps the layout's sizes.
                if(language.matches("0")) {
                    noticeText.setText("توجه داشته باشید که اعدادی را که به عنوان  ولتاژ برای ارسال  به دستگاه موردنظر وارد می کنید باید اعدادی بین 160 تا 250  باشد  ");
                    delayLabel.setText("زمان تاخیر در وصل ");
                    voltageLabel.setText("ولتاژ ");
                    btn_u.setText("ارسال ");
                    noticeText.setTextSize(10);
                }
               else if(language.matches("1")) {
                    noticeText.setText("Notice that the voltage must be between160 to 250");
                    delayLabel.setText("Connection delay time");
                    voltageLabel.setText("Voltage");
                    btn_u.setText("Send");
                }
              else if(language.matches("2")) {
                    noticeText.setText(" unutmayın ki voltaj olarak sayılarını ki alete ekliyorsunuz 160 ve 250 rakamlarının arasında olmasını gerekiyor.");
                    delayLabel.setText("Bağlantı gecikme süresi");
                    voltageLabel.setText("voltaj");
                    btn_u.setText("Yolla");
                    noticeText.setTextSize(10);
                    delayLabel.setTextSize(10);
                    voltageLabel.setTextSize(10);
                    btn_u.setTextSize(10);
                }
                btn_u.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Delays are padded and written back before validation, so an entry of "7"
                        // is checked, sent and stored as "07".
                        time1.setText(padZero(time1.getText().toString()));
                        time2.setText(padZero(time2.getText().toString()));
                        time3.setText(padZero(time3.getText().toString()));
                        time4.setText(padZero(time4.getText().toString()));

                        // Each of the twelve fields must be non-empty, otherwise the
                        // enter-values-first message is shown and nothing is sent.
                        if(minDama1.getText().toString().length()>0 &&maxDama1.getText().toString().length()>0 &&
                                minDama2.getText().toString().length()>0  &&maxDama2.getText().toString().length()>0  &&
                                minDama3.getText().toString().length()>0  &&maxDama3.getText().toString().length()>0  &&
                                minDama4.getText().toString().length()>0  &&maxDama4.getText().toString().length()>0 &&
                                time1.getText().toString().length()>0  &&time2.getText().toString().length()>0&&
                                time3.getText().toString().length()>0  &&time4.getText().toString().length()>0 )
                        {
                            // Voltages must be above 159 and below 251, so 160 to 250, in every
                            // field. parseInt accepts digits of other scripts, so Persian input
                            // passes here. Text that is not a number throws NumberFormatException,
                            // which nothing here catches.
                            if ((Integer.parseInt(minDama1.getText().toString())  > 159 && Integer.parseInt(minDama1.getText().toString())  < 251)&&
                                    (Integer.parseInt(maxDama1.getText().toString())  > 159 && Integer.parseInt(maxDama1.getText().toString())  < 251) &&

                                    (Integer.parseInt(minDama2.getText().toString())  > 159 && Integer.parseInt(minDama2.getText().toString())  < 251)&&
                                    (Integer.parseInt(maxDama2.getText().toString())  > 159 && Integer.parseInt(maxDama2.getText().toString())  < 251) &&

                                    (Integer.parseInt(minDama3.getText().toString())  > 159 && Integer.parseInt(minDama3.getText().toString())  < 251)&&
                                    (Integer.parseInt(maxDama3.getText().toString())  > 159 && Integer.parseInt(maxDama3.getText().toString())  < 251) &&


                                    (Integer.parseInt(minDama4.getText().toString())  > 159 && Integer.parseInt(minDama4.getText().toString())  < 251)&&
                                    (Integer.parseInt(maxDama4.getText().toString())  > 159 && Integer.parseInt(maxDama4.getText().toString())  < 251)
                            ) {

                                // Delays must be 0 to 600 inclusive; e.g. "07" parses to 7 and
                                // passes, while "601" fails and shows the 0 to 600 message.
                                if(Integer.parseInt(time1.getText().toString()) >=0 && Integer.parseInt(time1.getText().toString()) <601  &&
                                  Integer.parseInt(time2.getText().toString()) >=0 && Integer.parseInt(time2.getText().toString()) <601  &&
                                 Integer.parseInt(time3.getText().toString()) >=0 && Integer.parseInt(time3.getText().toString()) <601    &&
                                 Integer.parseInt(time4.getText().toString()) >=0 && Integer.parseInt(time4.getText().toString()) <601
                                ) {

                                    // Each channel becomes VOLTn-min-max-TIMEn-seconds# and the
                                    // channels are joined with "-"; the defaults give
                                    // "VOLT1-180-250-TIME1-60#-VOLT2-180-250-TIME2-60#-" and so on
                                    // up to "TIME4-60#".
                                    String sms_str = "VOLT1-" + toAsciiDigits(minDama1.getText().toString()) + "-" + toAsciiDigits(maxDama1.getText().toString()) + "-" +
                                            "TIME1-" +toAsciiDigits(time1.getText().toString()) + "#-"+
                                            "VOLT2-" + toAsciiDigits(minDama2.getText().toString()) + "-" + toAsciiDigits(maxDama2.getText().toString()) + "-" +
                                            "TIME2-" + toAsciiDigits(time2.getText().toString()) +"#-"+
                                            "VOLT3-" + toAsciiDigits(minDama3.getText().toString()) + "-" + toAsciiDigits(maxDama3.getText().toString()) + "-" +
                                            "TIME3-" +toAsciiDigits(time3.getText().toString()) +"#-"+
                                            "VOLT4-" + toAsciiDigits(minDama4.getText().toString()) + "-" + toAsciiDigits(maxDama4.getText().toString()) + "-" +
                                            "TIME4-" +toAsciiDigits(time4.getText().toString()) +"#";


                                    // store the entered values in the existing row
                                    String homeId = getIntent().getExtras().getString("home_id");
                                    SQLiteDatabase database = dbHelper.getWritableDatabase();
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("home_id", homeId);
                                    contentValues.put("home_id", homeId);
                                    // Values are stored with ASCII digits, so the form reloads
                                    // them as 0 to 9 whichever keyboard digits were typed.
                                    contentValues.put("min_dama1", toAsciiDigits(minDama1.getText().toString()));
                                    contentValues.put("max_dama1", toAsciiDigits(maxDama1.getText().toString()));
                                    contentValues.put("sec1", toAsciiDigits(time1.getText().toString()));
                                    contentValues.put("min_dama2", toAsciiDigits(minDama2.getText().toString()));
                                    contentValues.put("max_dama2", toAsciiDigits(maxDama2.getText().toString()));
                                    contentValues.put("sec2", toAsciiDigits(time2.getText().toString()));
                                    contentValues.put("min_dama3", toAsciiDigits(minDama3.getText().toString()));
                                    contentValues.put("max_dama3", toAsciiDigits(maxDama3.getText().toString()));
                                    contentValues.put("sec3", toAsciiDigits(time3.getText().toString()));
                                    contentValues.put("min_dama4", toAsciiDigits(minDama4.getText().toString()));
                                    contentValues.put("max_dama4", toAsciiDigits(maxDama4.getText().toString()));
                                    contentValues.put("sec4", toAsciiDigits(time4.getText().toString()));
                                    Log.d("DatabaseHelper", "addData: Addinghome_idtoset_voltaj");
                                    // Only the row whose ID is rowId, the one loaded into the
                                    // form, is changed; the command is built before this, so the
                                    // stored values match what is sent.
                                    database.update("set_voltaj", contentValues, " ID = " + rowId, null);



                                    // sms_manage receives the home, SIM number and device id
                                    // extras, Activity_name set to "voltaj_set", and the command
                                    // in msg.
                                    Intent intent = new Intent(voltaj_set.this.getApplicationContext(), sms_manage.class);
                                    Bundle extras = getIntent().getExtras();
                                    String user_home_id = extras.getString("home_id");
                                    String home_sim_number = extras.getString("home_sim_number");
                                    String device_id = extras.getString("device_id");
                                    intent.putExtra("home_id", user_home_id);
                                    intent.putExtra("home_sim_number", home_sim_number);
                                    intent.putExtra("device_id", device_id);
                                    intent.putExtra("Activity_name", "voltaj_set");
                                    intent.putExtra("msg", sms_str);
                                    startActivity(intent);
                                }else{

                                    // The delay range message is chosen by language like the
                                    // others; no dialog appears for an unmatched language value.
                                    if (language.matches("0")) {

                                        showMessage("ثانیه وارد شده باید بین 0 تا 600 باشد");

                                    } else if (language.matches("1")) {
                                        showMessage("The Numbers Must Be Between 0 To 600℃");
                                    } else if (language.matches("2")) {
                                        showMessage("Girilen Rakamlar 0 Ile 600 Arasında Olmalıdır");
                                    }


                                }


                            }else{

                                if(language.matches("0")) {

                                    showMessage("مقادیر وارد شده باید بین 160 تا 250 باشد");

                                }else if(language.matches("1")) {
                                    showMessage("The Numbers Must Be Between 160 To 250℃");
                                }
                                else if(language.matches("2")) {
                                    showMessage("Girilen Rakamlar 160 Ile 250 Arasında Olmalıdır");
                                }
                            }
                        }else{

                            if(language.matches("0")) {

                                showMessage("ابتدا باید مقادیر را وارد کنید");

                            }else if(language.matches("1")) {
                                showMessage("You Must Enter The Numbers At First");
                            }
                            else if(language.matches("2")) {
                                showMessage("Önce Rakamları Yazmanız Gerekiyor");
                            }
                        }

                    }
                });

                // Returning here is the only way out of the retry loop in this method.
                return;

            }else{

                // no row for this home yet: insert the defaults and query again
                SQLiteDatabase database = dbHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("home_id", home_id);
                // The defaults are 180 to 250 volts with a 60 second delay on all four channels,
                // values that pass every send-time check.
                contentValues.put("min_dama1", "180");
                contentValues.put("max_dama1", "250");
                contentValues.put("sec1", "60");
                contentValues.put("min_dama2", "180");
                contentValues.put("max_dama2", "250");
                contentValues.put("sec2", "60");
                contentValues.put("min_dama3", "180");
                contentValues.put("max_dama3", "250");
                contentValues.put("sec3", "60");
                contentValues.put("min_dama4", "180");
                contentValues.put("max_dama4", "250");
                contentValues.put("sec4", "60");
                Log.d("DatabaseHelper", "addData: Addinghome_idtoset_voltaj");
                // The loop then runs the query again, which loads the new row on the next pass.
                database.insert("set_voltaj", null, contentValues);

            }


        }

    }
}
