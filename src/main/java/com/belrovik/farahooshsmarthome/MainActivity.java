/*
 * Shows a grid of nine device types for one home, labelled in Persian, English or Turkish
 * according to stored language flags, and opens pop for the type the user taps. onCreate calls
 * loadLanguage before building the grid, because both the labels and the click handler branch on
 * the language field. The grid is filled from parallel arrays that share one index: one icon
 * resource and one name per language for each device. A tap maps the item back to its icon
 * resource ID and starts pop with that icon, a localized name and the home extras this activity
 * received. Back returns to device_list with the same home extras.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
        /**
         * Created in onCreate; it is not usable before then.
         */
        DeviceListDbHelper deviceListDb;
        GridView deviceGrid;
        TitleBarFragment upMenuFragment;
        public String language;
        /**
         * Built when the activity object is constructed, before onCreate runs.
         */
        LanguageDatabase languageDb=new LanguageDatabase(MainActivity.this);
        // Reads the selected language; inserts the default row and retries while the table is empty
        private void loadLanguage() {
                do {
                        Cursor cursor = languageDb.getLanguages();
                        if (cursor.getCount() > 0) {
                                while (cursor.moveToNext()) {
                                        // A "1" in column 1, 2 or 3 sets language to "0", "1" or
                                        // "2". When several flags are set, the highest column of
                                        // the last row wins.
                                        if (cursor.getString(1).matches("1")) {
                                                language = "0";
                                        }
                                        if (cursor.getString(2).matches("1")) {
                                                language = "1";
                                        }
                                        if (cursor.getString(3).matches("1")) {
                                                language = "2";
                                        }
                                }
                                cursor.close();
                                // Returning here leaves the loop, so the default row is inserted
                                // only when the query finds no rows at all.
                                return;
                        }
                        cursor.close();
                } while (languageDb.insertLanguage("1", "0", "0"));
        }
    /**
     * Persian labels. Index i must name the same device in all three name arrays and in
     * deviceIcon.
     */
    String [] deviceName={"سیستم صوتی","کولر","سیستم تصویری","کلید لمسی","لامپ بی سیم","ریموت همه کاره","قفل درب","درب کرکره ای","پرده برقی"};

    String[] englishName = {"Audio system",
                "Air conditioner",
                "Visual system",
                "Touch screen light switch",
                "Wireless Lamp",
                "Remote",
                "Door Lock",
                "Shutters Door",
                "Electric curtains"};
       String[] turkishName = {
               "Sesli sistemi",
               "Klima",
               "Görüntülü sistemi",
               "Dokunmatik tuşu",
               "Kablosuz Lamba",
               "Bitirim uzaktan kumadusu",
               "Kapı kiliti",
               "Kepenk",
               "Elektrik perdesi"};


        /**
         * Nine drawable IDs in the same order as the name arrays. The grid loop takes its count
         * from this array, so each name array needs at least this many entries.
         */
        int[]  deviceIcon={R.drawable.add_audio,R.drawable.add_air,R.drawable.add_tv,R.drawable.add_light,R.drawable.add_wireless,R.drawable.add_rf,R.drawable.add_door
                ,R.drawable.add_roller,R.drawable.add_curtain};
    @Override
    public void onBackPressed() {
        // Back starts device_list with home_id and home_sim_number instead of running the default
        // back handling.
        Intent myIntent = new Intent(getApplicationContext(), device_list.class);
        myIntent.putExtra("home_id",getIntent().getExtras().getString("home_id"));
        myIntent.putExtra("home_sim_number",getIntent().getExtras().getString("home_sim_number" ));
        startActivity(myIntent);
    }


        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_main);
                deviceListDb = new DeviceListDbHelper(this);
                deviceGrid = findViewById(R.id.device_list_view);
                upMenuFragment = new TitleBarFragment();
                // home_id is held as final so the click handler can capture it.
                final String home_id=getIntent().getExtras().getString("home_id");
                deviceListDb.getDevicesByHomeId(getIntent().getExtras().getString("home_id")).close();
            final ArrayList<String> Icons = new ArrayList<>();
            final ArrayList<String> Dname = new ArrayList<>();
            // Has to run before the loop below, which reads language to pick each label.
            loadLanguage();

            for (int i = 0; i < deviceIcon.length; i++) {
                // Each resource ID is stored as its decimal text, which is the same text the click
                // handler compares against.
                Icons.add(String.valueOf(deviceIcon[i]));

                // Only the selected language's name is added, so Icons and Dname grow together and
                // stay aligned by index.
                if (language.matches("0")) {
                    Dname.add(deviceName[i]);
                } else if (language.matches("1")) {
                    Dname.add(englishName[i]);
                } else if (language.matches("2")) {
                    Dname.add(turkishName[i]);
                }
            }
            // GridAdapter receives the icon ID texts and the names as two separate lists.
            final GridAdapter adapter = new GridAdapter(this, Icons, Dname);
            deviceGrid.setAdapter(adapter);
                // The title bar fragment goes into the up_menu container after the grid is set up.
                getSupportFragmentManager().beginTransaction().add(R.id.up_menu, upMenuFragment).commit();

                deviceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                                // This string form is compared with each icon's ID text. Resource
                                // IDs are plain decimal digits, so matches here acts as exact
                                // string equality, and a tap opens pop only when the item's
                                // toString is that text.
                                String adapterValue = parent.getItemAtPosition(pos).toString();
                                // myIntent stays null only on the final else path, which returns
                                // before startActivity.
                                Intent myIntent = null;
                                // Every branch sets the same four extras for pop (icon, home_id,
                                // home_sim_number and name). Only the icon and the name literals
                                // differ.
                                if (adapterValue.matches(String.valueOf(R.drawable.add_door))) {
                                        myIntent = new Intent(getApplicationContext(), pop.class);
                                        myIntent.putExtra("icon", String.valueOf(R.drawable.add_door));
                                        myIntent.putExtra("home_id", home_id);
                                        // home_sim_number is read again from the starting Intent
                                        // on every tap, not cached.
                                        myIntent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                        // The name is written here as literals, not read from the
                                        // name arrays, so a label changed in an array must also be
                                        // changed in its branch.
                                        if(language.matches("0"))
                                                myIntent.putExtra("name","قفل درب");
                                        else
                                        if(language.matches("1"))
                                                myIntent.putExtra("name","Door Lock");
                                        else
                                        if(language.matches("2"))
                                                myIntent.putExtra("name","kapı kiliti");
                                }
                                else if (adapterValue.matches(String.valueOf(R.drawable.add_audio))) {
                                        // Audio system entry, built the same way as the door lock
                                        // branch.
                                        myIntent = new Intent(getApplicationContext(), pop.class);
                                        myIntent.putExtra("icon", String.valueOf(R.drawable.add_audio));
                                        myIntent.putExtra("home_id", home_id);
                                        myIntent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                        if(language.matches("0"))
                                                myIntent.putExtra("name","سیستم صوتی");
                                        else if(language.matches("1"))
                                                myIntent.putExtra("name","Audio system");
                                        else if(language.matches("2"))
                                                myIntent.putExtra("name","Sesli sistemi");
                                }
                                else if (adapterValue.matches(String.valueOf(R.drawable.add_air))) {
                                        // Air conditioner entry; the icon extra repeats the ID
                                        // that was matched.
                                        myIntent = new Intent(getApplicationContext(), pop.class);
                                        myIntent.putExtra("icon", String.valueOf(R.drawable.add_air));
                                        myIntent.putExtra("home_id", home_id);
                                        myIntent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                        if(language.matches("0"))
                                                myIntent.putExtra("name","کولر");
                                        else
                                        if(language.matches("1"))
                                                myIntent.putExtra("name",  "Air conditioner");
                                        else
                                        if(language.matches("2"))
                                                myIntent.putExtra("name",  "Klima");

                                } else if (adapterValue.matches(String.valueOf(R.drawable.add_wireless))) {
                                        myIntent = new Intent(getApplicationContext(), pop.class);
                                        myIntent.putExtra("icon", String.valueOf(R.drawable.add_wireless));
                                        myIntent.putExtra("home_id", home_id);
                                        myIntent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                        // In this branch the English and Turkish names are both
                                        // the literal "Wifi light bulb".
                                        if(language.matches("0"))
                                                myIntent.putExtra("name","لامپ بی سیم");
                                        else
                                        if(language.matches("1"))
                                                myIntent.putExtra("name", "Wifi light bulb");
                                        else
                                        if(language.matches("2"))
                                                myIntent.putExtra("name",  "Wifi light bulb");

                                } else if (adapterValue.matches(String.valueOf(R.drawable.add_light))) {
                                        // Touch switch entry, with names copied from the three
                                        // name arrays.
                                        myIntent = new Intent(getApplicationContext(), pop.class);
                                        myIntent.putExtra("icon", String.valueOf(R.drawable.add_light));
                                        myIntent.putExtra("home_id", home_id);
                                        myIntent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                        if(language.matches("0"))
                                                myIntent.putExtra("name","کلید لمسی");
                                        else
                                        if(language.matches("1"))
                                                myIntent.putExtra("name", "Touch screen light switch");
                                        else
                                        if(language.matches("2"))
                                                myIntent.putExtra("name",  "Dokunmatik tuşu");

                                } else if (adapterValue.matches(String.valueOf(R.drawable.add_curtain))) {
                                        // Electric curtain entry; the extras are the same as in
                                        // the other branches.
                                        myIntent = new Intent(getApplicationContext(), pop.class);
                                        myIntent.putExtra("icon", String.valueOf(R.drawable.add_curtain));
                                        myIntent.putExtra("home_id", home_id);
                                        myIntent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                        if(language.matches("0"))
                                                myIntent.putExtra("name","پرده برقی");
                                        else
                                        if(language.matches("1"))
                                                myIntent.putExtra("name", "Electric curtains");
                                        else
                                        if(language.matches("2"))
                                                myIntent.putExtra("name",  "Elektrik perdesi");

                                } else if (adapterValue.matches(String.valueOf(R.drawable.add_tv))) {
                                        // Visual system entry.
                                        myIntent = new Intent(getApplicationContext(), pop.class);
                                        myIntent.putExtra("icon", String.valueOf(R.drawable.add_tv));
                                        myIntent.putExtra("home_id", home_id);
                                        myIntent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                        if(language.matches("0"))
                                                myIntent.putExtra("name","سیستم تصویری");
                                        else
                                        if(language.matches("1"))
                                                myIntent.putExtra("name", "Visual system");
                                        else
                                        if(language.matches("2"))
                                                myIntent.putExtra("name",  "Görüntülü sistemi");

                                } else if (adapterValue.matches(String.valueOf(R.drawable.add_rf))) {
                                        // Remote entry; its Turkish name is the same literal as in
                                        // turkishName.
                                        myIntent = new Intent(getApplicationContext(), pop.class);
                                        myIntent.putExtra("icon", String.valueOf(R.drawable.add_rf));
                                        myIntent.putExtra("home_id", home_id);
                                        myIntent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                        if(language.matches("0"))
                                                myIntent.putExtra("name","ریموت همه کاره");
                                        else
                                        if(language.matches("1"))
                                                myIntent.putExtra("name", "Remote");
                                        else
                                        if(language.matches("2"))
                                                myIntent.putExtra("name",  "Bitirim uzaktan kumadusu");

                                }
                                else if (adapterValue.matches(String.valueOf(R.drawable.add_roller))) {
                                        // Shutter door entry, the last icon in deviceIcon's order.
                                        myIntent = new Intent(getApplicationContext(), pop.class);
                                        myIntent.putExtra("icon", String.valueOf(R.drawable.add_roller));
                                        myIntent.putExtra("home_id", home_id);
                                        myIntent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                                        if(language.matches("0"))
                                                myIntent.putExtra("name","درب کرکره ای");
                                        else
                                        if(language.matches("1"))
                                                myIntent.putExtra("name", "Shutters Door");
                                        else
                                        if(language.matches("2"))
                                                myIntent.putExtra("name",  "Kepenk");

                                }
                                else {
                                        // An item that matches no icon starts nothing. This is
                                        // the only path that leaves myIntent null, so
                                        // startActivity below always receives an intent.
                                        return;
                                }
                                // Reached only after one of the nine branches has built an intent
                                // for pop.
                                startActivity(myIntent);
                        }
                });

        }


}
