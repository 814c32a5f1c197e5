/*
 * Opens the SQLite database "users" at schema version 1 and creates one users table with an
 * auto-numbered ID and the text columns home_id, username and user_number.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class UsersDatabaseHelper extends SQLiteOpenHelper {

    public UsersDatabaseHelper(Context context) {
        super(context, "users", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE users (ID INTEGER PRIMARY KEY AUTOINCREMENT, home_id TEXT ,username TEXT,user_number TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change deletes every stored row.
        db.execSQL("DROP TABLE IF EXISTS 'users'");
        onCreate(db);
    }
}
