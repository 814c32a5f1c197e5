/*
 * Keeps each saved home as a row in one SQLite table, manage_home, holding an auto-increment ID, a
 * home name, a user number, a device number and last-login text. Reads return raw Cursors that the
 * caller owns and must close. Inserts, updates and deletes report success as a boolean taken from
 * SQLite's row id or changed-row count.
 */
package com.belrovik.farahooshsmarthome;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class HomeDatabaseHelper extends SQLiteOpenHelper {
    public HomeDatabaseHelper(Context context) {
        // The database file is also named manage_home and is at schema version 1; raising that
        // number makes onUpgrade run on existing installs.
        super(context, "manage_home", null, 1);
    }

    public Cursor getAllHomes() {
        // Even reads open the writable database, and the returned Cursor stays open until the
        // caller closes it.
        return this.getWritableDatabase().rawQuery("SELECT * FROM manage_home", null);
    }

    public Cursor getHomesByDevice(String device_number) {
        // device_number is trimmed before it is bound, so it must not be null, and a stored value
        // with surrounding spaces will not match.
        return this.getWritableDatabase().rawQuery("SELECT * FROM  manage_home WHERE  device_number = ?", new String[]{device_number.trim()});
    }

    public Cursor getHomesByDeviceOrName(String device_number, String homeName) {
        // homeName passes through String.valueOf, so a null name binds the text "null" instead of
        // throwing; a row is returned if either column matches.
        return this.getWritableDatabase().rawQuery("SELECT * FROM  manage_home WHERE  device_number = ? OR home_name= ?", new String[]{device_number.trim(), String.valueOf(homeName)});
    }

    public boolean insertHome(String home_name, String phone_number, String device_number) {
        SQLiteDatabase sqliteDB = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("home_name", home_name);
        // The phone_number argument is stored in the user_number column.
        contentValues.put("user_number", phone_number);
        contentValues.put("device_number", device_number);
        // last_login is the insert time as a two-digit year, month, day and 24-hour time in the
        // device's default time zone.
        contentValues.put("last_login", new SimpleDateFormat("yy/MM/dd HH:mm:ss").format(new Date()));
        Log.d("DatabaseHelper", "addData: Adding" + home_name + "tomanage_home");
        // insert returns -1 on failure, which becomes false; any other value is the new row's id.
        return sqliteDB.insert("manage_home", null, contentValues) != -1L;
    }

    public Cursor getHomeById(String home_id) {
        return this.getWritableDatabase().rawQuery("SELECT * FROM  manage_home WHERE  ID = ?", new String[]{home_id.trim()});
    }

    public boolean updateDeviceNumber(String ID, String device_number) {
        SQLiteDatabase sqliteDB = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("device_number", device_number);
        // update returns the number of changed rows, so an ID with no matching row gives false.
        return sqliteDB.update("manage_home", contentValues, " ID = ?", new String[]{String.valueOf(ID)}) > 0;
    }

    public boolean updateHome(String ID, String home_name, String sim_number) {
        SQLiteDatabase sqliteDB = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("home_name", home_name);
        // The sim_number argument overwrites the device_number column.
        contentValues.put("device_number", sim_number);
        return sqliteDB.update("manage_home", contentValues, " ID = ?", new String[]{String.valueOf(ID)}) > 0;
    }

    public boolean deleteHome(String ID) {
        SQLiteDatabase sqliteDB = this.getWritableDatabase();
        return sqliteDB.delete("manage_home", "ID = ?", new String[]{String.valueOf(ID)}) > 0;
    }

    @Override
    public final void onCreate(SQLiteDatabase sqliteDB) {
        String createTable = "CREATE TABLE manage_home (ID INTEGER PRIMARY KEY AUTOINCREMENT, home_name TEXT ,user_number TEXT,device_number TEXT,last_login TEXT)";
        sqliteDB.execSQL(createTable);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqliteDB, int oldVersion, int newVersion) {
        // Upgrading drops the table together with every saved home and then recreates it empty
        // through onCreate.
        sqliteDB.execSQL("DROP TABLE IF EXISTS 'manage_home'");
        this.onCreate(sqliteDB);
    }
}
