/*
 * Holds light data for each device in the "RF_list" table. A row has a device_id and
 * device_home_id pair, four light states (A to D), an all_s value, and a name for each light and
 * for the whole group; queryRfList fetches the rows for one pair.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class RfListDatabase extends SQLiteOpenHelper {

    public RfListDatabase(Context context) {
        super(context, "RF_list", null, 1);
    }

    /**
     * Both values are passed as bound arguments rather than spliced into the SQL text. The result
     * is a cursor the caller must close, or null if rawQuery throws.
     */
    public final Cursor queryRfList(String homeId, String deviceId) {
        SQLiteDatabase database = getWritableDatabase();
        try {
            return database.rawQuery("SELECT * FROM RF_list WHERE  device_home_id = ? AND device_id = ?",
                    new String[]{String.valueOf(homeId), String.valueOf(deviceId)});
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE RF_list (ID INTEGER PRIMARY KEY AUTOINCREMENT, device_id TEXT ,device_home_id TEXT,all_s TEXT,lightA TEXT,lightB TEXT,lightC TEXT,lightD TEXT,lightALL_name TEXT,lightA_name TEXT,lightB_name TEXT,lightC_name TEXT,lightD_name TEXT )");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS 'RF_list'");
        onCreate(database);
    }
}
