/*
 * Keeps one SQLite table named password, in a database of the same name, with status, password,
 * quest and answer text columns behind an autoincrement ID. Callers read every row with queryAll,
 * add a row with insertRecord and later change a row by its ID with updateRecord. Both writes
 * report only whether SQLite changed something. onUpgrade discards the table and recreates it
 * empty.
 */
package com.belrovik.farahooshsmarthome;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class PasswordDbHelper extends SQLiteOpenHelper {

    public PasswordDbHelper(Context context) {
        super(context, "password", null, 1);


    }

    /**
     * Returns every row unfiltered, and the caller is left to close the cursor.
     */
    public final Cursor queryAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("SELECT * FROM password", null);
    }
    public final boolean updateRecord(String id,String status, String password,String quest,String answer) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("status", status);
        contentValues.put("password",password);
        contentValues.put("quest", quest);
        contentValues.put("answer", answer);

        // ID is the autoincrement primary key, so at most one row matches and the result is 0 or
        // 1; an id of "3" with no such row gives false.
        long result = db.update("password", contentValues," ID = ?", new String[]{String.valueOf(id)});
        // update() returns the number of rows changed, so 0 means no row has this ID.
        if (result == 0) {
            return false;
        } else {
            return true;
        }
    }
    public final boolean insertRecord(String status, String password,String quest,String answer) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("status", status);
        contentValues.put("password",password);
        contentValues.put("quest", quest);
        contentValues.put("answer", answer);
        Log.d("DatabaseHelper", "addData: Addingstatustopassword");
        // Each call adds a new row even when an identical one exists, and the caller learns only
        // success or failure, not the new ID.
        long result = db.insert("password", null, contentValues);
        //if data is inserted incorrectly it will return -1
        if (result == -1) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {

        // Indexes as seen through queryAll: 0 ID, 1 status, 2 password, 3 quest, 4 answer.
        String createTable = "CREATE TABLE password (ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "status TEXT " +
                ",password TEXT" +
                ",quest TEXT" +
                ",answer TEXT" +
                " )";
        db.execSQL(createTable);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS 'password'");
        onCreate(db);
    }

}
