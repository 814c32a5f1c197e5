/*
 * Lists the timers stored for the home and device named in the launching intent, with an add row
 * that opens timer_2. onCreate reads the display language, fills the one-row add list with a
 * localized label and adds a title bar. It then queries TimerListDatabase and fills eight parallel
 * lists that back a TimerListAdapter. The timer origin travels in the "Activity_name_timer_active"
 * extra: the add click passes it on, and back uses it to choose the return screen.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class timer_1 extends AppCompatActivity {
    /**
     * addListView holds only the add row; timerListView shows the stored timers.
     */
    ListView addListView, timerListView;
    TimerListDatabase timerDao;
    /**
     * Parallel lists: index i in all eight describes the same timer row.
     */
    ArrayList<String> timer_ids = new ArrayList<>();
    ArrayList<String> timer_names = new ArrayList<>();
    ArrayList<String> days = new ArrayList<>();
    ArrayList<String> startTimes = new ArrayList<>();
    ArrayList<String> endTimes = new ArrayList<>();
    ArrayList<String> timer_states = new ArrayList<>();
    ArrayList<String> relays = new ArrayList<>();
    ArrayList<String> counts = new ArrayList<>();

    TitleBarFragment menu_fragment;

    public String language;
    /**
     * Row count of the timer query, including rows skipped for a "null" start time.
     */
    int limitTimer = 0;
    LanguageDatabase languageDao = new LanguageDatabase(this);

    @Override
    public void onBackPressed(){
        Intent intent;
        // Without a timer origin, the "Activity_name" this screen was opened with is the origin, as
        // in the add click below. Names other than these four go back to device_list.
        String origin = getIntent().getExtras().getString("Activity_name_timer_active", getIntent().getExtras().getString("Activity_name"));
        // The default form of getString also applies when the timer origin extra is present but
        // null.
        if(origin.matches("reley")){
            intent = new Intent(this, reley.class);
        }else if(origin.matches("wifi_light")){
            intent = new Intent(this, wifi_light.class);
        }else if(origin.matches("rfsocket")){
            intent = new Intent(this, rfsocket.class);
        }else if(origin.matches("lightswitch")){
            intent = new Intent(this, lightswitch.class);
        }
        else{
            intent = new Intent(this, device_list.class);
        }
        // Whatever the target, the four ids are passed back unchanged.
        intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
        intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
        intent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
        intent.putExtra("device_name", getIntent().getExtras().getString("device_name"));
        startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_1);
        addListView = findViewById(R.id.add_listview);
        timerListView = findViewById(R.id.listview_show);
        menu_fragment = new TitleBarFragment();
        AddTimerAdapter listAdapter;
        // Same language lookup as in sms_manage: existing rows let the last column holding "1"
        // choose the code, and an empty table leads to insertLanguage("1","0","0") and a new read
        // while the insert returns true.
        do {
            Cursor data = languageDao.getLanguages();
            if (data.getCount() > 0) {
                while (data.moveToNext()) {
                    if (data.getString(1).matches("1")) {
                        language = "0";
                    }
                    if (data.getString(2).matches("1")) {
                        language = "1";
                    }
                    if (data.getString(3).matches("1")) {
                        language = "2";
                    }
                }
                data.close();
                break;
            }
            data.close();
        } while (languageDao.insertLanguage("1", "0","0"));

        // Each branch builds the add row with its own label and adds the title bar fragment into
        // R.id.up_menu; a code outside the three adds neither.
        if (language.matches("0")) {
            listAdapter = new AddTimerAdapter(this, "اضافه کردن تایمر جدید");
            getSupportFragmentManager().beginTransaction().add(R.id.up_menu, menu_fragment).commit();
            addListView.setAdapter(listAdapter);
        } else if (language.matches("1")) {
            listAdapter = new AddTimerAdapter(this, "Adding new timer");
            getSupportFragmentManager().beginTransaction().add(R.id.up_menu, menu_fragment).commit();
            addListView.setAdapter(listAdapter);
        } else if (language.matches("2")) {
            listAdapter = new AddTimerAdapter(this, "yeni zaman eklemek");
            getSupportFragmentManager().beginTransaction().add(R.id.up_menu, menu_fragment).commit();
            addListView.setAdapter(listAdapter);
        }
        // Any row of the add list opens timer_2; position is not checked.
        addListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // limitTimer is 0 until the query below runs. With 100 stored rows a click still
                // opens timer_2; with 101 it does nothing.
                if(limitTimer<=100) {
                    Intent intent = new Intent(getApplicationContext(), timer_2.class);
                    intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                    intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                    intent.putExtra("device_id", getIntent().getExtras().getString("device_id"));
                    intent.putExtra("device_name", getIntent().getExtras().getString("device_name"));
                    // Without a timer origin, the current "Activity_name" becomes the origin;
                    // otherwise the timer origin is handed on.
                    if (getIntent().getExtras().getString("Activity_name_timer_active") == null) {
                        intent.putExtra("Activity_name_timer_active", getIntent().getExtras().getString("Activity_name"));
                    } else {
                        intent.putExtra("Activity_name_timer_active", getIntent().getExtras().getString("Activity_name_timer_active"));
                    }
                    // Activity_name itself is passed on unchanged alongside the timer origin.
                    intent.putExtra("Activity_name", getIntent().getExtras().getString("Activity_name"));
                    startActivity(intent);
                }
            }
        });
        timerDao = new TimerListDatabase(this);
        // Any exception in the query or the row loop shows the toast; rows already added stay in
        // the lists, but no adapter is set.
        try {
            Cursor data = timerDao.queryTimers(getIntent().getExtras().getString("home_id"), getIntent().getExtras().getString("device_id"));
            limitTimer = data.getCount();
            // The adapter is built only when the query returned rows; with none, timerListView
            // keeps no adapter.
            if (data.getCount() > 0) {
                while (data.moveToNext()) {
                    // skip rows without a start time
                    if(!data.getString(5).matches("null")) {
                        // Column indexes used: 0 id, 3 name, 4 day, 5 start time, 6 end time, 7
                        // state, 8 relay, 9 count.
                        timer_ids.add(data.getString(0));
                        timer_names.add(data.getString(3));
                        days.add(data.getString(4));
                        startTimes.add(data.getString(5));
                        endTimes.add(data.getString(6));
                        timer_states.add(data.getString(7));
                        relays.add(data.getString(8));
                        counts.add(data.getString(9));
                    }
                }
                // The lists go to TimerListAdapter in this order, so an adapter position matches
                // the same index in every list.
                TimerListAdapter adapter = new TimerListAdapter(this, timer_names, days, startTimes, endTimes, timer_states, timer_ids, relays, counts);
                timerListView.setAdapter(adapter);
            }
            data.close();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "has problem", Toast.LENGTH_SHORT).show();
        }

    }
}
