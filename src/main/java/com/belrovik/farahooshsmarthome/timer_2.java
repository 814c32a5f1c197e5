/*
 * Builds a list of strings from stored device records and shows it in a ListView. The
 * "Activity_name" extra picks which of four database helpers to query and which cursor columns to
 * copy, and the "home_id" and "device_id" extras narrow the query. Each matching row appends its
 * chosen columns in order, so the list is a flat run of column values, row after row. A title bar
 * fragment is placed in the up_menu container above the list.
 */
package com.belrovik.farahooshsmarthome;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class timer_2 extends AppCompatActivity {
    /**
     * Filled once in onCreate and then handed to SocketListAdapter; nothing clears it, so it holds
     * only this launch's rows.
     */
    ArrayList<String> items = new ArrayList<>();
    TitleBarFragment menuFragment = new TitleBarFragment();
    ListView selectSocketList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_2);
        getSupportFragmentManager().beginTransaction().add(R.id.up_menu, this.menuFragment).commit();
        this.selectSocketList = findViewById(R.id.select_socket_list);
        // matches tests the whole string against a pattern with no special characters here, so
        // each branch fires only on an exact name. Any other name leaves items empty and the
        // adapter gets an empty list.
        String activityName = getIntent().getExtras().getString("Activity_name");
        if (activityName.matches("rfsocket")) {
            Cursor result = new RfListDatabase(this).queryRfList(getIntent().getExtras().getString("home_id"), getIntent().getExtras().getString("device_id"));
            if (result.getCount() > 0) {
                while (result.moveToNext()) {
                    // Five columns, 8 through 12, are taken per row, so two rows give ten entries
                    // with the second row's values starting at index five.
                    this.items.add(result.getString(8));
                    this.items.add(result.getString(9));
                    this.items.add(result.getString(10));
                    this.items.add(result.getString(11));
                    this.items.add(result.getString(12));
                }
            }
            result.close();
        } else if (activityName.matches("lightswitch")) {
            Cursor result2 = new LightSwitchDbHelper(this).queryDevice(getIntent().getExtras().getString("home_id"), getIntent().getExtras().getString("device_id"));
            if (result2.getCount() > 0) {
                while (result2.moveToNext()) {
                    this.items.add(result2.getString(8));
                    this.items.add(result2.getString(9));
                    this.items.add(result2.getString(10));
                    this.items.add(result2.getString(11));
                }
            }
            result2.close();
        } else if (activityName.matches("wifi_light")) {
            Cursor result3 = new LightWifiDbHelper(this).queryDevices(getIntent().getExtras().getString("home_id"), getIntent().getExtras().getString("device_id"));
            if (result3.getCount() > 0) {
                while (result3.moveToNext()) {
                    this.items.add(result3.getString(8));
                    this.items.add(result3.getString(9));
                    this.items.add(result3.getString(10));
                    this.items.add(result3.getString(11));
                }
            }
            result3.close();
        } else if (activityName.matches("reley")) {
            // Only this branch queries by home id alone, so every relay row of the home is listed,
            // and it reads columns 9 through 12 instead of starting at 8.
            Cursor result4 = new RelayDbHelper(this).queryByHomeId(getIntent().getExtras().getString("home_id"));
            if (result4.getCount() > 0) {
                while (result4.moveToNext()) {
                    this.items.add(result4.getString(9));
                    this.items.add(result4.getString(10));
                    this.items.add(result4.getString(11));
                    this.items.add(result4.getString(12));
                }
            }
            result4.close();
        }
        this.selectSocketList.setAdapter(new SocketListAdapter(this, this.items));
    }

    /**
     * Without a call to super, the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
