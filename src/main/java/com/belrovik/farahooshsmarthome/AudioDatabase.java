/*
 * Holds audio device state per home and device in one SQLite table whose state columns are all
 * TEXT. queryByHomeAndDevice selects the rows matching both ids. The table is built on first open
 * and wiped and rebuilt whenever the version number changes.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AudioDatabase extends SQLiteOpenHelper{
    public AudioDatabase(Context context) {
        super(context, "audio_tabale", null, 1);

    }

    /**
     * Both ids must match; on a query error the stack trace is printed and null is returned
     * instead of a cursor.
     */
    public Cursor queryByHomeAndDevice(String homeId, String deviceId) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor data = null;
        try {

            data = db.rawQuery("SELECT * FROM audio_tabale WHERE  device_home_id = ? AND device_id = ?", new String[]{String.valueOf(homeId), String.valueOf(deviceId)});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTable = "CREATE TABLE audio_tabale (ID INTEGER PRIMARY KEY AUTOINCREMENT, device_id TEXT ,device_home_id TEXT,mute TEXT,power TEXT,vol TEXT,chan TEXT,play TEXT,pus TEXT)";
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS 'audio_tabale'" );
        onCreate(db);

    }
}
