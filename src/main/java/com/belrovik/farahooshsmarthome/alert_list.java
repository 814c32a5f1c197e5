/*
 * Shows the alert devices stored for one home, above a one-item list that opens the screen for
 * adding a wireless sensor. onCreate attaches the title bar fragment and reads the UI language
 * from the language table. It labels the add item in Persian, English or Turkish. It then reads
 * the home's alert rows into three lists and hands them to the main list adapter. The home id and
 * SIM number come from the launching intent's extras and are passed on to the add screen, so that
 * intent must carry them.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class alert_list extends AppCompatActivity {
    AlertListHelper alertListDb = new AlertListHelper(this);
    ListView listView;

    public String language;

    TitleBarFragment upMenuFragment = new TitleBarFragment();
    /**
     * These lists are filled only in onCreate and are passed together to AlertListAdapter, so rows
     * added here appear in the list in the order the cursor returns them.
     */
    ArrayList<String> titles = new ArrayList<String>();
    ArrayList<String> alertIds = new ArrayList<String>();
    ArrayList<String> subtitles = new ArrayList<String>();
    LanguageDatabase languageDb = new LanguageDatabase(this);

    /**
     * It is empty and does not call super, so the back button does not finish this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_list);
        // js is the small list in add_listview that holds the single add-sensor entry, while
        // listView below holds the alert rows.
        ListView js= (ListView)findViewById(R.id.add_listview);

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.up_menu, upMenuFragment)
                .commit();

        listView = findViewById(R.id.listview_show);

        // Read the selected language, inserting the default row while none exists
        while (true) {
            Cursor result = languageDb.getLanguages();
            if (result.getCount() > 0) {
                while (result.moveToNext()) {
                    // Later columns override earlier ones, so if several flags are "1", column 3
                    // wins and language becomes "2".
                    if (result.getString(1).matches("1"))
                        language = "0";
                    if (result.getString(2).matches("1"))
                        language = "1";
                    if (result.getString(3).matches("1"))
                        language = "2";

                }
                result.close();
                break;
            }
            result.close();
            // After a successful insert, the next pass reads the new default row, where column 1
            // is set and language becomes "0". A failed insert ends the loop instead of
            // repeating it.
            boolean insert = languageDb.insertLanguage("1", "0", "0");
            if (!insert) break;
        }
        // Only languages "0", "1" and "2" get an adapter, so any other value leaves the add list
        // without an entry.
        if(language.matches("0")){
            SingleTextAdapter adapter_main = new SingleTextAdapter(this,"افزودن سنسور بی سیم");
            js.setAdapter(adapter_main);}
        else if(language.matches("1")) {
            SingleTextAdapter adapter_main = new SingleTextAdapter(this, "Add wireless sensor");
            js.setAdapter(adapter_main);
        }
        else if(language.matches("2")) {
            SingleTextAdapter adapter_main = new SingleTextAdapter(this,"Kablosuz Sensör eklemesı");
            js.setAdapter(adapter_main);
        }
        js.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent showMSG = new Intent(getApplicationContext(), alarm_add_items.class);

                // The extras are read from this activity's own intent when the item is clicked,
                // and home_id and home_sim_number are forwarded unchanged to alarm_add_items.
                showMSG.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                showMSG.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                startActivity(showMSG);
            }




        });





        // Any exception while querying or reading rows, including missing extras, is caught and
        // printed. The lists keep whatever was already added, and the adapter is not set if that
        // line was not reached.
        try {
            Cursor result = alertListDb.queryByHomeName(getIntent().getExtras().getString("home_id"));

            if (result.getCount() > 0) {
                while (result.moveToNext()) {
                    // Rows whose column 4 is "0" are skipped. In a kept row, column 0 is the id
                    // and column 2 the type, and column 3 is both appended to the localized title
                    // and used as the subtitle. For example, id "7", type "SECURITY" and column 3
                    // "3" with language "1" give the title " Burglar alarm sensor3" and the
                    // subtitle "3".
                    if (!result.getString(4).matches("0")) {
                        // The id is added for every kept row before the type is checked, while a
                        // title and subtitle are added only for the REMOTE, SECURITY and SENSOR
                        // types.
                        alertIds.add(result.getString(0));
                        if (result.getString(2).matches("REMOTE")) {
                            if(language.matches("0")) {
                                titles.add(" ریموت" + result.getString(3));
                            }
                            else if(language.matches("1")) {
                                titles.add(" remote" + result.getString(3));
                            }
                            else if(language.matches("2")) {
                                titles.add(" uzaktam kumanda" + result.getString(3));
                            }
                            subtitles.add(result.getString(3));
                        } else if (result.getString(2).matches("SECURITY")) {
                            if(language.matches("0")) {
                                titles.add(" سنسور دزد گیر" + result.getString(3));
                            }
                            else if(language.matches("1")) {
                                titles.add(" Burglar alarm sensor" + result.getString(3));
                            }
                            else if(language.matches("2")) {
                                titles.add(" Alarmlı Sensörü" + result.getString(3));
                            }


                            subtitles.add(result.getString(3));
                        } else if (result.getString(2).matches("SENSOR")) {
                            if(language.matches("0")) {
                                titles.add(" سنسور غیر دزدگیر" + result.getString(3));
                            }
                            else if(language.matches("1")) {
                                titles.add("non-burglar sensor" + result.getString(3));
                            }
                            else if(language.matches("2")) {
                                titles.add("Alarmsız sensör" + result.getString(3));
                            }


                            subtitles.add(result.getString(3));
                        }
                    }
                }
                // The adapter is set only when the query returned rows, so a home with no alert
                // rows leaves listView without an adapter.
                AlertListAdapter adapter_main = new AlertListAdapter(this, titles, alertIds, subtitles);
                listView.setAdapter(adapter_main);
            }
            result.close();
        } catch (Exception s) {
            s.printStackTrace();
        }
    }
}
