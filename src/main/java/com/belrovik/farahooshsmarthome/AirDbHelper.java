/*
 * Keeps air-conditioner state rows in their own SQLite database and looks them up by home id and
 * device id. Each row holds cooling or heating mode, power, volume and fan, all stored as text.
 * The schema is version 1, and any upgrade drops the table and rebuilds it empty.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AirDbHelper extends SQLiteOpenHelper {



    public AirDbHelper(Context context) {
        super(context, "air_tabale", null, 1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTable ="CREATE TABLE air_tabale (ID INTEGER PRIMARY KEY AUTOINCREMENT, device_id TEXT ,device_home_id TEXT,cool_heat TEXT,power TEXT,vol TEXT,fan TEXT )";
        db.execSQL(createTable);

    }


    /**
     * Returns a cursor over every row that matches both ids, or null if the query throws. The
     * caller owns a non-null cursor and must close it.
     */
    public Cursor getAirState(String deviceHomeId,String device_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM air_tabale WHERE  device_home_id = ? AND device_id = ?";
        Cursor data = null;
        try {
            data = db.rawQuery(query, new String[]{String.valueOf(deviceHomeId), String.valueOf(device_id)});

        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS 'air_tabale'");
        onCreate(sqLiteDatabase);
    }
}
