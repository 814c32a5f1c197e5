/*
 * Lets the user switch the LCD of the home in the home_id extra on or off, and keeps that choice
 * in set_lcd. onCreate first works out the language code from LanguageDatabase to label the two
 * buttons. It then loads or creates the home's set_lcd row, which picks the image and supplies the
 * row ID. Each button click updates the image, the state field and that row, then passes an LCDON#
 * or LCDOFF# command to the sms_manage screen along with the home, SIM number, device and state.
 * Back opens device_list for the same home.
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
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class lcd_set extends AppCompatActivity {

    TitleBarFragment menuFragment=new TitleBarFragment();
    ImageView lcdImage;
    /**
     * Created in a field initializer with the activity as context; SQLiteOpenHelper opens the
     * database only when onCreate first asks for it.
     */
    LcdSettingsDatabase lcdDb=new LcdSettingsDatabase(this);
    /**
     * ID of the home's set_lcd row, loaded in onCreate; both click handlers update the row it
     * names.
     */
    String rowId;
    /**
     * 0 until a button is pressed, then 1 after on and 2 after off; sendSmsCommand sends it as the
     * on_off extra.
     */
    int state=0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcd_set);

        getSupportFragmentManager().beginTransaction().add(R.id.up_menu,menuFragment).commit();
        Button on = findViewById(R.id.on_lcd);
        Button off = findViewById(R.id.off_lcd);
        lcdImage = findViewById(R.id.lock_img);
        // Query again after a default language row was inserted; stop if the insert fails.
        do {
            // Rows are read in order, and each language column holding "1" overwrites
            // languageCode, so the last match wins.
            Cursor data = languageDb.getLanguages();

            int numRows = data.getCount();
            if (numRows > 0) {
                while (data.moveToNext()) {

                    if(data.getString(1).matches("1"))languageCode="0";
                    if(data.getString(2).matches("1"))languageCode="1";
                    if(data.getString(3).matches("1"))languageCode="2";

                }

                // The cursor is closed before break, and break skips the loop condition, so no
                // default language row is added when one exists.
                data.close();
                break;

            }
            data.close();
        }while (languageDb.insertLanguage("1","0","0"));

        // languageCode comes from the loop above, and the button labels follow it.
        if (   languageCode.matches("0" ) ) {
            on.setText("روشن ");
            off.setText("خاموش ");
        }
      else  if (   languageCode.matches("1" ) ) {
            on.setText("ON");
            off.setText("OFF");
        }
        else if (   languageCode.matches("2" ) ) {
            on.setText("açik");
            off.setText("kapalı");
        }
        // Set only by the insert step, which runs only when the query found no row.
        boolean inserted;
        // Query again after a default LCD row was inserted; stop if the insert fails.
        do {

            // Queries set_lcd for this home directly through the helper's database rather than
            // through a helper method.
            Cursor data = lcdDb.getWritableDatabase().rawQuery("SELECT * FROM  set_lcd WHERE  home_id = ?", new String[]{getIntent().getExtras().getString("home_id")});
            int numRows = data.getCount();
            if (numRows > 0) {
                while (data.moveToNext()) {
                    rowId = data.getString(0);
                    // Column 2 holding "1" shows the on image and column 3 holding "1" the off
                    // image; if both hold "1", the off image, set second, stays.
                    if (data.getString(2).matches("1")) {
                        lcdImage.setImageResource(R.drawable.creativity_on);
                    }
                    if (data.getString(3).matches("1")) {
                        lcdImage.setImageResource(R.drawable.creativity_off);
                    }
                }

                data.close();
                break;
            }
            data.close();

            SQLiteDatabase db = lcdDb.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("home_id", getIntent().getExtras().getString("home_id"));
            contentValues.put("open", "1");
            contentValues.put("close", "0");
            Log.d("DatabaseHelper", "addData: Addinghome_idtoset_lcd");
            // insert returns -1 on failure. A failed insert ends the loop with rowId unset, while
            // a success loops back so the query finds the new row.
            inserted = db.insert("set_lcd", null, contentValues) != -1;
        }while (inserted);





        on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                lcdImage.setImageResource(R.drawable.creativity_on);
                // state is set before sendSmsCommand reads it for the on_off extra.
                state=1;
              // Stores "1" then "0" for the row in rowId; the off handler stores the reverse pair.
              lcdDb.updateLcdSettings(rowId, "1","0");

                    sendSmsCommand("LCDON#");


            }
        });

        off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lcdImage.setImageResource(R.drawable.creativity_off);
                state=2;
                lcdDb.updateLcdSettings(rowId, "0","1");
                sendSmsCommand("LCDOFF#");





            }
        });

    }
    /**
     * Forwards the home, SIM number and device from this screen's own extras, plus the command
     * text and current state, to sms_manage.
     */
    public void sendSmsCommand(String msg) {
        Intent myIntent = new Intent(getApplicationContext(), sms_manage.class);
        myIntent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
        myIntent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
        myIntent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
        myIntent.putExtra("Activity_name", "lcd_set");
        myIntent.putExtra("on_off", String.valueOf(state));
        myIntent.putExtra("msg", msg);
        startActivity(myIntent);
    }
    @Override
    public void onBackPressed() {
        // Starts device_list for this home without finishing this activity.
        Intent myIntent = new Intent(getApplicationContext(), device_list.class);
        myIntent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
        myIntent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
        startActivity(myIntent);
    }
    LanguageDatabase languageDb = new LanguageDatabase(this);
    /**
     * Set only by the language loop in onCreate, and read right after it for the button labels.
     */
    public String languageCode;
}
