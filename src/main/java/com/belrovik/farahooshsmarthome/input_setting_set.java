/*
 * Shows the input setting list for the home in the home_id extra, then warns when the combination
 * passed in the P1 to P4 extras is already stored for that home. It first builds names and states
 * from the home's reley_list rows plus three action labels in the stored language, inserting a
 * default relay row if the home has none. It then scans that home's InputSettingDatabase rows for
 * one whose columns 3 to 6 match P1 to P4, and on the first hit shows a dialog saying the new
 * settings will replace the old ones. loadLanguage fills the language field that the labels and
 * showMessage read.
 */
package com.belrovik.farahooshsmarthome;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class input_setting_set extends AppCompatActivity {
    ListView socketList;
    ArrayList<String> names =new ArrayList<>();
    ArrayList<String> states =new ArrayList<>();
    String p1Value,p2Value,p3Value,p4Value;
    TextView errorText;
    String rowId;
TitleBarFragment menuFragment=new TitleBarFragment();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_setting_set);
        errorText=findViewById(R.id.error_text);
        // P1 to P4 serve as the regular expressions in the String.matches calls below, so a stored
        // value counts only when the pattern matches it whole, and characters such as a dot act as
        // regex syntax.
        p1Value=getIntent().getExtras().getString("P1");
        p2Value=getIntent().getExtras().getString("P2");
        p3Value=getIntent().getExtras().getString("P3");
        p4Value=getIntent().getExtras().getString("P4");

        socketList=findViewById(R.id.socket_list);

        getSupportFragmentManager().beginTransaction().add(R.id.up_menu,menuFragment).commit();
        relayDb = new RelayDbHelper(this);
        settingDb= new InputSettingDatabase(this);
        // Query again after a default row was inserted; stop if the insert fails.
        do {

            Cursor data = relayDb.queryByHomeId(getIntent().getExtras().getString("home_id"));

            int numRows = data.getCount();
            if (numRows > 0) {
                while (data.moveToNext()) {
                    // rowId ends as the last relay row's ID here; the settings scan below
                    // overwrites it when the home has settings rows.
                    rowId = data.getString(0);
                    names.add(data.getString(9));
                    names.add(data.getString(10));
                    names.add(data.getString(11));
                    names.add(data.getString(12));
                    states.add("0");
                    states.add("0");
                    states.add("0");
                    states.add("0");

                }

                // language is unset until loadLanguage runs, so this must come before the language
                // branches.
                loadLanguage();

                // With one relay row and language "1", names become the four light names, then
                // Alarm, Message and Call, then the fixed string: eight entries against eight
                // states. Any other language value adds no labels.
                if (   language.matches("0" ) ) {
                    names.add("الارم");
                    names.add("پیامک");
                    names.add("تماس");
                }
                else if (   language.matches("1" ) ) {
                    names.add("Alarm");
                    names.add("Message");
                    names.add("Call");
                }
                else if (   language.matches("2" ) ) {
                    names.add("Alarm");
                    names.add("Mesaj");
                    names.add("Aramak");
                }



                states.add("0");
                states.add("0");
                states.add("0");names.add("janedoe5550100000");
                states.add("0");



                InputSettingAdapter adapter = new InputSettingAdapter(this ,getIntent().getExtras().getString("home_id"), names,states);
                socketList.setAdapter(adapter);

                // break leaves the do-while without evaluating its condition, so no extra relay
                // row is inserted once rows were found.
                break;

            }
        }while (relayDb.insertRelay("0", getIntent().getExtras().getString("home_id"),"0","0","0","0","0", "ALL","p1","p2","p3","p4"));
        // Runs after the list is set; each settings row of this home is compared on columns 3 to 6
        // against P1 to P4.
        Cursor data = settingDb.queryByHomeId(getIntent().getExtras().getString("home_id"));

        int numRows = data.getCount();
        if (numRows > 0) {

            while (data.moveToNext()) {
                rowId = data.getString(0);
                    if(data.getString(3).matches(p1Value)&&data.getString(4).matches(p2Value)&&data.getString(5).matches(p3Value)&&data.getString(6).matches(p4Value)){

                        String message = "";
                        // Only the first matching row reaches this point, because of the break
                        // after showMessage.
                        loadLanguage();
                        if (language.matches("0")) message += "تنظیمات شما قبلا برای دستگاه ارسال شده بود و این تنظیمات جدید جایگزین آن خواهد شد.";
                        else if (language.matches("1")) message += "Your settings had been sent to devise before and new settings will be replaced.";

                        else if (language.matches("2"))
                            message+="Ayarlarınız Cihaza Önceden Gönderildi Ve Bu Yeni Ayarlar Yerini Alacak.";
                        showMessage(message);
                        break;

                    }

            }

        }
    }
    /**
     * Built in a field initializer, so it exists before onCreate runs; loadLanguage is the only
     * code here that uses it.
     */
    LanguageDatabase languageDb= new LanguageDatabase(this);


    /**
     * Holds "0", "1" or "2" once loadLanguage finds a row with a "1"; it is null before the first
     * call.
     */
    public String language;
    /**
     * Sets language to "0", "1" or "2" from whichever language column 1 to 3 holds "1". If no row
     * holds "1", language keeps its previous value.
     */
    private void loadLanguage() {
        // Query again after a default language row was inserted; stop if the insert fails.
        do {
            // Every row is visited, and each of columns 1 to 3 that holds "1" overwrites language,
            // so the last matching column of the last row wins.
            Cursor data = languageDb.getLanguages();

            int numRows = data.getCount();
            if (numRows > 0) {
                while (data.moveToNext()) {

                    if(data.getString(1).matches("1"))language="0";
                    if(data.getString(2).matches("1"))language="1";
                    if(data.getString(3).matches("1"))language="2";

                }


                // return skips the loop condition, so a default language row is inserted only when
                // the table was empty.
                return;

            }
        }while (languageDb.insertLanguage("1","0","0"));
    }
    /**
     * The button label follows the language. For any other language no dialog is shown.
     */
    private void showMessage(String s) {
        if (   language.matches("0" ) ) {
            new AlertDialog.Builder(this).setMessage(s).setNegativeButton("باشه", null).show();
        }
        else if (   language.matches("1" ) ) {
            new AlertDialog.Builder(this).setMessage(s).setNegativeButton("OK", null).show();
        }
        else if (   language.matches("2" ) ) {
            new AlertDialog.Builder(this).setMessage(s).setNegativeButton("Tamam", null).show();
        }

    }
    RelayDbHelper relayDb;
    InputSettingDatabase settingDb;
}
