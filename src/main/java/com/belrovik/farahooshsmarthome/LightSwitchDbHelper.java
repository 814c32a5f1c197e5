/*
 * Opens a SQLite database file and a table, both named light_switch_list, that hold one row per
 * switch device with a state and a name for an all channel and for four lights A to D. queryDevice
 * selects the rows of one home and device. The lightswitch screen reads its row through
 * queryDevice and inserts missing rows through getWritableDatabase directly.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class LightSwitchDbHelper extends SQLiteOpenHelper {

    public LightSwitchDbHelper(Context context) {
        // Version 1; onUpgrade runs only when this number is raised.
        super(context, "light_switch_list", null, 1);


    }

    /**
     * Returns null if rawQuery throws, since the exception is only printed and list keeps its
     * initial value.
     */
    public final Cursor queryDevice(String home_id,String device_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor list = null;
        try {

            list = db.rawQuery("SELECT * FROM light_switch_list WHERE  device_home_id = ? AND device_id = ?", new String[]{String.valueOf(home_id), String.valueOf(device_id)});

        } catch (Exception e) {

            e.printStackTrace();
        }
        return list;
    }
    @Override
    public final void onCreate(SQLiteDatabase db) {

        // The column order fixes the indexes callers read: 0 ID, 1 device_id, 2 device_home_id, 3
        // all_s, 4 to 7 lightA to lightD, 8 lightALL_name, and 9 to 12 lightA_name to lightD_name.
        String createTable = "CREATE TABLE light_switch_list (ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "device_id TEXT " +
                ",device_home_id TEXT" +

                ",all_s TEXT" +

                ",lightA TEXT " +
                ",lightB TEXT " +
                ",lightC TEXT" +
                ",lightD TEXT" +
                ",lightALL_name TEXT" +
                ",lightA_name TEXT" +
                ",lightB_name TEXT" +
                ",lightC_name TEXT" +
                ",lightD_name TEXT" +
                " )";
        db.execSQL(createTable);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping before recreating discards every stored row, so an upgrade resets each device
        // to having no saved state or names.
        db.execSQL("DROP TABLE IF EXISTS 'light_switch_list'");
        onCreate(db);
    }

}
