/*
 * Creates the "set_voltaj" table, which stores four numbered groups of min_dama, max_dama and sec
 * text values for each home_id; no query or write method is defined in this class.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class VoltageSettingsDatabase extends SQLiteOpenHelper {
    public VoltageSettingsDatabase(Context context) {
        super(context, "set_voltaj", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE set_voltaj (ID INTEGER PRIMARY KEY AUTOINCREMENT, home_id TEXT ,min_dama1 TEXT,max_dama1 TEXT,sec1 TEXT ,min_dama2 TEXT,max_dama2 TEXT,sec2 TEXT ,min_dama3 TEXT,max_dama3 TEXT,sec3 TEXT ,min_dama4 TEXT,max_dama4 TEXT,sec4 TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // An upgrade discards every stored row, as the table is dropped and recreated empty.
        database.execSQL("DROP TABLE IF EXISTS 'set_voltaj'");
        onCreate(database);
    }
}
