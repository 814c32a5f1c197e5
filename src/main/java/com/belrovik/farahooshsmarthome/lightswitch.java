/*
 * Shows the switches of one light switch device, chosen by the home_id and device_id extras, as a
 * list built by DeviceSwitchAdapter. onCreate reads the device's light_switch_list rows through
 * LightSwitchDbHelper and collects five states and five names per row. When the device has no row,
 * it inserts a default one and queries again. Back opens device_list for the same home.
 */
package com.belrovik.farahooshsmarthome;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class lightswitch extends AppCompatActivity {
    ListView socketList;
TitleBarFragment menuFragment=new TitleBarFragment();

    ArrayList<String> names =new ArrayList<>();
    ArrayList<String> states =new ArrayList<>();

    static final Integer ONE = 1;



    @Override
    public void onBackPressed() {
        Intent myIntent = new Intent(getApplicationContext(), device_list.class);
        myIntent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
        myIntent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
        startActivity(myIntent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lightswitch);
        socketList=findViewById(R.id.socket_list);

        getSupportFragmentManager().beginTransaction().add(R.id.up_menu,menuFragment).commit();
        lightDb = new LightSwitchDbHelper(this);
        boolean inserted;
        // Query again after a default row was inserted; stop if the insert fails.
        do {

            // Both home and device must match, so each device of a home keeps its own row.
            Cursor data = lightDb.queryDevice(getIntent().getExtras().getString("home_id"), getIntent().getExtras().getString("device_id"));

            int numRows = data.getCount();
            if (numRows > 0) {
                while (data.moveToNext()) {
                    rowId = data.getString(0);
                    // Columns 3 to 7 are all_s and lightA to lightD, and 8 to 12 are their names,
                    // so index k in states pairs with index k in names; for the default row, ALL
                    // pairs with "0", L1 with "0", and so on.
                    states.add(data.getString(3));
                    states.add(data.getString(4));
                    states.add(data.getString(5));
                    states.add(data.getString(6));states.add(data.getString(7));
                    names.add(data.getString(8));
                    names.add(data.getString(9));
                    names.add(data.getString(10));
                    names.add(data.getString(11));
                    names.add(data.getString(12));
                    // An adapter is built after each row. The one set last was built after every
                    // row's entries were added, and it receives the ID of the row just read.
                    DeviceSwitchAdapter adapter = new DeviceSwitchAdapter(this, getIntent().getExtras().getString("device_id"),getIntent().getExtras().getString("home_id"), rowId, names,states,"light_switch");
                    socketList.setAdapter(adapter);

                    }
                // Returning skips the loop condition, so the insert below runs only when the query
                // found no row.
                return;
                }

                // The default row gives all five states "0" and the names ALL and L1 to L4,
                // matching the five-by-five layout read above.
                SQLiteDatabase db = lightDb.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("device_id", getIntent().getExtras().getString("device_id"));
                contentValues.put("device_home_id", getIntent().getExtras().getString("home_id"));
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
                Log.d("DatabaseHelper", "addData_light_switch_list: Adding" + getIntent().getExtras().getString("home_id") + "tolight_switch_list");

                // A successful insert loops back to the query, which now finds this row; after a
                // failed one no adapter is set.
                long result = db.insert("light_switch_list", null, contentValues);
                //if data is inserted incorrectly it will return -1
                if (result == -1) {
                    inserted= false;
                } else {
                    inserted= true;
                }
        }while (inserted);

        }
    /**
     * Created in onCreate and used only there.
     */
    LightSwitchDbHelper lightDb;
    String rowId;





}
