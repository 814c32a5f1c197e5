/*
 * Stores the device list for each home in a SQLite database, where each row ties a device id and a
 * home id to a display name and a Div_index. Rows are fetched by home, looked up by name within a
 * home, and renamed by Div_index within a home. Upgrades drop the table and rebuild it empty.
 */
package com.belrovik.farahooshsmarthome;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DeviceListDbHelper extends SQLiteOpenHelper {



    public DeviceListDbHelper(Context context) {
        super(context, "device_list", null, 1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTable ="CREATE TABLE device_list (ID INTEGER PRIMARY KEY AUTOINCREMENT, device_id TEXT ,device_home_id TEXT,name TEXT,Div_index TEXT)";
        db.execSQL(createTable);

    }


    /**
     * Returns all rows of one home, or null if the query throws. The caller must close a non-null
     * cursor.
     */
    public Cursor getDevicesByHomeId(String deviceHomeId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM device_list WHERE  device_home_id = ?";
        Cursor data = null;
        try {
            data = db.rawQuery(query, new String[]{String.valueOf(deviceHomeId)});

        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    public Cursor findDevice(String deviceName ,String deviceHomeId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM  device_list WHERE  name = ? And device_home_id = ?";
        // Only the arguments are trimmed, so a name stored with surrounding spaces does not match.
        // A null argument throws instead of returning a cursor.
        return db.rawQuery(query, new String[]{deviceName.trim(), deviceHomeId.trim()});
    }

    /**
     * Renames the row with this Div_index in this home.
     */
    public boolean updateDeviceName(String divIndex,String name,String homeId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name",name);
        // update returns the number of rows changed, and only -1 leads to false. A Div_index with
        // no row in this home therefore still returns true. Rows with the same Div_index in other
        // homes are left unchanged.
        long result = db.update("device_list", contentValues, " Div_index = ? AND device_home_id = ?", new String[]{String.valueOf(divIndex), String.valueOf(homeId)});
        if (result == -1) {


            return false;

        } else {

            return true;

        }
    }
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS 'device_list'");
        onCreate(sqLiteDatabase);
    }
}
