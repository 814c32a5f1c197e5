/*
 * Shows the seven weekdays, Saturday first, in the language stored in LanguageDatabase, and passes
 * the tapped day on to timer_4. onCreate first resolves select_language as "0", "1" or "2", then
 * uses it to choose the header prefix and one of three parallel day-name arrays for the list. The
 * click handler copies the incoming extras unchanged and adds a "day" extra whose text is chosen
 * again from the tapped position and select_language. The day sent therefore matches the language
 * the list was shown in.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class timer_3 extends AppCompatActivity {
    /**
     * The three day arrays share one order, so index n names the same day in each; the click
     * handler depends on that order, mapping position 0 to Saturday through 6 to Friday.
     */
    String[] englishDayNames = {"Saturday", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday"};
    ArrayList<String> items_day = new ArrayList<>();
    TitleBarFragment menuFragment = new TitleBarFragment();
    LanguageDatabase languageDb = new LanguageDatabase(this);
    String[] persianDayNames = {"شنبه", "یکشنبه", "دوشنبه", "سه شنبه", "چهارشنبه", "پنجشنبه", "جمعه"};
    /**
     * Set by the language loop in onCreate and read again later by the click handler; it stays
     * null until that loop reads a row.
     */
    public String select_language;
    String[] turkishDayNames = {"cumartesi", "pazar", "pazartesi", "salı", "çarşamba", "perşembe", "cuma"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_3);
        ListView simpleList = findViewById(R.id.day_names);
        TextView textView = findViewById(R.id.textView26);
        getSupportFragmentManager().beginTransaction().add(R.id.up_menu, this.menuFragment).commit();
        // Read the stored language; seed a default row while the table is empty
        do {
            // Each pass queries afresh. When the table is empty, the loop condition inserts a row
            // flagged in column 1, and while that insert reports success the next pass reads the
            // new row back and selects "0".
            Cursor result = this.languageDb.getLanguages();
            // Every row is scanned, and each flag column holding "1" overwrites the choice, so
            // columns 1, 2 and 3 map to "0", "1" and "2" and a later column or row wins; a row of
            // "0", "1", "1" yields "2". The break then ends the loop without inserting anything.
            if (result.getCount() > 0) {
                while (result.moveToNext()) {
                    if (result.getString(1).matches("1")) {
                        this.select_language = "0";
                    }
                    if (result.getString(2).matches("1")) {
                        this.select_language = "1";
                    }
                    if (result.getString(3).matches("1")) {
                        this.select_language = "2";
                    }
                }
                break;
            }
        } while (this.languageDb.insertLanguage("1", "0", "0"));
        // One counter serves whichever branch runs, since only one of the three copy loops
        // executes.
        int i = 0;
        if (this.select_language.matches("0")) {
            // The header is a prefix in the chosen language followed by the "item_name" extra.
            textView.setText("برای : " + getIntent().getExtras().getString("item_name"));
            while (i < this.persianDayNames.length) {
                this.items_day.add(this.persianDayNames[i]);
                i++;
            }
            simpleList.setAdapter(new TimerDayAdapter(this, this.items_day));
        } else if (this.select_language.matches("1")) {
            textView.setText("For : " + getIntent().getExtras().getString("item_name"));
            while (i < this.englishDayNames.length) {
                this.items_day.add(this.englishDayNames[i]);
                i++;
            }
            simpleList.setAdapter(new TimerDayAdapter(this, this.items_day));
        } else if (this.select_language.matches("2")) {
            textView.setText("göre : " + getIntent().getExtras().getString("item_name"));
            while (i < this.turkishDayNames.length) {
                this.items_day.add(this.turkishDayNames[i]);
                i++;
            }
            simpleList.setAdapter(new TimerDayAdapter(this, this.items_day));
        }
        // Position i follows array order, so the first row is Saturday in the current language.
        // For example, select_language "1" with i equal to 3 puts "Tuesday" in the "day" extra.
        simpleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // All other extras are copied from this screen's intent as received, so timer_4
                // gets the same home, device and item context that arrived here.
                Intent i1 = new Intent(timer_3.this.getApplicationContext(), timer_4.class);
                i1.putExtra("home_id", timer_3.this.getIntent().getExtras().getString("home_id"));
                i1.putExtra("home_sim_number", timer_3.this.getIntent().getExtras().getString("home_sim_number"));
                i1.putExtra("device_id", timer_3.this.getIntent().getExtras().getString("device_id"));
                i1.putExtra("device_name", timer_3.this.getIntent().getExtras().getString("device_name"));
                i1.putExtra("Activity_name", timer_3.this.getIntent().getExtras().getString("Activity_name"));
                i1.putExtra("item_name", timer_3.this.getIntent().getExtras().getString("item_name"));
                i1.putExtra("device_id_send", timer_3.this.getIntent().getExtras().getString("device_id_send"));
                i1.putExtra("parameter", timer_3.this.getIntent().getExtras().getString("parameter"));
                i1.putExtra("status", timer_3.this.getIntent().getExtras().getString("status"));
                // If select_language matches none of the three codes, no "day" extra is added and
                // timer_4 starts without it.
                if (i == 0) {
                    if (timer_3.this.select_language.matches("0")) {
                        i1.putExtra("day", "شنبه");
                    } else if (timer_3.this.select_language.matches("1")) {
                        i1.putExtra("day", "Saturday");
                    } else if (timer_3.this.select_language.matches("2")) {
                        i1.putExtra("day", "cumartesi");
                    }
                } else if (i == 1) {
                    if (timer_3.this.select_language.matches("0")) {
                        i1.putExtra("day", "یکشنبه");
                    } else if (timer_3.this.select_language.matches("1")) {
                        i1.putExtra("day", "Sunday");
                    } else if (timer_3.this.select_language.matches("2")) {
                        i1.putExtra("day", "pazar");
                    }
                } else if (i == 2) {
                    if (timer_3.this.select_language.matches("0")) {
                        i1.putExtra("day", "دوشنبه");
                    } else if (timer_3.this.select_language.matches("1")) {
                        i1.putExtra("day", "Monday");
                    } else if (timer_3.this.select_language.matches("2")) {
                        i1.putExtra("day", "pazartesi");
                    }
                } else if (i == 3) {
                    if (timer_3.this.select_language.matches("0")) {
                        i1.putExtra("day", "سه شنبه");
                    } else if (timer_3.this.select_language.matches("1")) {
                        i1.putExtra("day", "Tuesday");
                    } else if (timer_3.this.select_language.matches("2")) {
                        i1.putExtra("day", "salı");
                    }
                } else if (i == 4) {
                    if (timer_3.this.select_language.matches("0")) {
                        i1.putExtra("day", " چهارشنبه");
                    } else if (timer_3.this.select_language.matches("1")) {
                        i1.putExtra("day", "Wednesday");
                    } else if (timer_3.this.select_language.matches("2")) {
                        i1.putExtra("day", " çarşamba");
                    }
                } else if (i == 5) {
                    if (timer_3.this.select_language.matches("0")) {
                        i1.putExtra("day", "پنجشنبه");
                    } else if (timer_3.this.select_language.matches("1")) {
                        i1.putExtra("day", "Thursday");
                    } else if (timer_3.this.select_language.matches("2")) {
                        i1.putExtra("day", "perşembe");
                    }
                } else if (i == 6) {
                    if (timer_3.this.select_language.matches("0")) {
                        i1.putExtra("day", "جمعه");
                    } else if (timer_3.this.select_language.matches("1")) {
                        i1.putExtra("day", "Friday");
                    } else if (timer_3.this.select_language.matches("2")) {
                        i1.putExtra("day", "cuma");
                    }
                }
                timer_3.this.startActivity(i1);
            }
        });
    }

    /**
     * Without a call to super, the back key is ignored here too.
     */
    @Override
    public void onBackPressed() {
    }
}
