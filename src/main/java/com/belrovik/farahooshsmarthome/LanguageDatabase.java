/*
 * Keeps the app language choice in the "languge" table as one row of text flags in the persian,
 * english and turkey columns. The activities read it through getLanguages, seed it through
 * insertLanguage, and then test which flag equals "1".
 */
package com.belrovik.farahooshsmarthome;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class LanguageDatabase extends SQLiteOpenHelper {
    public LanguageDatabase(Context context) {
        super(context, "languge", null, 1);
    }

    /**
     * Returns a cursor over every row, with columns in table order (ID, persian, english, turkey),
     * or null if the query throws; the caller must close it.
     */
    public final Cursor getLanguages() {
        SQLiteDatabase database = getWritableDatabase();
        try {
            return database.rawQuery("SELECT * FROM languge", null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final boolean insertLanguage(String persian, String english, String turkish) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("persian", persian);
        contentValues.put("english", english);
        contentValues.put("turkey", turkish);
        // SQLiteDatabase.insert returns -1 on failure, so any other returned row ID counts as
        // success.
        if (database.insert("languge", null, contentValues) != -1L) {
            return true;
        }
        return false;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE languge (ID INTEGER PRIMARY KEY AUTOINCREMENT, persian TEXT ,english TEXT,turkey TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS 'languge'");
        onCreate(database);
    }
}
