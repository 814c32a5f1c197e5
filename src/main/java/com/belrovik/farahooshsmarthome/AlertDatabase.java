/*
 * Stores per-home alarm settings in one SQLite table, alert_manage, with one row per device
 * holding its home id, alarm_on and alarm_wks, all as TEXT. queryByHomeId returns a cursor over
 * every row of one home. updateAlarm rewrites the two alarm columns of one row chosen by its ID.
 * The table is created on first open, and any version change drops and rebuilds it, losing every
 * stored row.
 */
package com.belrovik.farahooshsmarthome;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class AlertDatabase extends SQLiteOpenHelper {


    public AlertDatabase(Context context) {
        super(context, "alert_manage", null, 1);
    }


    /**
     * Returns null if the query throws, after printing the stack trace, so callers must check for
     * null and close the cursor when done.
     */
    public Cursor queryByHomeId(String homeId) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor data = null;
        try {

            data = db.rawQuery("SELECT * FROM alert_manage WHERE  device_home_id = ?", new String[]{String.valueOf(homeId)});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }


    public boolean updateAlarm( String id, String alarm_on, String alarm_wks) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();


        cv.put("alarm_on", alarm_on);
        cv.put("alarm_wks", alarm_wks);
        Log.d("DatabaseHelper", "updateData_light_switch_list: Adding" + id + "to" + "alert_manage");

        long result = db.update("alert_manage", cv, " ID = ?", new String[]{String.valueOf(id)});

        if (result == -1) {
            return false;
        } else
            return true;

    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTable = "CREATE TABLE alert_manage (ID INTEGER PRIMARY KEY AUTOINCREMENT, device_id TEXT ,device_home_id TEXT,alarm_on TEXT,alarm_wks TEXT )";
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS 'alert_manage'" );
        onCreate(db);

    }

}
