/*
 * Stores open and close text values for each home_id in the "set_lcd" table. updateLcdSettings
 * rewrites both values of one row, chosen by its ID, and reports whether that row existed.
 */
package com.belrovik.farahooshsmarthome;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class LcdSettingsDatabase extends SQLiteOpenHelper {
    public LcdSettingsDatabase(Context context) {
        super(context, "set_lcd", null, 1);
    }

    /**
     * The id is matched against the ID column as a bound argument; a null id becomes the text
     * "null" through String.valueOf and so matches no row.
     */
    public final boolean updateLcdSettings(String id, String open, String close) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("open", open);
        contentValues.put("close", close);
        // The logged message is fixed text, "addData: Addinghome_idtoset_lcd", and carries neither
        // the id nor the new values.
        Log.d("DatabaseHelper", "addData: Adding".concat("home_id").concat("to".concat("set_lcd")));
        // update() returns the number of changed rows, so this yields false when no row has this
        // ID.
        if (database.update("set_lcd", contentValues, " ID = ?", new String[]{String.valueOf(id)}) > 0) {
            return true;
        }
        return false;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE set_lcd (ID INTEGER PRIMARY KEY AUTOINCREMENT, home_id TEXT ,open TEXT,close TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS 'set_lcd'");
        onCreate(database);
    }
}
