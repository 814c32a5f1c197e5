/*
 * Lets the user register a new remote, burglar-alarm sensor or non-burglar sensor for one home by
 * choosing a two-digit slot and passing a command string such as "REMOTE05#" to sms_manage.
 * onCreate first reads the UI language from LanguageDatabase. It then loads this home's alert rows
 * into parallel per-type lists and wires three buttons. Each button reuses the first row whose
 * status is "0" or, if there is none, takes the slot after the last loaded index. When the
 * activity is started with save_* extras, it asks whether the registration succeeded; on Yes it
 * adds a new row or sets the reused row's status to "1", then opens alert_list.
 */
package com.belrovik.farahooshsmarthome;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

/**
 * Every list starts empty with each new instance and is filled in onCreate from the database, so
 * nothing here outlives the activity.
 */
public class alarm_add_items extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Source of this home's alert rows, which onCreate reads; the confirm dialogs write back
     * through addAlert and updateSensorStatus.
     */
    AlertListHelper database = new AlertListHelper(this);
    /**
     * Set in onCreate to "0", "1" or "2". Every label and dialog branches on it, and a value
     * matching no branch shows no dialog at all.
     */
    public String language;
    ArrayList<String> remoteTypes = new ArrayList<>();
    ArrayList<String> securityTypes = new ArrayList<>();
    ArrayList<String> sensorTypes = new ArrayList<>();
    /**
     * The Indexes, States and Ids lists of one type are parallel: position i in each describes the
     * same database row, in cursor order.
     */
    ArrayList<String> remoteIndexes = new ArrayList<>();
    ArrayList<String> securityIndexes = new ArrayList<>();
    ArrayList<String> sensorIndexes = new ArrayList<>();
    ArrayList<String> remoteStates = new ArrayList<>();
    ArrayList<String> securityStates = new ArrayList<>();
    ArrayList<String> sensorStates = new ArrayList<>();
    ArrayList<String> remoteIds = new ArrayList<>();
    ArrayList<String> securityIds = new ArrayList<>();
    ArrayList<String> sensorIds = new ArrayList<>();
    /**
     * Gets one entry per row whose status is not "0", so its size is the count of active slots
     * checked against the per-type limit.
     */
    ArrayList<String> remoteItems = new ArrayList<>();
    ArrayList<String> securityItems = new ArrayList<>();
    ArrayList<String> sensorItems = new ArrayList<>();
    /**
     * Added into the up_menu container in onCreate.
     */
    TitleBarFragment upMenuFragment = new TitleBarFragment();
    /**
     * Stores one flag column per language; onCreate picks the flagged one.
     */
    LanguageDatabase languageDatabase = new LanguageDatabase(this);

    /**
     * nextIndex, selectedId and found are shared by all three button handlers; each click resets
     * found and selectedId before looking for a freed row.
     */
    String nextIndex = "0", selectedId;
    boolean found;

    /**
     * Used when a freed row was reused. Yes sets row alertId's status to "1" and opens alert_list
     * for the same home. No only dismisses, leaving the row at status "0". The three branches
     * differ only in their button labels.
     */
    private void confirmRegistration(String message, final String alertId) {
        if (language.matches("0")) {
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton("بله", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            database.updateSensorStatus(alertId, "1");
                            // home_id and home_sim_number are forwarded from this activity's own
                            // intent, so alert_list opens on the same home.
                            Intent intent = new Intent(getApplicationContext(), alert_list.class);
                            intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                            intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("نه", null).show();
        } else if (language.matches("1")) {
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            database.updateSensorStatus(alertId, "1");
                            Intent intent = new Intent(getApplicationContext(), alert_list.class);
                            intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                            intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("No", null).show();
        } else if (language.matches("2")) {
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton("evet", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            database.updateSensorStatus(alertId, "1");
                            Intent intent = new Intent(getApplicationContext(), alert_list.class);
                            intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                            intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("hayır", null).show();
        }
    }

    /**
     * On Yes, adds a new alert row for this home, then opens alert_list. alertType is the item
     * type ("REMOTE", "SECURITY" or "SENSOR"), stored as the sensor_name.
     */
    private void confirmRegistrationWithId(String message, final String alertType, final String alertIndex) {
        // The three language branches are identical apart from the Yes/No labels; No adds nothing.
        if (language.matches("0")) {
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton("بله", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The new row's index is the two-digit slot the button handler chose,
                            // for example "05".
                            database.addAlert(getIntent().getExtras().getString("home_id"), alertType, alertIndex);
                            Intent intent = new Intent(getApplicationContext(), alert_list.class);
                            intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                            intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("نه", null).show();
        } else if (language.matches("1")) {
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            database.addAlert(getIntent().getExtras().getString("home_id"), alertType, alertIndex);
                            Intent intent = new Intent(getApplicationContext(), alert_list.class);
                            intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                            intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("No", null).show();
        } else if (language.matches("2")) {
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton("evet", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            database.addAlert(getIntent().getExtras().getString("home_id"), alertType, alertIndex);
                            Intent intent = new Intent(getApplicationContext(), alert_list.class);
                            intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                            intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("hayır", null).show();
        }
    }

    /**
     * Left empty, so the system back press does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Starts sms_manage with msg as the command text plus the home and device extras this activity
     * received. statusCode is "0" for a new slot and "1" for a reused one. deviceId is the reused
     * row's id, or null for a new slot; typeMessage is the item type and index the slot. These are
     * the same save_status, save_id, save_message and save_index keys that onCreate reads back.
     */
    public final void openSmsManage(String msg, String statusCode, String deviceId, String typeMessage, String index) {
        Intent intent = new Intent(getApplicationContext(), sms_manage.class);
        intent.putExtra("home_id", this.getIntent().getExtras().getString("home_id"));
        intent.putExtra("home_sim_number", this.getIntent().getExtras().getString("home_sim_number"));
        intent.putExtra("device_id", this.getIntent().getExtras().getString("device_id"));
        // Tells sms_manage which activity sent the request.
        intent.putExtra("Activity_name", "alarm_add_items");
        intent.putExtra("device_name", this.getIntent().getExtras().getString("device_name"));
        intent.putExtra("msg", msg);
        intent.putExtra("save_status", statusCode);
        intent.putExtra("save_id", deviceId);
        intent.putExtra("save_message", typeMessage);
        intent.putExtra("save_index", index);
        startActivity(intent);
    }

    /**
     * Order matters here: language must be set before the labels and dialogs use it. The click
     * listeners are attached before the lists are filled, but a click can only arrive after
     * onCreate returns, so the handlers always see the loaded lists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_add_items);

        final Button remoteButton = findViewById(R.id.button58);
        final Button securityButton = findViewById(R.id.button59);
        final Button sensorButton = findViewById(R.id.button60);

        getSupportFragmentManager().beginTransaction().add(R.id.up_menu, upMenuFragment).commit();

        // Columns 1..3 hold the Persian, English and Turkish flags; insert a default row while none exists
        boolean firstTime = true;
        while (firstTime) {
            Cursor cur = languageDatabase.getLanguages();
            if (cur.getCount() > 0) {
                // Flags are tested in column order within each row, so when several are "1" the
                // last one wins. With the default row "1","0","0", language becomes "0".
                while (cur.moveToNext()) {
                    if (cur.getString(1).matches("1"))
                        language = "0";
                    if (cur.getString(2).matches("1"))
                        language = "1";
                    if (cur.getString(3).matches("1"))
                        language = "2";
                }
                cur.close();
                firstTime = false;
            } else {
                cur.close();
                // The boolean from insertLanguage becomes the loop flag. True repeats the loop to
                // read the new row; false ends it without setting language.
                firstTime = languageDatabase.insertLanguage("1", "0", "0");
            }
        }

        // Labels are set only for a known code; otherwise the layout's own texts remain.
        if (language.matches("0")) {
            remoteButton.setText("اضافه کردن ریموت ");
            securityButton.setText("اضافه کردن سنسور دزدگیر ");
            sensorButton.setText("اضافه کردن سنسور غیر دزدگیر ");
        } else if (language.matches("1")) {
            remoteButton.setText("Add Remote");
            securityButton.setText("Add Burglar Alarm Sensor");
            sensorButton.setText("Adding Non-burglar Sensor ");
        } else if (language.matches("2")) {
            remoteButton.setText("Uzaktan kumanda eklemesi");
            securityButton.setText("Alarmlı Sensörü Ekle");
            sensorButton.setText("Alarmsız Sensör ekle");
        }

        // Only an intent carrying save_status triggers a confirmation dialog. A plain launch goes
        // straight to the buttons.
        if (getIntent().getExtras().getString("save_status") != null) {
            // "REMOTE" gets the remote wording; "SECURITY", "SENSOR" and any other type share the
            // sensor wording.
            if (getIntent().getExtras().getString("save_message").matches("REMOTE")) {
                // Status "0" means a new slot, so a row is added with the saved type and index.
                // Any other status means a freed row was reused, and its save_id row is
                // reactivated instead.
                if (getIntent().getExtras().getString("save_status").matches("0")) {
                    if (language.matches("0")) {
                        confirmRegistrationWithId("آیا ریموت با موفقیت ثبت شد ؟", getIntent().getExtras().getString("save_message"), getIntent().getExtras().getString("save_index"));
                    } else if (language.matches("1")) {
                        confirmRegistrationWithId("is the remote registerd succsesfully?", getIntent().getExtras().getString("save_message"), getIntent().getExtras().getString("save_index"));
                    } else if (language.matches("2")) {
                        confirmRegistrationWithId("uzaktan kumanda iyice kadettirildi mi?", getIntent().getExtras().getString("save_message"), getIntent().getExtras().getString("save_index"));
                    }
                } else {
                    if (language.matches("0")) {
                        confirmRegistration("آیا ریموت با موفقیت ثبت شد ؟", getIntent().getExtras().getString("save_id"));
                    } else if (language.matches("1")) {
                        confirmRegistration("is the remote registerd succsesfully?", getIntent().getExtras().getString("save_id"));
                    } else if (language.matches("2")) {
                        confirmRegistration("uzaktan kumanda iyice kadettirildi mi?", getIntent().getExtras().getString("save_id"));
                    }
                }
            } else {
                if (getIntent().getExtras().getString("save_status").matches("0")) {
                    if (language.matches("0")) {
                        confirmRegistrationWithId("آیا سنسور با موفقیت ثبت شد؟", getIntent().getExtras().getString("save_message"), getIntent().getExtras().getString("save_index"));
                    } else if (language.matches("1")) {
                        confirmRegistrationWithId("is the sensor registerd succsesfully?", getIntent().getExtras().getString("save_message"), getIntent().getExtras().getString("save_index"));
                    } else if (language.matches("2")) {
                        confirmRegistrationWithId("Sensör başarıyla kayıt oldu mu?", getIntent().getExtras().getString("save_message"), getIntent().getExtras().getString("save_index"));
                    }
                } else {
                    if (language.matches("0")) {
                        confirmRegistration("آیا سنسور با موفقیت ثبت شد؟", getIntent().getExtras().getString("save_id"));
                    } else if (language.matches("1")) {
                        confirmRegistration("is the sensor registerd succsesfully?", getIntent().getExtras().getString("save_id"));
                    } else if (language.matches("2")) {
                        confirmRegistration("Sensör başarıyla kayıt oldu mu?", getIntent().getExtras().getString("save_id"));
                    }
                }
            }
        }
        remoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most 10 active remotes; rows with status "0" do not count. For example, with
                // 10 active rows the limit dialog appears even if freed rows also exist.
                if (remoteItems.size() < 10) {
                    if (remoteItems.size() > 0) {
                        // The default slot follows the last loaded index, whatever that row's
                        // status: a last index of "04" gives 4 + 1 = 5. It stands only if no freed
                        // row is found below.
                        nextIndex = String.valueOf(Integer.valueOf(remoteIndexes.get(remoteIndexes.size() - 1)) + 1);
                    } else {
                        // With no active rows the default is "01", but a freed row found by the
                        // loop still replaces it.
                        nextIndex = "01";
                    }
                    found = false;
                    selectedId = null;
                    // The first row with status "0" in cursor order is reused: its index and id
                    // replace the default, and found is set.
                    for (int i = 0; i < remoteStates.size(); i++)
                        if (remoteStates.get(i).matches("0")) {
                            nextIndex = remoteIndexes.get(i);
                            selectedId = remoteIds.get(i);
                            found = true;
                            break;
                        }

                    // Pads to two digits, so "5" becomes "05", while "10" or a stored "03" stay as
                    // they are.
                    if (nextIndex.length() == 1) {
                        nextIndex = "0" + nextIndex;
                    }
                    // The command is the type, then the slot, then "#", for example "REMOTE05#". A
                    // new slot passes status "0" with a null selectedId; a reused slot passes "1"
                    // with that row's id.
                    if (!found)
                        openSmsManage("REMOTE" + nextIndex + "#", "0", selectedId, "REMOTE", nextIndex);
                    else
                        openSmsManage("REMOTE" + nextIndex + "#", "1", selectedId, "REMOTE", nextIndex);
                } else {
                    showMemoryLimitDialog();
                }
            }
        });
        securityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the remote handler, with a limit of 20 active burglar-alarm
                // sensors and commands starting with "SECURITY".
                if (securityItems.size() < 20) {
                    if (securityItems.size() > 0) {
                        nextIndex = String.valueOf(Integer.valueOf(securityIndexes.get(securityIndexes.size() - 1)) + 1);
                    } else {
                        nextIndex = "01";
                    }
                    found = false;
                    selectedId = null;
                    for (int i = 0; i < securityStates.size(); i++)
                        if (securityStates.get(i).matches("0")) {
                            nextIndex = securityIndexes.get(i);
                            found = true;
                            selectedId = securityIds.get(i);
                            break;
                        }

                    if (nextIndex.length() == 1) {
                        nextIndex = "0" + nextIndex;
                    }
                    if (!found)
                        openSmsManage("SECURITY" + nextIndex + "#", "0", selectedId, "SECURITY", nextIndex);
                    else
                        openSmsManage("SECURITY" + nextIndex + "#", "1", selectedId, "SECURITY", nextIndex);
                } else {
                    showMemoryLimitDialog();
                }
            }
        });
        sensorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps again, with a limit of 15 active non-burglar sensors and commands
                // such as "SENSOR12#".
                if (sensorItems.size() < 15) {
                    if (sensorItems.size() > 0) {
                        nextIndex = String.valueOf(Integer.valueOf(sensorIndexes.get(sensorIndexes.size() - 1)) + 1);
                    } else {
                        nextIndex = "01";
                    }
                    found = false;
                    selectedId = null;
                    for (int i = 0; i < sensorStates.size(); i++)
                        if (sensorStates.get(i).matches("0")) {
                            nextIndex = sensorIndexes.get(i);
                            found = true;
                            selectedId = sensorIds.get(i);
                            break;
                        }

                    if (nextIndex.length() == 1) {
                        nextIndex = "0" + nextIndex;
                    }
                    if (!found)
                        openSmsManage("SENSOR" + nextIndex + "#", "0", selectedId, "SENSOR", nextIndex);
                    else
                        openSmsManage("SENSOR" + nextIndex + "#", "1", selectedId, "SENSOR", nextIndex);
                } else {
                    showMemoryLimitDialog();
                }
            }
        });
        // Any exception while reading is printed and swallowed. The lists then keep whatever rows
        // were added so far, and the handlers work from that partial view.
        try {
            // Columns: 0 id, 2 item type, 3 index, 4 status
            final Cursor res = database.queryByHomeName(getIntent().getExtras().getString("home_id"));
            if (res.getCount() > 0) {
                while (res.moveToNext()) {
                    // Rows whose type is none of the three are skipped. Any status other than "0"
                    // counts as active toward the limit.
                    if (res.getString(2).matches("REMOTE")) {
                        remoteIds.add(res.getString(0));
                        remoteTypes.add("REMOTE");
                        remoteIndexes.add(res.getString(3));
                        remoteStates.add(res.getString(4));
                        if (!res.getString(4).matches("0"))
                            remoteItems.add("REMOTE");
                    } else if (res.getString(2).matches("SECURITY")) {
                        securityIds.add(res.getString(0));
                        securityTypes.add("SECURITY");
                        securityIndexes.add(res.getString(3));
                        securityStates.add(res.getString(4));
                        if (!res.getString(4).matches("0"))
                            securityItems.add("SECURITY");
                    } else if (res.getString(2).matches("SENSOR")) {
                        sensorIds.add(res.getString(0));
                        sensorTypes.add("SENSOR");
                        sensorIndexes.add(res.getString(3));
                        sensorStates.add(res.getString(4));
                        if (!res.getString(4).matches("0"))
                            sensorItems.add("SENSOR");
                    }
                }
            }
            res.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown when a type's active count reaches its limit. The message is the same for all three
     * types, and its only button dismisses the dialog.
     */
    public final void showMemoryLimitDialog() {
        if (language.matches("0"))
            new AlertDialog.Builder(this)
                    .setMessage("بدلیل محدودیت در حافظه دستگاه نمی توانید سنسور جدید اضافه کنید")
                    .setNegativeButton("باشه", null).show();
        else if (language.matches("1"))
            new AlertDialog.Builder(this)
                    .setMessage("You Are Not Able To Add New Sensor Due To Memory Limits")
                    .setNegativeButton("ok", null).show();
        else if (language.matches("2"))
            new AlertDialog.Builder(this)
                    .setMessage("Cihaz Hafızasındaki Kısıtlama Nedeniyle Yeni Sensör Eklenemiyor")
                    .setNegativeButton("tamam", null).show();
    }
}
