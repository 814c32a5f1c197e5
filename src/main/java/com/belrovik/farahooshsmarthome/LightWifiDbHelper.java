/*
 * Keeps a local SQLite database with one table of light devices, keyed by home id and device id.
 * Each row holds an all-lights value, four light values (A to D) and a name for each of them. The
 * table is created on first open. On a version upgrade it is dropped and rebuilt empty, so stored
 * rows are lost. queryDevices returns the matching rows, or null if the query throws.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class LightWifiDbHelper extends SQLiteOpenHelper {
    public LightWifiDbHelper(Context context) {
        super(context,"light_wifi_list", null, 1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTable ="CREATE TABLE light_wifi_list (ID INTEGER PRIMARY KEY AUTOINCREMENT, device_id TEXT ,device_home_id TEXT,all_s TEXT,lightA TEXT,lightB TEXT,lightC TEXT,lightD TEXT,lightALL_name TEXT,lightA_name TEXT,lightB_name TEXT,lightC_name TEXT,lightD_name TEXT )";
        db.execSQL(createTable);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped before onCreate runs again, because CREATE TABLE has no IF NOT
        // EXISTS and would fail if the old table were still there.
        db.execSQL("DROP TABLE IF EXISTS '" + "light_wifi_list" + "'");
        onCreate(db);


    }
    // Return a cursor for existing devices.
    public Cursor queryDevices(String home_id,String device_id) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            String query = "SELECT * FROM light_wifi_list WHERE  device_home_id = ? AND device_id = ?";
            // String.valueOf turns a null id into the text "null", so a null argument matches rows
            // storing that text instead of failing. The caller owns the returned cursor and must
            // close it.
            return db.rawQuery(query, new String[]{String.valueOf(home_id), String.valueOf(device_id)});
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
