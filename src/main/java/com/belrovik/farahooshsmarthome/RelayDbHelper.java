/*
 * Stores relay devices in a SQLite table named reley_list, in a database file of the same name.
 * Each row holds device and home IDs, state and name columns for an all channel and four lights,
 * and five *_sec text columns. insertRelay writes a row with the *_sec columns fixed to "01", and
 * queryByHomeId returns all rows of one home. The input setting screens query first and insert a
 * default row only when the home has none.
 */
package com.belrovik.farahooshsmarthome;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class RelayDbHelper extends SQLiteOpenHelper {

    public RelayDbHelper(Context context) {
        // Version 1; raising it makes onUpgrade drop the table and lose every relay row.
        super(context, "reley_list", null, 1);


    }

    /**
     * Filters on home only, so every device of that home comes back. On an exception the error is
     * printed and null is returned.
     */
    public final Cursor queryByHomeId(String home_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor list = null;
        try {

            list = db.rawQuery("SELECT * FROM reley_list WHERE  device_home_id = ?", new String[]{String.valueOf(home_id)});

        } catch (Exception e) {

            e.printStackTrace();
        }
        return list;
    }
    /**
     * deviceId goes to device_id, homeId to device_home_id, allState to all_s, allName to
     * lightALL_name, and lightAName to lightDName to lightA_name to lightD_name.
     */
    public final boolean insertRelay(String deviceId,String homeId, String allState,String lightA,String lightB,String lightC,String lightD, String allName,String lightAName,String lightBName,String lightCName,String lightDName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("device_id", deviceId);
        contentValues.put("device_home_id",homeId);
        contentValues.put("all_s", allState);
        contentValues.put("lightA", lightA);
        contentValues.put("lightB", lightB);
        contentValues.put("lightC", lightC);
        contentValues.put("lightD", lightD);
        contentValues.put("lightALL_name",allName);
        contentValues.put("lightA_name",lightAName);
        contentValues.put("lightB_name",lightBName);
        contentValues.put("lightC_name",lightCName);
        contentValues.put("lightD_name",lightDName);
        // The five *_sec columns take no arguments, so every inserted row starts with "01" in each
        // of them.
        contentValues.put("all_sec","01");
        contentValues.put("l1_sec","01");
        contentValues.put("l2_sec","01");
        contentValues.put("l3_sec","01");
        contentValues.put("l4_sec","01");
        Log.d("DatabaseHelper", "addData_rf_list: Adding" + homeId + "toreley_list");
        // No check for an existing device and home pair is made, so each successful call adds one
        // more row; false comes only from a -1 result.
        long result = db.insert("reley_list", null, contentValues);
        //if data is inserted incorrectly it will return -1
        if (result == -1) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {

        // Indexes callers read: 0 ID, 1 device_id, 2 device_home_id, 3 all_s, 4 to 7 lightA to
        // lightD, 8 lightALL_name, 9 to 12 lightA_name to lightD_name, and 13 to 17 all_sec and
        // l1_sec to l4_sec.
        String createTable = "CREATE TABLE reley_list (ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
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
                ",all_sec TEXT" +
                ",l1_sec TEXT" +
                ",l2_sec TEXT" +
                ",l3_sec TEXT" +
                ",l4_sec TEXT" +
                " )";
        db.execSQL(createTable);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS 'reley_list'");
        onCreate(db);
    }

}
