/*
 * Shows the saved homes as a searchable list, most recent login first, and links to the other
 * setup screens. onCreate first loads the language code that picks every header, menu and dialog
 * text. It then asks for SMS and call permissions, wires the drawer, and fills five parallel lists
 * from the home database through populateListView and sortByDate. The lists must stay
 * index-aligned: the adapter shows three of them, and a tap reads the id, SIM number and name at
 * the same position. A tap also stamps the home's last login before opening its device list.
 */
package com.belrovik.farahooshsmarthome;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class first extends AppCompatActivity {


    /**
     * Language code read in onCreate: "0" selects the Persian texts, "1" English and "2" Turkish;
     * any other value matches none of the branches, so no localized header, menu or dialog is set.
     */
    public String language;

    static final Integer SMS_REQUEST = 1;
    static final Integer CALL_REQUEST = 2;
    Button menuButton,addButton;
    /**
     * Five parallel lists with one entry per home; the same index means the same home in each, so
     * every reorder or filter must change all five together.
     */
    ArrayList< String> homeNames = new ArrayList<>();
    ArrayList< String> userNumbers = new ArrayList<>();
    ArrayList< String> homeSimNumbers = new ArrayList<>();

    ArrayList< String> homeIds = new ArrayList<>() ;
    ArrayList< String> lastLoginTimes = new ArrayList<>() ;

    HomeDatabaseHelper homeDatabase;

    LanguageDatabase languageDb = new LanguageDatabase(this);


  private ListView listView ;
    SearchView searchView;


    private DrawerLayout drawerLayout;
    private androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;

    /**
     * Both branches request the same single permission with the given code; the toast appears only
     * if it is already granted, and onCreate calls this only when hasPermission says it is
     * missing.
     */
    private void requestPermission(String permission, Integer requestcode) {


        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {

                ActivityCompat.requestPermissions(this, new String[]{permission}, requestcode);
            } else {
                ActivityCompat.requestPermissions( this, new String[]{permission}, requestcode);
            }
        } else {
            Toast.makeText(this, permission + " is already granted.", Toast.LENGTH_SHORT).show();
        }
    }
    private static boolean hasPermission(String permission, Context context) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }


        /**
         * Appends rather than replaces, so callers must clear all five lists first or homes appear
         * twice. Cursor columns 0 to 4 are read as id, name, user number, SIM number and last
         * login time, sorted, then shown through a new adapter.
         */
        private void populateListView(){
        Log.d("ListDataActivity", "populateListView: Display data in the ListView.");

        //get the data and append to a list
            Cursor data = homeDatabase.getAllHomes();

        while(data.moveToNext()){
            homeIds.add( data.getString(0));
            homeNames.add( data.getString(1));
            userNumbers.add( data.getString(2));
            homeSimNumbers.add( data.getString(3));
            lastLoginTimes.add( data.getString(4));
        }

            sortByDate();
        DetailsAdapter adapter = new DetailsAdapter(this,homeNames,userNumbers,homeSimNumbers);
        listView.setAdapter(adapter);
    }



    /**
     * Brings the app's launch activity forward with CLEAR_TOP so activities above it are dropped,
     * asks the system to kill the named package's background processes, then starts the home
     * screen so the user lands outside the app.
     */
    public void restartApp( String packageName) {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        Intent homeIntent;
        homeIntent = new Intent(Intent.ACTION_MAIN);



        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent mStartActivity = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mStartActivity);
        activityManager.killBackgroundProcesses(packageName);


        startActivity(homeIntent);
    }


    /**
     * Orders all five lists by last login time, newest first. For each i every y is compared, and
     * rows i and y swap whenever row i is later, which moves later times toward lower indexes. For
     * times [1, 2], i = 1 meets y = 0; 2 is after 1, so the rows swap to [2, 1]. Times must be in
     * the yy/MM/dd HH:mm:ss form written on item click.
     */
    public void sortByDate(){
        int i=0;
        int y=0;
        SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
        Date d1 =null;
        Date d2 =null;


            for(i=0;i<lastLoginTimes.size();i++){

                try {


                    d1 = sdf.parse( lastLoginTimes.get(i));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                for(y=0;y<lastLoginTimes.size();y++){

                    try {


                        d2 = sdf.parse( lastLoginTimes.get(y));

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }




                    if(d1.after(d2)  ){
                        // After the swap, index i holds row y's old time, so d1 takes d2 to keep
                        // matching the value now at i for the remaining comparisons.
                        d1 = d2;
                        String homeName= homeNames.get(i);
                        String userNumber= userNumbers.get(i);
                        String simNumber= homeSimNumbers.get(i);
                        String id =  homeIds .get(i);
                        String date =  lastLoginTimes .get(i);


                        // Every list is swapped together so each home's name, numbers, id and time
                        // stay on one index.
                        homeNames.set(i,homeNames.get(y));
                        userNumbers.set(i,userNumbers.get(y));
                        homeSimNumbers.set(i,homeSimNumbers.get(y));
                        homeIds.set(i,homeIds.get(y));
                        lastLoginTimes.set(i,lastLoginTimes.get(y) );

                        homeNames.set(y,homeName);
                        userNumbers.set(y,userNumber);
                        homeSimNumbers.set(y,simNumber);
                        homeIds.set(y,id);

                        lastLoginTimes.set(y,date);

                    }
                }

            }

    }


    /**
     * Back only opens a localized quit confirmation; choosing yes calls restartApp, and with an
     * unknown language code nothing happens at all.
     */
    public void onBackPressed() {
        if(language.matches("0")){
            new AlertDialog.Builder(first.this)
                    .setMessage("ایا میخواهید از برنامه خارج شوید?")

                    .setPositiveButton("بله", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            restartApp("com.belrovik.farahooshsmarthome");

                        }})
                    .setNegativeButton("نه", null).show();
        }
        else if(language.matches("1")){
            new AlertDialog.Builder(first.this)
                    .setMessage("Do you want to quit ?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            restartApp("com.belrovik.farahooshsmarthome");

                        }})
                    .setNegativeButton("No", null).show();
        }
        else if(language.matches("2")){
            new AlertDialog.Builder(first.this)
                    .setMessage("Programdan çıkmak ister misiniz?")
                    .setPositiveButton("evet", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            restartApp("com.belrovik.farahooshsmarthome");
                        }})
                    .setNegativeButton("hayır", null).show();
        }

    }





    @Override



    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        boolean readAgain=true;
        // read the chosen language, inserting the default row when none exists
        do{
            Cursor data= languageDb.getLanguages();
            if(data.getCount()>0){
                while(data.moveToNext()){
                    // Each flag column holding "1" sets its code, checked in order, so if several
                    // flags are set the last one decides.
                    if(data.getString(1).matches("1")){
                        language="0";}
                    if(data.getString(2).matches("1")){
                        language="1";}
                    if(data.getString(3).matches("1")){
                        language="2";}


                }
                readAgain=false;
            }
            else{
                // On an empty table a default row with only the first flag set is inserted and the
                // loop reads again, giving code "0"; the loop ends once rows exist or the insert
                // returns false.
                readAgain= languageDb.insertLanguage("1","0","0");

            }
            data.close();
        }while(readAgain) ;




        // Requests are fired one after another and onCreate continues at once; the user's answer
        // arrives asynchronously.
        if (!hasPermission(Manifest.permission.SEND_SMS,this)) {
            requestPermission(Manifest.permission.SEND_SMS, SMS_REQUEST);
        }
        if (!hasPermission(Manifest.permission.CALL_PHONE,this)) {
            requestPermission(Manifest.permission.CALL_PHONE, CALL_REQUEST);
        }






        drawerLayout =findViewById(R.id.drawer);
        drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this,drawerLayout, R.string.open, R.string.close);
        addButton = findViewById(R.id.button37);
        menuButton = findViewById(R.id.button54);
        searchView=findViewById(R.id.search_box);

        // Registering the toggle and syncing it lets the drawer indicator match whether the drawer
        // is open.
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        NavigationView navigationView = findViewById(R.id.navigation_menu);

        // Header and menu layouts are chosen by language code; with an unknown code the drawer
        // gets neither.
        if(language.matches("0")){
            navigationView.inflateHeaderView(R.layout.header );
            navigationView.inflateMenu(R.menu.sidemenu);

        }
        else  if(language.matches("1")){
            navigationView.inflateHeaderView(R.layout.header_english);
            navigationView.inflateMenu(R.menu.sidemenu_english);

        }
        else  if(language.matches("2")){
            navigationView.inflateHeaderView(R.layout.header_turkey);
            navigationView.inflateMenu(R.menu.sidemenu_turkey);
        }





        // Filtering rebuilds the lists instead of editing the adapter: an empty query reloads
        // every home from the database, and any other text first reloads, then keeps only homes
        // whose name contains the text, case-sensitively.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // All five lists are cleared because populateListView only appends; the adapter it
                // attaches is then replaced by an equivalent one over the same lists.
                if((s.isEmpty()) || (s== null)){
                    homeNames.clear();
                    homeIds.clear();
                    homeSimNumbers.clear();
                    userNumbers.clear();
                    lastLoginTimes.clear();
                    populateListView();
                    DetailsAdapter adapter = new DetailsAdapter(first.this,homeNames,userNumbers,homeSimNumbers);
                    listView.setAdapter(adapter);

                }
                else{
                    // start again from the full list, so deleting a letter brings homes back
                    onQueryTextChange("");
                    // Matches go into new lists and the fields are then pointed at them, so the
                    // adapter set below and later taps read the filtered lists at the same
                    // indexes.
                    ArrayList< String> selectedTempHomeNames = new ArrayList<>();
                    ArrayList< String> selectedTempHomeIds = new ArrayList<>() ;
                    ArrayList< String> selectedTempHomeSimNumbers = new ArrayList<>() ;
                    ArrayList< String> selectedTempUserNumbers = new ArrayList<>() ;
                    ArrayList< String> selectedTempLastLoginTimes = new ArrayList<>() ;

                    for (int i=0;i<homeNames.size();i++ ) {
                        if( homeNames.get(i).contains(s)){
                            selectedTempHomeNames.add(homeNames.get(i));
                            selectedTempHomeIds.add(homeIds.get(i));
                            selectedTempHomeSimNumbers.add(homeSimNumbers.get(i));
                            selectedTempUserNumbers.add(userNumbers.get(i));


                        }

                    }

                    // This empties the old list objects, still held by the adapter set during the
                    // reload, just before the fields switch to the filtered lists and a new
                    // adapter is attached.
                    homeNames.clear();
                    homeIds.clear();
                    homeSimNumbers.clear();
                    userNumbers.clear();
                    lastLoginTimes.clear();

                    homeNames = selectedTempHomeNames;

                    homeIds = selectedTempHomeIds;
                    homeSimNumbers = selectedTempHomeSimNumbers;
                    userNumbers = selectedTempUserNumbers;
                    lastLoginTimes = selectedTempLastLoginTimes;

                    sortByDate();
                    DetailsAdapter adapter = new DetailsAdapter(first.this,homeNames,userNumbers,homeSimNumbers);
                    listView.setAdapter(adapter);

                }


                return true;
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getApplicationContext(), admin_home_add.class);
                startActivity(intent);

            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                drawerLayout.openDrawer(navigationView);

            }
        });
        // Each menu item opens its own screen; returning false leaves no item shown as selected.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()){
                    case R.id.reg_home:{
                        Intent intent = new Intent(getApplicationContext(), register_home.class);
                        startActivity(intent);
                    }
                    break;




                    case R.id.reg_admin:{
                        Intent intent = new Intent(getApplicationContext(), register_admin.class);
                        startActivity(intent);
                    }
                    break;

                    case R.id.reg_help:{
                        Intent intent = new Intent(getApplicationContext(), help.class);
                        startActivity(intent);
                    }
                    break;
                    case R.id.languge:{
                        Intent intent = new Intent(getApplicationContext(), pop_select_languge.class);
                        startActivity(intent);}
                    break;


                    case R.id.password:{
                        Intent intent = new Intent(getApplicationContext(), creat_password.class);
                        startActivity(intent);}
                    break;


                }
                return false;
            }
        });



        // The view and database must exist before populateListView runs, since it reads homes from
        // the database and attaches the adapter to this view.
        listView = findViewById(R.id.listview);
        homeDatabase = new HomeDatabaseHelper(this);
        populateListView();



        // Position i indexes the current lists, which are the same objects the adapter displays,
        // so a tap after filtering still maps to the tapped home.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
               ////// update last login time
                SQLiteDatabase db;
                {
                    db = homeDatabase.getWritableDatabase();

                    ContentValues cv = new ContentValues();
                    // Written in the same yy/MM/dd HH:mm:ss form that sortByDate parses, so this
                    // home sorts to the top the next time the list is built.
                    SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
                    Date resultdate = new Date(System.currentTimeMillis());


                    cv.put("last_login", sdf.format(resultdate) );


                    // Changes only last_login, in the manage_home row whose ID is the tapped
                    // home's id.
                    db.update("manage_home", cv, " ID = ?", new String[]{String.valueOf( homeIds.get(i))});

                }
                // The device list screen gets the home's id, SIM number and name as the extras
                // home_id, home_sim_number and home_name.
                Intent intent = new Intent(getApplicationContext(), device_list.class);
                intent.putExtra("home_id", homeIds.get(i));
                intent.putExtra("home_sim_number", homeSimNumbers.get(i));
                intent.putExtra("home_name", homeNames.get(i));

                startActivity(intent);

            }
        });



    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the drawer toggle handle the action bar home button first, opening or closing the
        // drawer.
        if(drawerToggle.onOptionsItemSelected(item)){
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
