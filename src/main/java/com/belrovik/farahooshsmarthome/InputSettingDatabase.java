/*
 * Keeps per-device input settings in one SQLite table, with four TEXT columns lightA to lightD
 * next to the device and home ids. queryByHomeId returns a cursor over one home's rows, and
 * raising the version drops every stored row.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class InputSettingDatabase extends SQLiteOpenHelper {


    public InputSettingDatabase(Context context) {
        super(context, "inputsetting", null, 1);
    }



    /**
     * A failed query is printed and yields null, so callers must test the result before reading it
     * and close it afterwards.
     */
    public Cursor queryByHomeId(String homeId) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor data = null;
        try {

            data = db.rawQuery("SELECT * FROM inputsetting WHERE  device_home_id = ?", new String[]{String.valueOf(homeId)});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }





    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTable = "CREATE TABLE inputsetting (ID INTEGER PRIMARY KEY AUTOINCREMENT, device_id TEXT ,device_home_id TEXT,lightA TEXT,lightB TEXT,lightC TEXT,lightD TEXT )";
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS 'inputsetting'" );
        onCreate(db);
    }




}
