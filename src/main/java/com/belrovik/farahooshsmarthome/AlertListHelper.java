/*
 * Stores alarm sensor entries in one SQLite table, alert_list, where each row holds a home name,
 * sensor name, sensor id and status text under an auto-numbered ID. New rows always get status
 * "1". updateSensorStatus later changes the status by ID, and queryByHomeName reads rows back for
 * one home as a cursor the caller must close. Raising the schema version drops the table and
 * builds it again, so stored alerts do not survive an upgrade.
 */
package com.belrovik.farahooshsmarthome;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class AlertListHelper extends SQLiteOpenHelper {

    public AlertListHelper(Context context) {
        // The database file and its table share the name alert_list; raising version 1 makes
        // SQLiteOpenHelper run onUpgrade, which discards every row.
        super(context, "alert_list", null, 1);

    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTable = "CREATE TABLE " + "alert_list" + " ("
                + "ID" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "home_name" + " TEXT ,"
                + "sensor_name" + " TEXT ,"
                + "sensor_id" + " TEXT ,"
                + "sensor_status" + " TEXT)";
        db.execSQL(createTable);

    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        String dropTable = "DROP TABLE IF EXISTS '" + "alert_list" + "'";
        db.execSQL(dropTable);

        // Create tables again
        onCreate(db);
    }
    public boolean addAlert(String home_name, String sensor_name, String sensor_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("home_name",home_name);
        contentValues.put("sensor_name",sensor_name);
        contentValues.put("sensor_id",sensor_id);
        // Every alert starts with status "1"; updateSensorStatus is the only method here that
        // changes it.
        contentValues.put("sensor_status","1");
        Log.d("DatabaseHelper", "addData: Adding" + home_name + "to" + "alert_list");
        long result = db.insert("alert_list",null,contentValues);
        // insert returns -1 when the row could not be stored, so false means nothing was written.
        return result != -1;
    }
    public boolean updateSensorStatus(String id, String status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("sensor_status", status);
        // id is bound to the placeholder and compared with the ID primary key, so at most one row
        // gets the new status.
        long result = db.update("alert_list", cv," "+ "ID" + " = ?", new String[]{String.valueOf(id)});
        return result != -1;
    }
    public Cursor queryByHomeName(String homeNumber) {
        SQLiteDatabase db = this.getWritableDatabase();
        String table = "alert_list";
        String query ="SELECT * FROM " + table + " WHERE " + " home_name " + " = ?";
        // The returned cursor sits before the first row and holds all five columns in table order;
        // the caller owns it and must close it.
        return db.rawQuery(query, new String[]{String.valueOf(homeNumber)});
    }
}
