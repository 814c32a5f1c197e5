/*
 * Popup that adds a device to a home. It expects the extras name, icon (a drawable resource ID as
 * text), home_id and home_sim_number, and shows the suggested name and icon. It localizes the add
 * button from the language flags. On click it rejects a name that countDevicesNamed finds in that
 * home; otherwise it inserts a device_list row and opens device_list for the same home.
 */
package com.belrovik.farahooshsmarthome;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class pop extends Activity {

    DeviceListDbHelper deviceHelper;


    LanguageDatabase languageDb = new LanguageDatabase(this);
    public String languageCode;


    /**
     * Counts the rows deviceHelper.findDevice returns for name within the home_id extra; the add
     * handler treats any count above zero as a taken name.
     */
    private int countDevicesNamed(String name)
    {
        Cursor devices = deviceHelper.findDevice(name,getIntent().getExtras().getString("home_id"));
        return devices.getCount();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EditText nameInput;
        Button addButton;
        final ImageView device_icon;
        final TextView errorText;



        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop);
        this.deviceHelper = new DeviceListDbHelper(this);
        nameInput = (EditText) findViewById(R.id.editText);
        addButton = (Button) findViewById(R.id.button33);
        device_icon = (ImageView) findViewById(R.id.imageView25);
        errorText = (TextView) findViewById(R.id.textView21);
        countDevicesNamed(getIntent().getExtras().getString("name"));
        nameInput.setText(getIntent().getExtras().getString("name"));
        // Integer.parseInt throws NumberFormatException when the icon extra is not numeric text,
        // so callers must pass the resource ID as digits.
        device_icon.setImageResource(Integer.parseInt(getIntent().getExtras().getString("icon")));
        // "0" = Persian, "1" = English, "2" = Turkish; seeds Persian when the table is empty
        while (true) {
            Cursor languages = this.languageDb.getLanguages();
            // On an empty table the default row is inserted and the loop queries again; a failed
            // insert ends the loop with languageCode still null.
            if (languages.getCount() <= 0) {
                if (!this.languageDb.insertLanguage("1", "0", "0")) {
                    break;
                }
            } else {
                // Later flags override earlier ones, so Turkish wins over English and English over
                // Persian when several are "1".
                while (languages.moveToNext()) {
                    if (languages.getString(1).matches("1")) {
                        this.languageCode = "0";
                    }
                    if (languages.getString(2).matches("1")) {
                        this.languageCode = "1";
                    }
                    if (languages.getString(3).matches("1")) {
                        this.languageCode = "2";
                    }
                }
                break;
            }
        }
        if (this.languageCode.matches("0")) {
            addButton.setText("اضافه کردن ");
        } else if (this.languageCode.matches("1")) {
            addButton.setText("Add");
        } else if (this.languageCode.matches("2")) {
            addButton.setText("Eklemek");
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The popup window takes 80% of the screen width and 60% of its height; on a 1080 by 1920
        // display that is 864 by 1152 pixels, with the cast truncating any fraction.
        getWindow().setLayout((int) (((double) width) * 0.8d), (int) (((double) height) * 0.6d));
        addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The name is checked on each click, so after an error the user can edit the field
                // and try again without reopening the popup.
                if (pop.this.countDevicesNamed(nameInput.getText().toString()) > 0) {
                    if (pop.this.languageCode.matches("0")) {
                        errorText.setText("دستگاهی با این نام وجود دارد");
                        return;
                    } else if (pop.this.languageCode.matches("1")) {
                        errorText.setText("A Device With This Name Is Already Exist ");
                        return;
                    } else if (pop.this.languageCode.matches("2")) {
                        errorText.setText("Bu Adla Bir Cihaz Zaten Var");
                        return;
                    } else {
                        return;
                    }
                }
                DeviceListDbHelper deviceListDbHelper = pop.this.deviceHelper;
                String icon = pop.this.getIntent().getExtras().getString("icon");
                String homeId = pop.this.getIntent().getExtras().getString("home_id");
                String name = nameInput.getText().toString();
                // The new device's index is the number of devices already in this home, so the
                // first device gets "0" and the third gets "2".
                String deviceIndex = String.valueOf(pop.this.deviceHelper.getDevicesByHomeId(pop.this.getIntent().getExtras().getString("home_id")).getCount());
                SQLiteDatabase writableDatabase = deviceListDbHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                // The icon resource ID is what gets stored in the device_id column.
                contentValues.put("device_id", icon);
                contentValues.put("device_home_id", homeId);
                contentValues.put("name", name);
                contentValues.put("Div_index", deviceIndex);
                Log.d("DatabaseHelper", "addData_device_list: Adding" + homeId + "to" + "device_list");
                writableDatabase.insert("device_list", null, contentValues);
                Intent intent = new Intent(pop.this.getApplicationContext(), device_list.class);
                // Passes home_id and home_sim_number on, so device_list opens for the same home.
                intent.putExtra("home_id", pop.this.getIntent().getExtras().getString("home_id"));
                intent.putExtra("home_sim_number", pop.this.getIntent().getExtras().getString("home_sim_number"));
                pop.this.startActivity(intent);
            }
        });
    }
}
