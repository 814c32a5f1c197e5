/*
 * Shows the switch channels of one wireless light device in a list handled by DeviceSwitchAdapter.
 * onCreate loops: it queries light_wifi_list by the intent's home_id and device_id, and when
 * nothing is found it inserts a default row (every state "0", names ALL and L1 to L4) and queries
 * again. If that insert fails the loop stops and the list gets no adapter. Once a row exists, its
 * five states and five names are collected into parallel lists and handed to the adapter.
 */
package com.belrovik.farahooshsmarthome;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import java.util.ArrayList;

public class wifi_light extends androidx.appcompat.app.AppCompatActivity {

    //Menu
    TitleBarFragment upMenuFragment = new TitleBarFragment();
    ListView socketList;
    LightWifiDbHelper wifiLightDao;
    /**
     * names and states are parallel: index 0 is the ALL entry and 1 to 4 are lights A to D, in the
     * order they are read.
     */
    ArrayList<String> names = new ArrayList<>();
    /**
     * ID column of the loaded row, passed to the adapter along with the device and home ids.
     */
    String rowId;
    ArrayList<String> states= new ArrayList<>();

    /**
     * Returns to device_list with home_id and home_sim_number; super is not called, so the back
     * press does not finish this activity.
     */
    @Override
    public void onBackPressed(){

        Intent intent = new Intent(this.getApplicationContext(), device_list.class);
        Bundle extras=getIntent().getExtras();
        String user_home_id=extras.getString("home_id");
        String home_sim_number=extras.getString("home_sim_number");
        intent.putExtra("home_id", user_home_id);
        intent.putExtra("home_sim_number", home_sim_number);
        startActivity(intent);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wifi_light);

        socketList = findViewById(R.id.socket_list);

        //-----Set Up Menu
        getSupportFragmentManager().beginTransaction().add(R.id.up_menu, upMenuFragment).commit();

       wifiLightDao = new LightWifiDbHelper(this);

        while (true) {
            Cursor listItems = wifiLightDao.queryDevices(getIntent().getExtras().getString("home_id"),
                    getIntent().getExtras().getString("device_id"));
            if(listItems.getCount()>0)
            {
                // Each matching row appends five more entries and builds a new adapter over the
                // same growing lists, so with several rows the last adapter shows all rows'
                // entries and the last rowId.
                while (listItems.moveToNext())
                {
                    // Columns 3 to 7 are the states and columns 8 to 12 the names, in ALL, A, B,
                    // C, D order.
                    rowId = listItems.getString(0);
                   states.add(listItems.getString(3));
                   states.add(listItems.getString(4));
                    states.add(listItems.getString(5));
                    states.add(listItems.getString(6));
                    states.add(listItems.getString(7));
                    names.add(listItems.getString(8));
                    names.add(listItems.getString(9));
                    names.add(listItems.getString(10));
                    names.add(listItems.getString(11));
                    names.add(listItems.getString(12));

                    DeviceSwitchAdapter adapter = new DeviceSwitchAdapter(this,
                            getIntent().getExtras().getString("device_id"),
                            getIntent().getExtras().getString("home_id"),
                            rowId,
                            names,
                            states,
                            "wireless_switch");

                    socketList.setAdapter(adapter);

                };
                // The cursor is closed on both branches, before returning here and before the
                // insert below.
                listItems.close();
                return;

            }else

            {
                // no row for this device yet: insert the defaults and query again
                listItems.close();
                String device_id = getIntent().getExtras().getString("device_id");
                String home_id = getIntent().getExtras().getString("home_id");
                SQLiteDatabase database = wifiLightDao.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("device_id", device_id);
                contentValues.put("device_home_id", home_id);
                contentValues.put("all_s", "0");
                contentValues.put("lightA", "0");
                contentValues.put("lightB", "0");
                contentValues.put("lightC", "0");
                contentValues.put("lightD", "0");
                contentValues.put("lightALL_name", "ALL");
                contentValues.put("lightA_name", "L1");
                contentValues.put("lightB_name", "L2");
                contentValues.put("lightC_name", "L3");
                contentValues.put("lightD_name", "L4");
                Log.d("DatabaseHelper", "addData_light_switch_list: Adding" + home_id + "tolight_wifi_list");
                // insert returns -1 on failure; success continues the loop so the new row is
                // queried, and failure breaks out so the loop cannot repeat endlessly.
                if(database.insert("light_wifi_list", null, contentValues) != -1){

                    continue;

                }
                break;


            }


        }



    }
}
