/*
 * Defines the SQLite store for device lists: one table of device id, owning home id and name. It
 * is created on first open and dropped and recreated on any version change, and has no query
 * methods of its own.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DeviceListDatabase extends SQLiteOpenHelper {


    public DeviceListDatabase(Context context) {
        super(context, "device_list", null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTable ="CREATE TABLE device_list (ID INTEGER PRIMARY KEY AUTOINCREMENT, device_id TEXT ,device_home_id TEXT,name TEXT)";

        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS 'device_list'" );
        onCreate(db);

    }

}
