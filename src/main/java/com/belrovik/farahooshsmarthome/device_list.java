/*
 * Shows the devices of one home as a grid and routes grid taps and drawer menu picks to the
 * screens that handle them. onCreate fills four parallel lists (names, iconIds, deviceIds,
 * homeIds) so that one index describes one tile: three fixed tiles, then the home's stored
 * devices, then an add-device tile, labelled in the language loadLanguage reads. Only icons and
 * names reach the adapter; on a tap the tile's string chooses the target screen, and the same
 * position indexes names and deviceIds for its extras. Every screen opened gets home_id and
 * home_sim_number from this activity's own intent, which must carry them.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class device_list extends androidx.appcompat.app.AppCompatActivity {
private DrawerLayout drawerLayout;                                    //منو کنار
private androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;                          // منوی کنار
    Button menuButton;
/**
 * Parallel to names, deviceIds and homeIds: entry i of each describes grid tile i, so all four
 * must be appended together or positions drift apart.
 */
ArrayList<String> iconIds = new ArrayList<String>();
ArrayList<String> homeIds = new ArrayList<String>();
ArrayList<String> names = new ArrayList<String>();
ArrayList<String> deviceIds = new ArrayList<String>();
/**
 * Filled as a side effect of getHomeName from column 2 of the home row; an empty value selects the
 * limited drawer menu.
 */
String userNumber;
GridView deviceGrid;
DeviceListDbHelper deviceDb ;
HomeDatabaseHelper homeDb;
/**
 * Row count of the device query, which includes rows skipped for a "null" name; above 250 the add
 * tile stops opening anything.
 */
int deviceCount;
    /**
     * "0" Persian, "1" English, "2" Turkish, as set by loadLanguage.
     */
    public String language;
    LanguageDatabase languageDb = new LanguageDatabase(this);
/**
 * Queries the home given by the home_id extra and returns column 1 of the last matching row, or "
 * " when none matches; it also stores column 2 in userNumber, which the drawer setup in onCreate
 * relies on.
 */
