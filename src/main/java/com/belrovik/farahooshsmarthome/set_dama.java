/*
 * Lets the user edit a minimum and maximum temperature for one home, stored in the set_dama table
 * keyed by home_id, and hands the resulting command to sms_manage. onCreate reads that home's row,
 * or inserts a default row first, then fills the two inputs and keeps the row's ID in rowId. It
 * then sets language through loadLanguage, which the labels and showMessage rely on. On click, the
 * values are checked, zero-padded, converted to ASCII digits, saved with an update by rowId, and
 * sent on as a "TEMP<min>-<max>#" string. The starting intent must carry a "home_id" extra, since
 * the extras are read without null checks.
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

import androidx.appcompat.app.AppCompatActivity;

public class set_dama extends AppCompatActivity {
    EditText minInput ;
    EditText maxInput ;
    TextView  infoText;
    TitleBarFragment menuFragment = new TitleBarFragment() ;
    DamaSettingsDatabase dbHelper=new DamaSettingsDatabase(this);
    String rowId;
    LanguageDatabase languageDb= new LanguageDatabase(this);
    public String language;
    /**
     * Digits outside '0'..'9' are replaced by their numeric value, and every other character is
     * copied unchanged, so "۴۵" becomes "45". Null or empty input is returned as is.
     */
    static String toLatinDigits(String input) {
        if (input == null || input.isEmpty()) return input;

        StringBuilder result = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Check for Persian digits (۰-۹) and Arabic digits (٠-٩)
            if (Character.isDigit(c) && (c < '0' || c > '9')) {
                int numericValue = Character.getNumericValue(c); // Gets numeric value (0-9)
                if (numericValue >= 0) {
                    result.append(numericValue); // Appends as ASCII digit (0-9)
                }
            } else {
                result.append(c); // Keep non-digit characters unchanged
            }
        }
        return result.toString();
    }
    // Reads the selected language; inserts the default row and retries while the table is empty
    private void loadLanguage(){
        // Each pass reads the language table. If rows exist, it sets language and stops. If the
        // table is empty, it inserts the default row and queries again, and the loop ends once
        // insertLanguage returns false.
        do {


            Cursor res= languageDb.getLanguages();
            if(res.getCount()>0) {
                while (res.moveToNext()) {
                    // The flags are checked in column order, so when several columns hold "1" the
                    // last one wins. matches needs the whole cell to equal "1".
                    if (res.getString(1).matches("1"))
                        language = "0";
                    if (res.getString(2).matches("1"))
                        language = "1";
                    if (res.getString(3).matches("1"))
                        language = "2";
                }
                res.close();
                break;
            }
            res.close();
        }while (languageDb.insertLanguage("1", "0", "0"));
    }
    /**
     * Picks the dismiss-button label from language, which loadLanguage must have set first. If
     * language is none of "0", "1" or "2", no dialog is shown.
     */
    public final void showMessage(String message)
    {        if(language.matches("0")) {
        new AlertDialog.Builder(this)
                .setMessage(message).setNegativeButton("باشه", null)

                .show();
    }
        else if(language.matches("1")) {
        new AlertDialog.Builder(this)
                .setMessage(message).setNegativeButton("ok", null)

                .show();
    }
        else if(language.matches("2")) {
        new AlertDialog.Builder(this)
                .setMessage(message).setNegativeButton("tamam", null)

                .show();
    }
    }
    @Override
    public  void onBackPressed()
    {
        // Goes back to device_list with the same home_id and home_sim_number extras. super is not
        // called, so this method does not finish the current activity itself.
        Intent intent= new Intent(getApplicationContext(), device_list.class);
        intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
        intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_dama);
        minInput = findViewById(R.id.editText14);
        maxInput = findViewById(R.id.editText5);
        infoText = findViewById(R.id.textView17);
        Button sendSettingsButton=findViewById(R.id.button38);
        findViewById(R.id.error_text);
        // Adds the title-bar fragment into the up_menu container of the layout just set.
        getSupportFragmentManager().beginTransaction().add(R.id.up_menu, menuFragment).commit();
        boolean inserted;
        // Seeding loop. If a row exists for this home, it is read and the loop exits. Otherwise a
        // default row with "00" and "40" is inserted and the loop runs again to read it back. If
        // the insert returns -1, inserted stays false and the loop ends with rowId unset and empty
        // inputs.
        do {
            inserted = false;

            SQLiteDatabase db= dbHelper.getWritableDatabase();
            Cursor res= db.rawQuery("SELECT * FROM  set_dama WHERE " +
                    " home_id = ?", new String[]{getIntent().getExtras().getString("home_id")});
            if(res.getCount()>0) {
                while (res.moveToNext()) {
                   // Column 0 is kept as the row ID for the later update, and columns 2 and 3 fill
                   // the min and max inputs. With several rows for one home, the last one read
                   // wins.
                   rowId=res.getString(0);
                   minInput.setText(res.getString(2));
                   maxInput.setText(res.getString(3));
                }
                res.close();
                break;
            }
            else
            {
                res.close();

                String home_id=  getIntent().getExtras().getString("home_id");
                SQLiteDatabase db1=dbHelper.getWritableDatabase();
                ContentValues contentValues=new ContentValues();
                contentValues.put("home_id", home_id);
                contentValues.put("min_dama", "00");
                contentValues.put("max_dama", "40");
                Log.d("DatabaseHelper", "addData: Addinghome_idtoset_dama");
                long result= db1.insert("set_dama", null, contentValues);
                if(result!=-1)
                {
                    inserted = true;
                }
            }
        }while(inserted);
        // This must run before any language comparison below, because language starts out null.
        loadLanguage();
        if(language.matches("0")) {
            infoText.setText("توجه داشته باشید که دمایی که برای ارسال به دستگاه موردنظر وارد می کنید باید اعدادی بین  0 تا 80  c  باشد ");

            sendSettingsButton.setText("ارسال ");
        }
        else if(language.matches("1")) {
            infoText.setText("Notice that the Temperature must be between 0 to 80℃  ");

            sendSettingsButton.setText("send");
        }
        else if(language.matches("2")) {
            infoText.setText("unutmayın ki alete gönderilecek sıcaklık 0 ve 80 rakama kadar olması gerekiyor.");
            sendSettingsButton.setText("Yolla");
            infoText.setTextSize(10);
            sendSettingsButton.setTextSize(10);

        }
        sendSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vv) {

                // Both fields must be non-empty before they are parsed.
                if (!(minInput.getText().toString().length()>0) || (!(maxInput.getText().toString().length()>0))) {
                    if(language.matches("0"))
                        showMessage("ابتدا باید مقادیر را وارد کنید");
                    else if(language.matches("1"))
                        showMessage("You Must Enter The Numbers At First");
                    else if(language.matches("2"))
                        showMessage("Önce Rakamları Yazmanız Gerekiyor");
                }
                else {

                    // The accepted range is 0 to 80 inclusive for each field. Integer.parseInt
                    // throws NumberFormatException on text that is not a number.
                    if (Integer.parseInt(minInput.getText().toString()) < 0 || Integer.parseInt(minInput.getText().toString()) >= 81
                            || Integer.parseInt(maxInput.getText().toString()) < 0 || Integer.parseInt(maxInput.getText().toString()) >= 81) {
                        if(language.matches("0"))
                            showMessage("مقادیر وارد شده باید بین 0 تا 80 باشد");
                        else if(language.matches("1"))
                            showMessage("The Numbers Must Be Between 0 To 80℃");
                        else if(language.matches("2"))
                            showMessage("Girilen Rakamlar 0 Ile 80 Arasında Olmalıdır");
                    }
                    else
                    {
                        // A single digit is padded to two characters, so min "5" and max "40"
                        // produce "TEMP05-40#".
                        if (minInput.getText().toString().length() == 1)
                            minInput.setText("0" + minInput.getText().toString());
                        if (maxInput.getText().toString().length() == 1)
                            maxInput.setText("0" + maxInput.getText().toString());
                       // The padding above runs first, so the digits converted here are already
                       // two wide.
                       String tempMessage = "TEMP" + toLatinDigits(minInput.getText().toString()) + "-" + toLatinDigits(maxInput.getText().toString()) + "#";
                        String arrrr=tempMessage;

                            String rowid=  rowId;
                            String home_id=  getIntent().getExtras().getString("home_id");
                            String min_dama= toLatinDigits(minInput.getText().toString());
                            String max_dama=toLatinDigits(maxInput.getText().toString());
                            SQLiteDatabase db1=dbHelper.getWritableDatabase();
                            ContentValues contentValues=new ContentValues();
                            contentValues.put("home_id",home_id);
                            contentValues.put("min_dama",min_dama);
                            contentValues.put("max_dama",max_dama);
                            Log.d("DatabaseHelper", "addData: Addinghome_idtoset_dama");
                            // Updates the row found or created in onCreate, selected by rowId.
                            // home_id is written back with the same value it already had.
                            db1.update("set_dama",contentValues," ID = "+String.valueOf(rowid),null);

                            // Passes the command string in "msg", along with the home and device
                            // identifiers. "Activity_name" is set to "set_dama" so sms_manage can
                            // tell which screen sent it.
                            Intent intent= new Intent(getApplicationContext(), sms_manage.class);
                            intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                            intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                            intent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
                            intent.putExtra("Activity_name", "set_dama");
                            intent.putExtra("msg", arrrr);
                            startActivity(intent);

                    }
                }

            }
        });

    }
}
