package com.belrovik.farahooshsmarthome;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AlarmDbHelper extends SQLiteOpenHelper {


    ///////////////////////////////////////////////////////////////////////////////// Constructor
    public AlarmDbHelper(Context context)
    {
        super(context,"alarm",null,1);
    }

    ///////////////////////////////////////////////////////// create table
    @Override
    public void onCreate(SQLiteDatabase db) {
        //create table

        db.execSQL("CREATE TABLE alarm (ID INTEGER PRIMARY KEY AUTOINCREMENT, device_id TEXT ,device_home_id TEXT,alarm_massege TEXT,alarm_call TEXT,alarm_status TEXT )");
    }
///////////////////////////////////////////////////////////////// update table
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        //delete table
        db.execSQL("DROP TABLE IF EXISTS 'alarm'");

        //recreate table
        onCreate(db);

    }

    /////////////////////////////////////////////////////////////////// Functions
    // query alarms by home id
    public  Cursor queryByHomeId(String Home_Id)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        try{
            // search by home id
            return db.rawQuery("SELECT * FROM alarm WHERE  device_home_id = ?", new String[]{String.valueOf(Home_Id)});

        }
        //catch exception and print stack trace
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // return null if error
        return null;
    }








}
