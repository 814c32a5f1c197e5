/*
 * Stores per-device TV state in a single SQLite table and returns the rows of one device in one
 * home as a Cursor. The table is built on first open, and any version change drops and rebuilds
 * it, so existing rows are lost.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// database class for handling TV data in sqLite
public final class TvDatabaseHelper extends SQLiteOpenHelper {

    public TvDatabaseHelper(Context context)
    {
        super(context, "TV_tabale", null, 1);  //database file named 'TV_tabale', version 1
    }

    @Override
    public final void onCreate(SQLiteDatabase db)
    {
        // All state columns are TEXT, so mute, power, volume and channel are read back as strings.
        db.execSQL("CREATE TABLE TV_tabale (ID INTEGER PRIMARY KEY AUTOINCREMENT, device_id TEXT ,device_home_id TEXT,mute TEXT,power TEXT,vol TEXT,chan TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS 'TV_tabale'");
        this.onCreate(db);
    }

    public final Cursor queryDevices(String home_id, String device_id)   //query for the TV rows of one device in one home
    {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            return db.rawQuery("SELECT * FROM TV_tabale WHERE  device_home_id = ? AND device_id = ?",
                    new String[]{String.valueOf(home_id), String.valueOf(device_id)});
        }
        catch (Exception e) {
            // Callers get null instead of a Cursor when the query throws.
            e.printStackTrace();
            return null;
        }
    }
}
