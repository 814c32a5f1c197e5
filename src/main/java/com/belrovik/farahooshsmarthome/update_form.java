/*
 * Shows a small dialog-sized form for renaming something in the smart-home app, and stores the new
 * name in whichever database the calling screen chooses. The caller's "Activity_name" extra drives
 * everything. The four "_socket" values rename one channel of a device in that device type's own
 * table. Plain device types rename the device through the device list helper. "device_list" edits
 * a home's name and SIM number. The labels are localised from the saved language row, and after a
 * successful save the matching screen is started again with the identifying extras passed back.
 */
package com.belrovik.farahooshsmarthome;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Rename dialog activity; every branch reads its inputs from the launching intent's extras, so
 * callers must supply "name" and "Activity_name", plus the ids each branch uses.
 */
public class update_form extends Activity {

    /**
     * Opened against this activity as context at construction; used only by the "device_list"
     * branch to update a home's name and phone number.
     */
    HomeDatabaseHelper homeDb = new HomeDatabaseHelper(this);
    /**
     * Used by the plain device-type branches (audio, curtain, door and so on) to rename a device
     * row identified by device id and home id.
     */
    DeviceListDbHelper deviceListDb;
    /**
     * Language code taken from the language table: "0", "1" or "2", picking the Persian, English
     * or Turkish labels below.
     */
    public String language;
    /**
     * Like homeDb, created as the activity is constructed, because onCreate reads the language
     * before the other helpers are made.
     */
    LanguageDatabase languageDb = new LanguageDatabase(this);
    /**
     * Prompt label above the name field; its text is set per language.
     */
    TextView promptView;
    /**
     * Helper for the relay table "reley_list", whose rows hold per-channel names edited by the
     * "reley_socket" branch.
     */
    RelayDbHelper releyDb;
    /**
     * Helper for the "RF_list" table edited by the "rfsocket_socket" branch.
     */
    RfListDatabase rfDb;
    /**
     * Helper for the "light_switch_list" table edited by the "lightswitch_socket" branch.
     */
    LightSwitchDbHelper lightSwitchDb;
    /**
     * Helper for the "light_wifi_list" table edited by the "wifi_light_socket" branch.
     */
    LightWifiDbHelper wifiLightDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_form);
        promptView = (TextView) findViewById(R.id.textView12);
        // Declared final so the click listeners below can read the typed text when the button is
        // pressed, not when the form is built.
        final EditText nameEdit = (EditText) findViewById(R.id.editText);
        // Phone field, also read from the listener; it is only made visible for the "device_list"
        // case, where it edits the home's SIM number.
        final EditText phoneEdit = (EditText) findViewById(R.id.edit_phone_number);
        Button saveBtn = (Button) findViewById(R.id.button49);
        Button deleteBtn = (Button) findViewById(R.id.button50);
        findViewById(R.id.textView21);
        // Pre-fills the field with the current name sent by the caller, so the user edits it
        // instead of typing it from scratch.
        nameEdit.setText(getIntent().getExtras().getString("name"));
        // Read the saved language; while the table is empty, insert the default row and read again
        do {
            // Each pass of the loop queries afresh, so after the default row is inserted the next
            // pass finds it and reads it.
            Cursor cursor = languageDb.getLanguages();
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Columns 1 to 3 are flags, one per language; a flag of "1" selects that
                    // language. matches on a plain digit acts as a whole-string equality test, so
                    // "1" matches but "10" does not.
                    if (cursor.getString(1).matches("1")) {
                        language = "0";
                    }
                    // The checks run in order and do not exclude each other, so if several flags
                    // are "1" the later column wins; with flags "1","1","0" the result is "1".
                    if (cursor.getString(2).matches("1")) {
                        language = "1";
                    }
                    if (cursor.getString(3).matches("1")) {
                        language = "2";
                    }
                }
                // After reading the existing rows the loop is left at once, so no default row is
                // inserted once any language row exists.
                cursor.close();
                break;
            }
            // Reached only when the table was empty; the loop condition then inserts the default
            // row ("1","0","0"), which selects language "0", and runs again as long as that insert
            // reports success.
            cursor.close();
        } while (languageDb.insertLanguage("1", "0", "0"));
        // Only the three known codes set label text; any other value leaves the layout's own text
        // in place.
        if (language.matches("0")) {
            promptView.setText("نام موردنظر را وارد کنید ");
            saveBtn.setText("ثبت");
            deleteBtn.setText("حذف");
        } else if (language.matches("1")) {
            promptView.setText("Enter the name ");
            saveBtn.setText("Done");
            deleteBtn.setText("Delete");
        } else if (language.matches("2")) {
            promptView.setText("adı yazınız");
            saveBtn.setText("kaydet");
            deleteBtn.setText("silmek");
        }
        // The per-table helpers are created here, after the content view is set, and are kept in
        // fields so the save listener can open their writable databases.
        releyDb = new RelayDbHelper(this);
        rfDb = new RfListDatabase(this);
        lightSwitchDb = new LightSwitchDbHelper(this);
        wifiLightDb = new LightWifiDbHelper(this);
        deviceListDb = new DeviceListDbHelper(this);
        // Reads the screen size in pixels so the activity window can be shrunk to look like a
        // dialog.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The window takes 80% of the screen width and 60% of the height; on a 1080 by 1920 screen
        // that is 864 by 1152 pixels, truncated toward zero by the int casts.
        getWindow().setLayout((int) (width * .8), (int) (height * .6));
        // The channel-rename screens hide the delete button, so from there the form only renames.
        // matches needs the whole string to match, so "reley_socket" is never taken for "reley".
        if (getIntent().getExtras().getString("Activity_name").matches("reley_socket") || getIntent().getExtras().getString("Activity_name").matches("lightswitch_socket") || getIntent().getExtras().getString("Activity_name").matches("wifi_light_socket") || getIntent().getExtras().getString("Activity_name").matches("rfsocket_socket"))
            deleteBtn.setVisibility(View.INVISIBLE);
        else if (getIntent().getExtras().getString("Activity_name").matches("device_list")) {
            deleteBtn.setVisibility(View.INVISIBLE);
            phoneEdit.setVisibility(View.VISIBLE);
            phoneEdit.setText(getIntent().getExtras().getString("home_sim_number"));
        }
        // The save handler picks exactly one branch by comparing "Activity_name" against each
        // known value in turn; for a value with no branch nothing is saved and no screen is
        // started.
        saveBtn.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View view) {
                                          // Channel rename on a relay: "id" names the table row
                                          // and "parameter" names which channel column gets the
                                          // new name.
                                          if (getIntent().getExtras().getString("Activity_name").matches("reley_socket")) {
                                              String id = getIntent().getExtras().getString("id");
                                              String name = nameEdit.getText().toString();
                                              // The parameter picks the column: "0" is the
                                              // all-channels name, and "1" to "4" are channels A
                                              // to D. For example, parameter "2" with name
                                              // "Kitchen" puts only lightB_name = "Kitchen" into
                                              // the update.
                                              String parameter = getIntent().getExtras().getString("parameter");
                                              SQLiteDatabase db = releyDb.getWritableDatabase();
                                              ContentValues values = new ContentValues();
                                              if (parameter.matches("0")) {
                                                  values.put("lightALL_name", name);
                                              }
                                              if (parameter.matches("1")) {
                                                  values.put("lightA_name", name);
                                              }
                                              if (parameter.matches("2")) {
                                                  values.put("lightB_name", name);
                                              }
                                              if (parameter.matches("3")) {
                                                  values.put("lightC_name", name);
                                              }
                                              if (parameter.matches("4")) {
                                                  values.put("lightD_name", name);
                                              }
                                              // Updates only the row whose ID equals the "id"
                                              // extra, through a bound argument rather than text
                                              // spliced into the SQL. The result of update is
                                              // compared with -1 before the relay screen is
                                              // reopened.
                                              if (db.update("reley_list", values, " ID = ?", new String[]{String.valueOf(id)}) != -1) {
                                                  Intent intent = new Intent(getApplicationContext(), reley.class);
                                                  intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                                                  intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                                  intent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
                                                  intent.putExtra("device_name", getIntent().getExtras().getString("device_name"));
                                                  // The relay screen is reopened with Activity_name
                                                  // "reley" and the device name passed back unchanged,
                                                  // since here only a channel was renamed, not the
                                                  // device.
                                                  intent.putExtra("Activity_name", "reley");
                                                  startActivity(intent);
                                              }
                                          } else if (getIntent().getExtras().getString("Activity_name").matches("lightswitch_socket")) {
                                              String id = getIntent().getExtras().getString("id");
                                              String name = nameEdit.getText().toString();
                                              String parameter = getIntent().getExtras().getString("parameter");
                                              SQLiteDatabase db = lightSwitchDb.getWritableDatabase();
                                              ContentValues values = new ContentValues();
                                              if (parameter.matches("0")) {
                                                  values.put("lightALL_name", name);
                                              }
                                              if (parameter.matches("1")) {
                                                  values.put("lightA_name", name);
                                              }
                                              if (parameter.matches("2")) {
                                                  values.put("lightB_name", name);
                                              }
                                              if (parameter.matches("3")) {
                                                  values.put("lightC_name", name);
                                              }
                                              if (parameter.matches("4")) {
                                                  values.put("lightD_name", name);
                                              }
                                              if (db.update("light_switch_list", values, " ID = ?", new String[]{String.valueOf(id)}) != -1) {
                                                  Intent intent = new Intent(getApplicationContext(), lightswitch.class);
                                                  intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                                                  intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                                  intent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
                                                  intent.putExtra("device_name", getIntent().getExtras().getString("device_name"));
                                                  intent.putExtra("Activity_name", "lightswitch");
                                                  startActivity(intent);
                                              }
                                          } else if (getIntent().getExtras().getString("Activity_name").matches("wifi_light_socket")) {
                                              String id = getIntent().getExtras().getString("id");
                                              String name = nameEdit.getText().toString();
                                              String parameter = getIntent().getExtras().getString("parameter");
                                              SQLiteDatabase db = wifiLightDb.getWritableDatabase();
                                              ContentValues values = new ContentValues();
                                              if (parameter.matches("0")) {
                                                  values.put("lightALL_name", name);
                                              }
                                              if (parameter.matches("1")) {
                                                  values.put("lightA_name", name);
                                              }
                                              if (parameter.matches("2")) {
                                                  values.put("lightB_name", name);
                                              }
                                              if (parameter.matches("3")) {
                                                  values.put("lightC_name", name);
                                              }
                                              if (parameter.matches("4")) {
                                                  values.put("lightD_name", name);
                                              }
                                              if (db.update("light_wifi_list", values, " ID = ?", new String[]{String.valueOf(id)}) != -1) {
                                                  Intent intent = new Intent(getApplicationContext(), wifi_light.class);
                                                  intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                                                  intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                                  intent.putExtra("device_name", getIntent().getExtras().getString("device_name"));
                                                  intent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
                                                  intent.putExtra("Activity_name", "wifi_light");
                                                  startActivity(intent);
                                              }
                                          } else if (getIntent().getExtras().getString("Activity_name").matches("rfsocket_socket")) {
                                              String id = getIntent().getExtras().getString("id");
                                              String name = nameEdit.getText().toString();
                                              String parameter = getIntent().getExtras().getString("parameter");
                                              SQLiteDatabase db = rfDb.getWritableDatabase();
                                              ContentValues values = new ContentValues();
                                              if (parameter.matches("0")) {
                                                  values.put("lightALL_name", name);
                                              }
                                              if (parameter.matches("1")) {
                                                  values.put("lightA_name", name);
                                              }
                                              if (parameter.matches("2")) {
                                                  values.put("lightB_name", name);
                                              }
                                              if (parameter.matches("3")) {
                                                  values.put("lightC_name", name);
                                              }
                                              if (parameter.matches("4")) {
                                                  values.put("lightD_name", name);
                                              }
                                              if (db.update("RF_list", values, " ID = ?", new String[]{String.valueOf(id)}) != -1) {
                                                  Intent intent = new Intent(getApplicationContext(), rfsocket.class);
                                                  intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                                                  intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                                  intent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
                                                  intent.putExtra("device_name", getIntent().getExtras().getString("device_name"));
                                                  intent.putExtra("Activity_name", "rfsocket");
                                                  startActivity(intent);
                                              }
                                          } else if (getIntent().getExtras().getString("Activity_name").matches("audio")) {
                                              if (deviceListDb.updateDeviceName(getIntent().getExtras().getString("device_id"), nameEdit.getText().toString(), getIntent().getExtras().getString("home_id"))) {
                                                  Intent intent = new Intent(getApplicationContext(), audio.class);
                                                  intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                                                  intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                                  intent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
                                                  intent.putExtra("Activity_name", getIntent().getExtras().getString("Activity_name"));
                                                  // Unlike the channel branches, the device screen
                                                  // gets the newly typed name as "device_name", so it
                                                  // shows the new title at once. Activity_name is
                                                  // passed through as received.
                                                  intent.putExtra("device_name", nameEdit.getText().toString());

                                                  startActivity(intent);
                                              }
                                          } else if (getIntent().getExtras().getString("Activity_name").matches("curtain")) {
                                              if (deviceListDb.updateDeviceName(getIntent().getExtras().getString("device_id"), nameEdit.getText().toString(), getIntent().getExtras().getString("home_id"))) {
                                                  Intent intent = new Intent(getApplicationContext(), curtain.class);
                                                  intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                                                  intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                                  intent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
                                                  intent.putExtra("Activity_name", getIntent().getExtras().getString("Activity_name"));
                                                  intent.putExtra("device_name", nameEdit.getText().toString());
                                                  startActivity(intent);
                                              }
                                          } else if (getIntent().getExtras().getString("Activity_name").matches("door")) {
                                              // Device rename for a door; the door screen opens
                                              // only after the device list helper reports the
                                              // update succeeded.
                                              if (deviceListDb.updateDeviceName(getIntent().getExtras().getString("device_id"), nameEdit.getText().toString(), getIntent().getExtras().getString("home_id"))) {
                                                  Intent intent = new Intent(getApplicationContext(), door.class);
                                                  intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                                                  intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                                  intent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
                                                  intent.putExtra("Activity_name", getIntent().getExtras().getString("Activity_name"));
                                                  intent.putExtra("device_name", nameEdit.getText().toString());

                                                  startActivity(intent);
                                              }
                                          } else if (getIntent().getExtras().getString("Activity_name").matches("reley")) {
                                              if (deviceListDb.updateDeviceName(getIntent().getExtras().getString("device_id"), nameEdit.getText().toString(), getIntent().getExtras().getString("home_id"))) {
                                                  Intent intent = new Intent(getApplicationContext(), reley.class);
                                                  intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                                                  intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                                  intent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
                                                  intent.putExtra("Activity_name", getIntent().getExtras().getString("Activity_name"));
                                                  intent.putExtra("device_name", nameEdit.getText().toString());
                                                  startActivity(intent);
                                              }
                                          } else if (getIntent().getExtras().getString("Activity_name").matches("lightswitch")) {
                                              // Device rename for a light switch device, returning
                                              // to the light switch screen with the new device
                                              // name.
                                              if (deviceListDb.updateDeviceName(getIntent().getExtras().getString("device_id"), nameEdit.getText().toString(), getIntent().getExtras().getString("home_id"))) {
                                                  Intent intent = new Intent(getApplicationContext(), lightswitch.class);
                                                  intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                                                  intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                                  intent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
                                                  intent.putExtra("Activity_name", getIntent().getExtras().getString("Activity_name"));
                                                  intent.putExtra("device_name", nameEdit.getText().toString());

                                                  startActivity(intent);
                                              }
                                          } else if (getIntent().getExtras().getString("Activity_name").matches("rfsocket")) {
                                              // Device rename for an RF socket device, returning
                                              // to the RF socket screen.
                                              if (deviceListDb.updateDeviceName(getIntent().getExtras().getString("device_id"), nameEdit.getText().toString(), getIntent().getExtras().getString("home_id"))) {
                                                  Intent intent = new Intent(getApplicationContext(), rfsocket.class);
                                                  intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                                                  intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                                  intent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
                                                  intent.putExtra("Activity_name", getIntent().getExtras().getString("Activity_name"));
                                                  intent.putExtra("device_name", nameEdit.getText().toString());

                                                  startActivity(intent);
                                              }
                                          } else if (getIntent().getExtras().getString("Activity_name").matches("roller")) {
                                              // Device rename for a roller; same
                                              // update-then-restart steps as the other device
                                              // types.
                                              if (deviceListDb.updateDeviceName(getIntent().getExtras().getString("device_id"), nameEdit.getText().toString(), getIntent().getExtras().getString("home_id"))) {
                                                  Intent intent = new Intent(getApplicationContext(), roller.class);
                                                  intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                                                  intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                                  intent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
                                                  intent.putExtra("Activity_name", getIntent().getExtras().getString("Activity_name"));
                                                  intent.putExtra("device_name", nameEdit.getText().toString());

                                                  startActivity(intent);
                                              }
                                          } else if (getIntent().getExtras().getString("Activity_name").matches("wifi_light")) {
                                              // Device rename for a Wi-Fi light device; as with
                                              // "reley", this is the whole device, not a channel,
                                              // which is the "wifi_light_socket" branch.
                                              if (deviceListDb.updateDeviceName(getIntent().getExtras().getString("device_id"), nameEdit.getText().toString(), getIntent().getExtras().getString("home_id"))) {
                                                  Intent intent = new Intent(getApplicationContext(), wifi_light.class);
                                                  intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                                                  intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                                  intent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
                                                  intent.putExtra("Activity_name", getIntent().getExtras().getString("Activity_name"));
                                                  intent.putExtra("device_name", nameEdit.getText().toString());

                                                  startActivity(intent);
                                              }
                                          } else if (getIntent().getExtras().getString("Activity_name").matches("tv")) {
                                              // Device rename for a TV device, reopening the TV
                                              // screen with the new name.
                                              if (deviceListDb.updateDeviceName(getIntent().getExtras().getString("device_id"), nameEdit.getText().toString(), getIntent().getExtras().getString("home_id"))) {
                                                  Intent intent = new Intent(getApplicationContext(), tv.class);
                                                  intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                                                  intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                                  intent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
                                                  intent.putExtra("Activity_name", getIntent().getExtras().getString("Activity_name"));
                                                  intent.putExtra("device_name", nameEdit.getText().toString());

                                                  startActivity(intent);
                                              }
                                          } else if (getIntent().getExtras().getString("Activity_name").matches("cool")) {
                                              // Device rename for a cooling device, reopening its
                                              // screen with the new name.
                                              if (deviceListDb.updateDeviceName(getIntent().getExtras().getString("device_id"), nameEdit.getText().toString(), getIntent().getExtras().getString("home_id"))) {
                                                  Intent intent = new Intent(getApplicationContext(), cool.class);
                                                  intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                                                  intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                                  intent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
                                                  intent.putExtra("Activity_name", getIntent().getExtras().getString("Activity_name"));
                                                  intent.putExtra("device_name", nameEdit.getText().toString());

                                                  startActivity(intent);
                                              }
                                          } else if (getIntent().getExtras().getString("Activity_name").matches("device_list")) {
                                              if (homeDb.updateHome(getIntent().getExtras().getString("home_id"), nameEdit.getText().toString(), phoneEdit.getText().toString())) {
                                                  Intent intent = new Intent(getApplicationContext(), first.class);
                                                  startActivity(intent);
                                              }
                                          }
                                      }
                                  }
        );
        // Delete does nothing itself; it opens a confirmation screen and passes along every
        // identifying extra it received. It is only reachable when the button was left visible,
        // which means for the device-type values.
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras copied here are the same home, SIM, device and Activity_name values
                // the caller sent. The name is the original "device_name" extra, not the edited
                // text, so the confirmation works on the record as stored.
                Intent intent = new Intent(getApplicationContext(), delete_question.class);
                intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                intent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
                intent.putExtra("Activity_name", getIntent().getExtras().getString("Activity_name"));
                intent.putExtra("device_name", getIntent().getExtras().getString("device_name"));
                startActivity(intent);
            }
        });
    }


}