private String getHomeName(){
    String homeName = " ";
    Cursor cursor = homeDb.getHomeById(getIntent().getExtras().getString("home_id"));//خواندن داده
    // With several matching rows, the last one decides both the returned name and userNumber.
    while(cursor.moveToNext()){
        homeName = cursor.getString(1);
        userNumber = cursor.getString(2);
    }
    cursor.close();
    return homeName;
}
    /**
     * Reads the language flags; when the table is empty it inserts a Persian default row
     * ("1","0","0") and reads again, repeating as long as the insert reports success.
     */
    private void loadLanguage() {
        do {
            Cursor data = languageDb.getLanguages();
            if (data.getCount() > 0) {
                while (data.moveToNext()) {
                    // Columns 1 to 3 are the Persian, English and Turkish flags; a later "1"
                    // overrides an earlier one and the last row read wins, so a row of 1,0,1 gives
                    // "2".
                    if (data.getString(1).matches("1")) language = "0";
                    //persian
                    if (data.getString(2).matches("1")) language = "1";
                    //english
                    if (data.getString(3).matches("1")) language = "2";
                    //turkey
                }
                data.close();
                // Returning here leaves the do-while; only an empty table reaches the insert in
                // the loop condition.
                return;
            }
            data.close();
        } while (languageDb.insertLanguage("1", "0", "0"));
    }
    /**
     * Hands a command text to sms_manage together with this home's extras and the name
     * "device_list"; the set_clock and set_report menu items send their commands through it.
     */
    public final void sendSms(String status)
    {
        Intent sendSMS = new Intent(getApplicationContext() , sms_manage.class );
        sendSMS.putExtra("home_id", getIntent().getExtras().getString("home_id"));
        sendSMS.putExtra("home_sim_number",getIntent().getExtras().getString("home_sim_number"));
        sendSMS.putExtra("home_name",getIntent().getExtras().getString("home_name"));
        sendSMS.putExtra("device_id",getIntent().getExtras().getString("device_id"));
        sendSMS.putExtra("Activity_name","device_list");
        sendSMS.putExtra("msg",status);
        startActivity(sendSMS);

    }
    @Override
    public void onBackPressed() {
        // super is not called, so the back press itself does not finish this activity; it opens
        // first for the same home instead.
        Intent first_intent = new Intent(getApplicationContext() , first.class );
        first_intent.putExtra("home_id",getIntent().getExtras().getString("home_id"));
        first_intent.putExtra("home_sim_number",getIntent().getExtras().getString("home_sim_number"));
        startActivity(first_intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        deviceGrid = findViewById(R.id.device_list_view);
        menuButton = findViewById(R.id.button40);
        final TextView textView = findViewById(R.id.textView16);
        final Button homeButton = findViewById(R.id.button39);

        deviceDb = new DeviceListDbHelper(this);
        homeDb=new HomeDatabaseHelper(this);
        // The query runs here, but its rows are read only after the three fixed tiles are added,
        // so stored devices land between those tiles and the add tile.
        Cursor cursor = deviceDb.getDevicesByHomeId(getIntent().getExtras().getString("home_id"));   //ارسال اطلاعات به گرید ویو
        loadLanguage();
        // In each trio of language branches exactly one adds a tile, which keeps the four lists
        // the same length; fixed tiles carry device ids "0", "1", "2", and the add tile "3".
        if (language.matches("0")) {
            names.add("کلید های رله ای");
            iconIds.add(String.valueOf(R.drawable.relay_keys));
            deviceIds.add("0");
            homeIds.add(getIntent().getExtras().getString("home_id"));
        }
        if (language.matches("1")) {
            names.add("Relay keys");
            iconIds.add(String.valueOf(R.drawable.relay_keys));
            deviceIds.add("0");
            homeIds.add(getIntent().getExtras().getString("home_id"));
        }
        if (language.matches("2")) {
            names.add("Röle anahtarları");
            iconIds.add(String.valueOf(R.drawable.relay_keys));
            deviceIds.add("0");
            homeIds.add(getIntent().getExtras().getString("home_id"));
        }
        if (language.matches("0")) {
            names.add("خروجی لحظه\u200cای");
            iconIds.add(String.valueOf(R.drawable.instant_output));
            deviceIds.add("1");
            homeIds.add(getIntent().getExtras().getString("home_id"));
        }
        if (language.matches("1")) {
            names.add("Instant")  ;
            iconIds.add(String.valueOf(R.drawable.instant_output));
            deviceIds.add("1");
            homeIds.add(getIntent().getExtras().getString("home_id"));
        }
        if (language.matches("2")) {
           names.add("Anlık çikiş");
            iconIds.add(String.valueOf(R.drawable.instant_output));
            deviceIds.add("1");
            homeIds.add(getIntent().getExtras().getString("home_id"));
        }
        if (language.matches("0")) {
            names.add("دزد گیر");
            iconIds.add(String.valueOf(R.drawable.alarm_tile));
            deviceIds.add("2");
            homeIds.add(getIntent().getExtras().getString("home_id"));
        }
        if (language.matches("1")) {
            names.add("Burglar alarm");
            iconIds.add(String.valueOf(R.drawable.alarm_tile));
            deviceIds.add("2");
            homeIds.add(getIntent().getExtras().getString("home_id"));
        }
        if (language.matches("2")) {
             names.add("Alarm sistemi");
            iconIds.add(String.valueOf(R.drawable.alarm_tile));
            deviceIds.add("2");
            homeIds.add(getIntent().getExtras().getString("home_id"));
        }
        if (cursor != null) {
            // deviceCount is taken before filtering. Columns read below are 1 icon id, 2 home id,
            // 3 name and 4 device id.
            deviceCount = cursor.getCount();
            while (cursor.moveToNext()) {
                // A row whose name is the text "null" gets no tile but still counts toward
                // deviceCount.
                if(!cursor.getString(3).matches("null")) {
                    deviceIds.add(cursor.getString(4));
                    iconIds.add(cursor.getString(1));
                    homeIds.add(cursor.getString(2));
                    names.add(cursor.getString(3));
                }
            }
            cursor.close();
        }
        if (language.matches("0")) {
            names.add("افزودن دستگاه");
            iconIds.add(String.valueOf(R.drawable.add_device));
            deviceIds.add("3");
            homeIds.add(getIntent().getExtras().getString("home_id"));
        }
        if (language.matches("1")) {
            names.add("Adding new device");
            iconIds.add(String.valueOf(R.drawable.add_device));
            deviceIds.add("3");
            homeIds.add(getIntent().getExtras().getString("home_id"));
        }
        if (language.matches("2")) {
            names.add("yeni alet eklemek");
            iconIds.add(String.valueOf(R.drawable.add_device));
            deviceIds.add("3");
            homeIds.add(getIntent().getExtras().getString("home_id"));
        }

        // deviceIds and homeIds stay in this activity and are read by position when a tile is
        // tapped.
        GridAdapter deviceGridAdapter = new GridAdapter(this, iconIds, names);
        deviceGrid.setAdapter(deviceGridAdapter);
        loadLanguage();
        if (language.matches("0")) {
            // This getHomeName call also fills userNumber, which the menu choice further down
            // reads.
            textView.setText("لیست دستگاه های " + getHomeName());
        }
        if (language.matches("1")) {
            textView.setText("Devices list " + getHomeName());
        }
        if (language.matches("2")) {
            textView.setText("aletlerin listesi " + getHomeName());
        }

        drawerLayout = findViewById(R.id.drawer);
        // The toggle listens to drawer events, and syncState matches its indicator to the drawer's
        // current open or closed state.
        drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close);
        drawerLayout .addDrawerListener(drawerToggle);
        drawerToggle .syncState();
        final NavigationView navigationView = findViewById(R.id.navigation_menu);
        // A non-empty userNumber gets the full menu and an empty one the limited menu, each with
        // the header and menu of the chosen language.
        if(!userNumber.matches("")){//تغییر منوی برنامه در صورتی که کاربر شماره ثبت کرده باشد
            if(language.matches("0")){
                navigationView .inflateHeaderView(R.layout.header);
                navigationView .inflateMenu(R.menu.setmenu);}
            if(language.matches("1")){
                navigationView .inflateHeaderView(R.layout.header_english);
                navigationView .inflateMenu(R.menu.setmenu_english);}
            if(language.matches("2")){
                navigationView .inflateHeaderView(R.layout.header_turkey);
                navigationView .inflateMenu(R.menu.setmenu_turkey);}
        }else{
            if(language.matches("0")){
                navigationView .inflateHeaderView(R.layout.header);
                navigationView .inflateMenu(R.menu.setmenu_limited);}//نوع دیگر منو برای کاربت بدون شماره
            if(language.matches("1")){
                navigationView .inflateHeaderView(R.layout.header_english);
                navigationView .inflateMenu(R.menu.setmenu_limited_english);}
            if(language.matches("2")){
                navigationView .inflateHeaderView(R.layout.header_turkey);
                navigationView .inflateMenu(R.menu.setmenu_limited_turkey);}
        }
        homeButton.setOnClickListener(v -> {
            // Unlike the back press, this opens first with no home extras.
            final Intent homeIntent = new Intent(getApplicationContext() , first.class );
            startActivity(homeIntent);
        });
        menuButton.setOnClickListener(v -> {
            drawerLayout.openDrawer(navigationView);

        });
        // Each item opens a settings screen or sends an SMS command for this home. Delete_home and
        // factory_reset both open delete_question and differ only by the Activity_name they pass,
        // and only Delete_home passes user_number.
        navigationView.setNavigationItemSelectedListener(menuItem -> {
            int id = menuItem.getItemId();
            if (id == R.id.add_user) {
                Intent register_user = new Intent(getApplicationContext(), register_user.class);
                register_user.putExtra("home_id",getIntent().getExtras().getString("home_id"));
                register_user.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number") );
                startActivity(register_user);
            } else if (id == R.id.Delete_home) {
                Intent delete= new Intent(getApplicationContext(), delete_question.class);
                delete.putExtra("home_id",getIntent().getExtras().getString("home_id"));
                delete.putExtra("user_number",userNumber);
                delete.putExtra("name",getHomeName());
                delete.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number") );
                delete.putExtra("Activity_name","device_list");
                startActivity(delete);

            } else if (id == R.id.edite_home) {
                Intent editeHome = new Intent(getApplicationContext(), update_form_home.class);
                editeHome.putExtra("home_id",getIntent().getExtras().getString("home_id"));
                editeHome.putExtra("name",getHomeName());
                editeHome.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number") );
                editeHome.putExtra("Activity_name","device_list");
                startActivity(editeHome);

            } else if (id == R.id.factory_reset) {
                Intent delete= new Intent(getApplicationContext(), delete_question.class);
                delete.putExtra("home_id",getIntent().getExtras().getString("home_id"));
                delete.putExtra("name",getHomeName());
                delete.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number") );
                delete.putExtra("Activity_name","device_list_reset_factory");
                startActivity(delete);

            } else if (id == R.id.password) {
                Intent passwordIntent = new Intent(getApplicationContext() , creat_password.class );
                passwordIntent.putExtra("home_id",getIntent().getExtras().getString("home_id"));
                passwordIntent.putExtra("name",getHomeName());
                passwordIntent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number") );
                passwordIntent.putExtra("Activity_name","device_list");
                startActivity(passwordIntent);
            } else if (id == R.id.set_dama) {
                Intent damaIntent = new Intent(getApplicationContext() , set_dama.class );
                damaIntent.putExtra("home_id",getIntent().getExtras().getString("home_id"));
                damaIntent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number") );
                startActivity(damaIntent);
            } else if (id == R.id.set_clock){
                // The message has the form CLOCKyy/MM/dd/D,HH:mm:ss#, where D is
                // Calendar.DAY_OF_WEEK (1 for Sunday through 7 for Saturday). Both formats use the
                // device's default time zone, and Latin digits whatever the device's locale.
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat date = new SimpleDateFormat("yy/MM/dd", Locale.US);
                SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss", Locale.US);

                String dateResult = date.format(cal.getTime());
                String timeResult = time.format(cal.getTime());
                // For a Wednesday at 09:05:03 the message ends in /4,09:05:03#, after the yy/MM/dd
                // date.
                sendSms("CLOCK"+dateResult+"/"+cal.get(Calendar.DAY_OF_WEEK)+","+timeResult+"#");

            }else if (id == R.id.set_report){
                sendSms("REPORT#");
            } else if(id == R.id.set_volt){
                Intent set_volt = new Intent(getApplicationContext() , voltaj_set.class );
                set_volt.putExtra("home_id",getIntent().getExtras().getString("home_id"));
                set_volt.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number") );
                startActivity(set_volt);
            } else if (id == R.id.set_input){
                Intent inputIntent = new Intent(getApplicationContext() , input_setting.class );
                inputIntent.putExtra("home_id",getIntent().getExtras().getString("home_id"));
                inputIntent.putExtra("name",getHomeName());
                inputIntent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number") );
                inputIntent.putExtra("Activity_name","device_list");
                startActivity(inputIntent);
            } else if (id == R.id.send_sharj){
                Intent send_sharj = new Intent(getApplicationContext() , send_sharj.class );
                send_sharj.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                send_sharj.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number") );
                startActivity(send_sharj);
            } else if(id == R.id.req_sharj){
                Intent inquiryIntent = new Intent(getApplicationContext() , Inquiry.class );
                inquiryIntent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                inquiryIntent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number") );
                startActivity(inquiryIntent);
            } else if (id == R.id.lcd_control){
                Intent lcd_control = new Intent(getApplicationContext() , lcd_set.class );
                lcd_control.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                lcd_control.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number") );
                startActivity(lcd_control);
            } else if (id == R.id.user_management) {
                Intent user_management = new Intent(getApplicationContext(), user_managment.class);
                user_management.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                user_management.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number") );
                startActivity(user_management);
            }
            // Returning false tells NavigationView not to show the tapped item as selected.
            return false;
        });
        deviceGrid.setOnTouchListener((View v, MotionEvent event) -> {
            // Lets the parent view intercept touches again; returning false leaves the event to
            // the grid's own scrolling and click handling.
            deviceGrid.getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        });
        deviceGrid.setOnItemClickListener((parent, view, position, id) -> {
            // iconId holds the tapped item's string, which is compared with the icon strings.
            // The icon value decides which screen opens; a value with no branch does nothing.
            String iconId = parent.getItemAtPosition(position).toString();
            if (iconId.matches(String.valueOf(R.drawable.add_device))) {
                // With more than 250 device rows, tapping the add tile does nothing.
                if (deviceCount > 250){

                }else {
                    Intent add_devise_intent = new Intent(getApplicationContext(), MainActivity.class);
                    add_devise_intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                    add_devise_intent.putExtra("home_name", getIntent().getExtras().getString("home_name"));
                    add_devise_intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                    startActivity(add_devise_intent);
                }
            }   else if (iconId.matches(String.valueOf(R.drawable.add_air))) {
                    Intent cooler_intent = new Intent(getApplicationContext(),cool.class );
                    cooler_intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                    cooler_intent.putExtra("home_name", getIntent().getExtras().getString("home_name"));
                    cooler_intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                    // position indexes the parallel lists, so each stored device passes the id and
                    // name it was added with.
                    cooler_intent.putExtra("device_id", deviceIds.get(position));
                    cooler_intent.putExtra("device_name", names.get(position));
                    startActivity(cooler_intent);
            } else if (iconId.matches(String.valueOf(R.drawable.add_tv))) {
                    Intent tv_intent = new Intent(getApplicationContext(), tv.class);
                    tv_intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                    tv_intent.putExtra("home_name", getIntent().getExtras().getString("home_name"));
                    tv_intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                    tv_intent.putExtra("device_id", deviceIds.get(position));
                    tv_intent.putExtra("device_name", names.get(position));
                    startActivity(tv_intent);
            } else if (iconId.matches(String.valueOf(R.drawable.add_audio))) {
                Intent audioIntent = new Intent(getApplicationContext(), audio.class);
                audioIntent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                audioIntent.putExtra("device_id", deviceIds.get(position));
                audioIntent.putExtra("home_name", getIntent().getExtras().getString("home_name"));
                audioIntent.putExtra("device_name", names.get(position));
                audioIntent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                startActivity(audioIntent);
            } else if (iconId.matches(String.valueOf(R.drawable.add_light))) {
                    Intent lightswitch = new Intent(getApplicationContext(), lightswitch.class);
                    lightswitch.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                    lightswitch.putExtra("home_name", getIntent().getExtras().getString("home_name"));
                    lightswitch.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                    lightswitch.putExtra("device_id", deviceIds.get(position));
            lightswitch.putExtra("device_name", names.get(position));
                    startActivity(lightswitch);
            } else if (iconId.matches(String.valueOf(R.drawable.add_curtain))) {
                    Intent curtain = new Intent(getApplicationContext(), com.belrovik.farahooshsmarthome.curtain.class);
                    curtain.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                    curtain.putExtra("home_name", getIntent().getExtras().getString("home_name"));
                    curtain.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                    curtain.putExtra("device_id", deviceIds.get(position));
                    curtain.putExtra("device_name", names.get(position));
                     startActivity(curtain);
            } else if (iconId.matches(String.valueOf(R.drawable.add_roller))) {

                    Intent roller_intent = new Intent(getApplicationContext(), roller.class);
                    roller_intent.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                    roller_intent.putExtra("home_name", getIntent().getExtras().getString("home_name"));
                    roller_intent.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                    roller_intent.putExtra("device_id", deviceIds.get(position));
                    roller_intent.putExtra("device_name", names.get(position));
                    startActivity(roller_intent);
            } else if (iconId.matches(String.valueOf(R.drawable.alarm_tile))) {
                        // Both the fixed alarm tile, whose device id is "2", and any stored device
                        // with this icon open the alert screen.
                        Intent alert = new Intent(getApplicationContext(), alert_manamge.class);
                        alert.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                        alert.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                        alert.putExtra("home_name", getIntent().getExtras().getString("home_name"));
                        alert.putExtra("device_id", deviceIds.get(position));
                        startActivity(alert);
            }else if (iconId.matches(String.valueOf(R.drawable.add_wireless))) {                  //نوع دستگاه سوکت هوشمند وای فای
                Intent wifi_light_open = new Intent(getApplicationContext(), wifi_light.class);
                wifi_light_open.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                wifi_light_open.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                wifi_light_open.putExtra("home_name", getIntent().getExtras().getString("home_name"));
                wifi_light_open.putExtra("device_name", names.get(position));
                wifi_light_open.putExtra("device_id", deviceIds.get(position));
                startActivity(wifi_light_open);
            } else if (iconId.matches(String.valueOf(R.drawable.add_door))) {
                Intent door = new Intent(getApplicationContext(), com.belrovik.farahooshsmarthome.door.class);
                door.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                door.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                door.putExtra("home_name", getIntent().getExtras().getString("home_name"));
                door.putExtra("device_name", names.get(position));
                door.putExtra("device_id", deviceIds.get(position));
                startActivity(door);
            } else if (iconId.matches(String.valueOf(R.drawable.instant_output))) {
                // The fixed instant-output tile passes device id "1"; stored devices with this
                // icon pass their own id.
                Intent switchs = new Intent(getApplicationContext(), com.belrovik.farahooshsmarthome.reley_real_time.class);
                switchs.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                switchs.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                switchs.putExtra("home_name", getIntent().getExtras().getString("home_name"));
                switchs.putExtra("device_name", names.get(position));
                switchs.putExtra("device_id", deviceIds.get(position));
                startActivity(switchs);
            } else if (iconId.matches(String.valueOf(R.drawable.relay_keys))) {
                // The fixed relay tile passes device id "0".
                Intent switchs = new Intent(getApplicationContext(),reley.class);
                switchs.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                switchs.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                switchs.putExtra("home_name", getIntent().getExtras().getString("home_name"));
                switchs.putExtra("device_name", names.get(position));
                switchs.putExtra("device_id", deviceIds.get(position));
                startActivity(switchs);
            } else if (iconId.matches(String.valueOf(R.drawable.add_rf))) {
                Intent sockets = new Intent(getApplicationContext(), rfsocket.class);
                sockets.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                sockets.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                sockets.putExtra("device_id", deviceIds.get(position));
                sockets.putExtra("home_name", getIntent().getExtras().getString("home_name"));
                sockets.putExtra("device_name", names.get(position));
                startActivity(sockets);
            }
        });
    }
}
