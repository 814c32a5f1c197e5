/*
 * Opens the SQLite database file "set_dama" at version 1 and, on first creation, builds a single
 * table that holds a text min and max value for each home_id.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DamaSettingsDatabase extends SQLiteOpenHelper {
    public DamaSettingsDatabase(Context context) {
        super(context, "set_dama", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE set_dama (ID INTEGER PRIMARY KEY AUTOINCREMENT, home_id TEXT ,min_dama TEXT,max_dama TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // An upgrade discards every stored row, because the table is dropped and then rebuilt
        // empty by onCreate.
        database.execSQL("DROP TABLE IF EXISTS 'set_dama'");
        onCreate(database);
    }
}
