/*
 * Keeps timer entries for devices in a local SQLite table named timer_list, with one text column
 * per field plus an auto-incremented ID. Rows are added with insertTimer, read per home and device
 * with queryTimers, and rewritten by ID with updateTimer. Each call opens the database through
 * this helper.
 */
package com.belrovik.farahooshsmarthome;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class TimerListDatabase extends SQLiteOpenHelper {

    public TimerListDatabase(Context context) {
        // The database file and the table are both named timer_list. Raising the version above 1
        // makes SQLiteOpenHelper call onUpgrade on databases that already exist.
        super(context, "timer_list", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE timer_list (ID INTEGER PRIMARY KEY AUTOINCREMENT, device_id TEXT ,device_home_id TEXT,itemname TEXT,day TEXT,time_start TEXT,time_end TEXT,stat TEXT,reley TEXT,timer_home_counter TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade discards every stored timer and rebuilds an empty table through onCreate.
        db.execSQL("DROP TABLE IF EXISTS 'timer_list'");
        this.onCreate(db);
    }

    public final boolean insertTimer(String device_id,String device_home_id, String itemname, String day, String time_start, String time_end,String stat, String reley,String timer_home_counter) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("device_id", device_id);
        values.put("device_home_id", device_home_id);
        values.put("itemname", itemname);
        values.put("day", day);
        values.put("time_start", time_start);
        values.put("time_end", time_end);
        values.put("stat", stat);
        values.put("reley", reley);
        values.put("timer_home_counter", timer_home_counter);
        // SQLiteDatabase.insert returns -1 when the row is not written, so true means the insert
        // succeeded.
        return db.insert("timer_list", null, values) != -1L;
    }

    public final Cursor queryTimers(String home_id,String device_id){
        SQLiteDatabase db=this.getWritableDatabase();
        try {
            // The caller receives the open cursor and is responsible for closing it. A null id is
            // bound as the text "null" by String.valueOf.
            return db.rawQuery("SELECT * FROM timer_list WHERE  device_home_id = ? AND device_id = ?", new String[]{String.valueOf(home_id), String.valueOf(device_id)});

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public final boolean updateTimer(String ID, String device_id,String device_home_id, String itemname, String day, String time_start, String time_end,String stat, String reley) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("device_id", device_id);
        values.put("device_home_id", device_home_id);
        values.put("itemname", itemname);
        values.put("day", day);
        values.put("time_start", time_start);
        values.put("time_end", time_end);
        values.put("stat", stat);
        values.put("reley", reley);
        Log.d("DatabaseHelper","updateData_timer_list: Adding"+device_home_id+"totimer_list");
        // timer_home_counter is left unchanged here. The result is true when at least one row with
        // that ID changed, and false when none matched.
        return db.update("timer_list", values," ID = ?", new String[]{String.valueOf(ID)}) > 0  ;


    }

}
