/*
 * Shows a confirmation screen before removing a timer, a home, a user or a device, or before a
 * factory reset, and the "Activity_name" intent extra picks which of these it is. onCreate first
 * reads the language table into the language field, and that code picks Persian, English or
 * Turkish text for the buttons, the prompt and translate_status. Pressing yes changes local
 * database tables through the helper fields, then either hands an SMS command to sms_manage
 * through open_sms_screen or opens another screen directly. Pressing no reopens the calling screen
 * named by the same extra. Each path reads the intent's extras, so the activity must be started
 * with a Bundle holding "Activity_name" and the extras its branch reads.
 */
package com.belrovik.farahooshsmarthome;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Holds one helper per table it touches. The factory reset branch of the yes handler uses every
 * helper except languageDb, while the timer, user, home and device branches each use only one or
 * two.
 */
public class delete_question extends Activity {
    /**
     * These helpers are built in field initializers, passing the activity before onCreate runs;
     * usersDb, deviceListDb and timerDb are assigned later in onCreate instead.
     */
    HomeDatabaseHelper homeDb=new HomeDatabaseHelper(this);
    AirDbHelper airDb=new AirDbHelper(this);
    AudioDatabase audioDb=new AudioDatabase(this);
    DeviceListDatabase deviceListDatabase=new DeviceListDatabase(this);
    LightSwitchDbHelper lightSwitchDb=new LightSwitchDbHelper(this);
    RelayDbHelper relayDb=new RelayDbHelper(this);
    RfListDatabase rfDb=new RfListDatabase(this);
    UsersDatabaseHelper usersDb;
    LcdSettingsDatabase lcdDb=new LcdSettingsDatabase(this);
    VoltageSettingsDatabase voltageDb=new VoltageSettingsDatabase(this);
    DamaSettingsDatabase damaDb=new DamaSettingsDatabase(this);
    DeviceListDbHelper deviceListDb;
    TvDatabaseHelper tvDb=new TvDatabaseHelper(this);
    TimerListDatabase timerDb;
    LightWifiDbHelper wifiLightDb=new LightWifiDbHelper(this);
    LanguageDatabase languageDb=new LanguageDatabase(this);
    /**
     * Holds "0", "1" or "2" once onCreate has read the language table. Every label choice and
     * translate_status compare against these three codes, and any other value leaves a view with
     * the text it already has.
     */
    public String language;
    /**
     * Maps a stored timer status to the on or off word of the current language: the Persian off
     * word gives the off label, and any other input gives the on label. String.matches must match
     * the whole string, so only that exact word, with no surrounding spaces, counts as off. If
     * language is none of the three codes, the input comes back unchanged. The status is
     * dereferenced at once, so it must not be null.
     */
    private String translate_status(String status)
    {    if(status.toString().matches("خاموش") ) {
        if (language.matches("0")) {

            status="خاموش ";
        } else if (language.matches("1")) {

            status="off";
        }

        else if (language.matches("2")) {

            status="kapalı";
        }}
    else
    {
        if (language.matches("0")) {

            status="روشن ";
        } else if (language.matches("1")) {

            status="ON";
        }

        else if (language.matches("2")) {

            status="açik";
        }
    }
        return status;
    }
    /**
     * Starts sms_manage with msg plus the home id, SIM number and device id copied from this
     * screen's own extras. For a timer caller it also forwards Activity_name_timer_active and
     * device_name and sets Activity_name to "timer_1". Other callers pass their Activity_name
     * through unchanged. Every caller in the yes handler runs its local database change first, so
     * that change is already made when sms_manage opens.
     */
    public final void open_sms_screen(String msg)
    {
        Intent i;
        i = new Intent(getApplicationContext(),sms_manage.class);


        // Bundle.getString returns null for an absent key, so a missing extra is forwarded as null
        // rather than failing here.
        i.putExtra("home_id", getIntent().getExtras().getString("home_id"));
        i.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
        i.putExtra("device_id",getIntent().getExtras().getString("device_id"));
        if(getIntent().getExtras().getString("Activity_name").matches("timer_1"))
        {
            i.putExtra("Activity_name_timer_active", getIntent().getExtras().getString("Activity_name_timer_active"));
            i.putExtra("Activity_name", "timer_1");
            i.putExtra("device_name", getIntent().getExtras().getString("device_name"));
        }
        else {i.putExtra("Activity_name", getIntent().getExtras().getString("Activity_name"));}

        i.putExtra("msg", msg);

        startActivity(i);
    }
    /**
     * Work happens in a fixed order: the language first, because every label branch tests it, then
     * the button text, then the prompt chosen by Activity_name, then the three helpers the click
     * handlers read, and last the two listeners. Each view lookup expects the delete_question
     * layout to hold these ids.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_question);
        TextView timer_name=(TextView)findViewById(R.id.timer_name);
        TextView day_name=(TextView)findViewById(R.id.day_name);
        TextView start_timer_name=(TextView)findViewById(R.id.start_time);
        TextView end_timer_name=(TextView)findViewById(R.id.end_time);
        TextView status_timer_name=(TextView)findViewById(R.id.t_status);
        // question and question2 frame the timer details above and below them. Every non-timer
        // branch blanks both.
        TextView question=(TextView)findViewById(R.id.textView30);
        TextView question2=(TextView)findViewById(R.id.textView31);
        Button yes=(Button)findViewById(R.id.button47);
        Button no=(Button)findViewById(R.id.button48);
        // read the selected language; insert a default row and retry while the table is empty
        while (true) {

            // Rows are read in order, and each column holding "1" overwrites language, so when
            // several flags are set the last matching column of the last row wins. For example, a
            // row of "1","0","1" sets "0" and then "2", leaving "2".
            Cursor cur = languageDb.getLanguages();
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    if (cur.getString(1).matches("1")) {
                        language = "0";
                    }
                    if (cur.getString(2).matches("1")) {
                        language = "1";
                    }
                    if ((cur.getString(3).matches("1"))) {
                        language = "2";
                    }
                }
                cur.close();
                break;
            }
            cur.close();
            // When the table is empty, a row flagging only the first column is inserted and the
            // loop reads again, so the second pass gives language "0". If the insert reports
            // failure, the loop ends without setting language.
            if(!languageDb.insertLanguage("1","0","0"))
                break;
        }
        // Default button text. The factory reset branch below replaces the yes text with its own
        // word.
        if(language.matches("0") ) {

            yes.setText("حذف ");
            no.setText("انصراف");

        } else if (language.matches("1")) {
            yes.setText("Delete");
            no.setText("Decline");
        }
        else if(language.matches("2")){

            yes.setText("Sil");
            no.setText("Iptal");
        }
        // A timer deletion shows five rows taken from the extras item_name, day, Start_time,
        // end_time and status. The status goes through translate_status so it appears in the
        // current language.
        if(getIntent().getExtras().getString("Activity_name").matches("timer_1"))
        {
            // The Persian branch sets no text on question or question2, so both keep the text from
            // the layout.
            if(language.matches("0")) {

               timer_name.setText("تایمر با نام :"+   getIntent().getExtras().getString("item_name"));
                day_name.setText("برای روز :"+   getIntent().getExtras().getString("day"));
               start_timer_name.setText("از ساعت :"+ getIntent().getExtras().getString("Start_time"));
                end_timer_name.setText("تا ساعت :"+ getIntent().getExtras().getString("end_time"));
                status_timer_name.setText("وضعیت :"+translate_status(getIntent().getExtras().getString("status")));
            }
            else if (language.matches("1")) {
                // English replaces the question and empties question2 with "", while the Turkish
                // branch splits its question across both views.
                question.setText("Do you want to delete timer with information below ?");
                timer_name.setText("Name:"+   getIntent().getExtras().getString("item_name"));
                day_name.setText("Day :"+   getIntent().getExtras().getString("day"));
                start_timer_name.setText("Start: "+   getIntent().getExtras().getString("Start_time"));
                end_timer_name.setText("End:"+   getIntent().getExtras().getString("end_time"));
                status_timer_name.setText("Status :"+   translate_status(getIntent().getExtras().getString("status")));
                question2.setText("");
            }
            else if(language.matches("2")){
                question.setText("İle bir zamanlayıcı ister misiniz:");
                timer_name.setText("Zaman Ad Ile:"+   getIntent().getExtras().getString("item_name"));
                day_name.setText("Göne Göre :"+   getIntent().getExtras().getString("day"));
                start_timer_name.setText(" Bu saatten : "+ getIntent().getExtras().getString("Start_time"));
                end_timer_name.setText("Bu saata kadar : "+ getIntent().getExtras().getString("end_time"));
                status_timer_name.setText("Durum :"+translate_status( getIntent().getExtras().getString("status")));
                question2.setText("silinmek?");
            }
        }
    else if(getIntent().getExtras().getString("Activity_name").matches("device_list_reset_factory"))
    {
        // Each language branch first blanks all seven views so no layout text shows. It then
        // writes the reset notice into timer_name, the first row, and relabels the yes button.
        if(language.matches("0")) {

            timer_name.setText( " ");
            day_name.setText( " ");
            start_timer_name.setText( " ");
            end_timer_name.setText(" ");
            status_timer_name.setText(" ");
            question2.setText(" ");
            question.setText(" ");
            timer_name.setText(" توجه داشته باشید بازگرداندن دستگاه به حالت کارخانه ، این حساب کاربری و کاربرهای مربوط به آن را پاک نموده ومنجر به پاک شدن تنظیمات اعمالی شما در دستگاه می گردد  ");
            yes.setText("اعمال ");
        }
        else if (language.matches("1")) {
            timer_name.setText( " ");
            day_name.setText( " ");
            start_timer_name.setText( " ");
            end_timer_name.setText(" ");
            status_timer_name.setText(" ");
            question2.setText(" ");
            question.setText(" ");
            timer_name.setText("Notice that factory reset will remove this account and all its users and it will cause the deletion of your applied settings on the device");
            yes.setText("Done ");
        }
        else if(language.matches("2")){
            timer_name.setText( " ");
            day_name.setText( " ");
            start_timer_name.setText( " ");
            end_timer_name.setText(" ");
            status_timer_name.setText(" ");
            question2.setText(" ");
            question.setText(" ");
            timer_name.setText(" Dikatlı olun ki Aletı fabrika durumuna geri döndürmek bu kullanįncı ve Bununla ilgili kullanıncıları silecek ve bu aletde sizin ayarlarınıza Silinmeye yol açar ");
            yes.setText("kaydet ");
        }
    }
        else if(getIntent().getExtras().getString("Activity_name").matches("user_managment"))
        {
            // User removal blanks every view and then asks in start_timer_name, the third row,
            // using the "name" extra rather than device_name.
            if(language.matches("0")) {

                timer_name.setText( " ");
                day_name.setText( " ");
                start_timer_name.setText( " ");
                end_timer_name.setText(" ");
                status_timer_name.setText(" ");
                question2.setText(" ");
                question.setText(" ");
                start_timer_name.setText( "ایا می خواهید "+getIntent().getExtras().getString("name")+" را حذف کنید؟ ");
            }
            else if (language.matches("1")) {
                timer_name.setText( " ");
                day_name.setText( " ");
                start_timer_name.setText( " ");
                end_timer_name.setText(" ");
                status_timer_name.setText(" ");
                question2.setText(" ");
                question.setText(" ");
                start_timer_name.setText( "Do you want to remove "+getIntent().getExtras().getString("name")+"?");
            }
            else if(language.matches("2")){
                timer_name.setText( " ");
                day_name.setText( " ");
                start_timer_name.setText( " ");
                end_timer_name.setText(" ");
                status_timer_name.setText(" ");
                question2.setText(" ");
                question.setText(" ");
                start_timer_name.setText( getIntent().getExtras().getString("name")+" silmek istiyormusunuz ?");
            }
        }
        else
        {
            // "device_list" asks about removing a home named by the "name" extra. Any other
            // caller, such as the device screens the no handler lists, falls to the device prompt
            // below.
            if(getIntent().getExtras().getString("Activity_name").matches("device_list")) {
                if (language.matches("0")) {

                    timer_name.setText( " ");
                    day_name.setText( " ");
                    start_timer_name.setText( " ");
                    end_timer_name.setText(" ");
                    status_timer_name.setText(" ");
                    question2.setText(" ");
                    question.setText(" ");
                    start_timer_name.setText( "ایا می خواهید خانه  "+getIntent().getExtras().getString("name")+" را حذف کنید؟ ");
                } else if (language.matches("1")) {
                    timer_name.setText( " ");
                    day_name.setText( " ");
                    start_timer_name.setText( " ");
                    end_timer_name.setText(" ");
                    status_timer_name.setText(" ");
                    question2.setText(" ");
                    question.setText(" ");
                    start_timer_name.setText( "Do you want to remove "+getIntent().getExtras().getString("name")+" home?");
                } else if (language.matches("2")) {
                    timer_name.setText( " ");
                    day_name.setText( " ");
                    start_timer_name.setText( " ");
                    end_timer_name.setText(" ");
                    status_timer_name.setText(" ");
                    question2.setText(" ");
                    question.setText(" ");
                    start_timer_name.setText(getIntent().getExtras().getString("name") + " evi silmek istiyormusunuz?");
                }
            }
            else {
                // Generic device deletion. Every language reads the "device_name" extra.
                if (language.matches("0")) {

                    timer_name.setText( " ");
                    day_name.setText( " ");
                    start_timer_name.setText( " ");
                    end_timer_name.setText(" ");
                    status_timer_name.setText(" ");
                    question2.setText(" ");
                    question.setText(" ");
                    start_timer_name.setText( "ایا می خواهید "+   getIntent().getExtras().getString("device_name")+" را حذف کنید؟ ");
                } else if (language.matches("1")) {
                    timer_name.setText( " ");
                    day_name.setText( " ");
                    start_timer_name.setText( " ");
                    end_timer_name.setText(" ");
                    status_timer_name.setText(" ");
                    question2.setText(" ");
                    question.setText(" ");
                    start_timer_name.setText("Do you want to remove " +   getIntent().getExtras().getString("device_name")+"?");
                } else if (language.matches("2")) {
                    timer_name.setText( " ");
                    day_name.setText( " ");
                    start_timer_name.setText( " ");
                    end_timer_name.setText(" ");
                    status_timer_name.setText(" ");
                    question2.setText(" ");
                    question.setText(" ");
                    start_timer_name.setText(getIntent().getExtras().getString("device_name") + " silmek istiyormusunuz?");
                }
            }
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // These three helpers are built here rather than in field initializers. They must be
        // assigned before either listener can run, because the yes handler reads all three.
        timerDb=new TimerListDatabase(this);
        deviceListDb=new DeviceListDbHelper(this);
        usersDb=new UsersDatabaseHelper(this);
    // Branches on the same Activity_name values as onCreate. Each branch changes the local tables
    // first and then leaves through open_sms_screen with a device command, or opens first or
    // device_list directly.
    yes.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            String msg;
            if(getIntent().getExtras().getString("Activity_name").matches("timer_1"))
            {


                // updateTimer receives the id, device_id and home_id extras, then the literal text
                // "null" for its six remaining arguments. No timer row is deleted here.
                timerDb.updateTimer(getIntent().getExtras().getString("id"),getIntent().getExtras().getString("device_id"),getIntent().getExtras().getString("home_id"),"null","null","null","null","null","null");
                // The "reley" extra must be present because matches is called on it. Whatever its
                // value, the prefix is "TIMER".
                if(getIntent().getExtras().getString("reley").matches("2"))
                {
                    msg="TIMER";
                }
                else if (getIntent().getExtras().getString("reley").matches("1"))
                {
                    msg="TIMER";
                }
                else
                {
                    msg="TIMER";
                }

                // The number sent is count plus one, so count "0" gives "TIMER1-OFF#" and count
                // "4" gives "TIMER5-OFF#". A count that is not a decimal integer throws
                // NumberFormatException after the local update has already run and before the SMS
                // screen opens.
                msg=msg+String.valueOf(Integer.parseInt(getIntent().getExtras().getString("count"))+1)+"-OFF#";
                open_sms_screen(msg);
            }
            else if(getIntent().getExtras().getString("Activity_name").matches("device_list_reset_factory"))
            {
                // Reset removes the home row and then every row tied to that home. The users,
                // set_lcd, set_voltaj and set_dama tables match on home_id, and the others match
                // on device_home_id. SQLiteDatabase.delete with no matching rows removes nothing,
                // so a home with no devices of some type goes through without error.
                homeDb.deleteHome(getIntent().getExtras().getString("home_id"));
                // One single-element argument array serves every delete below.
                String[] homeIdArgs = new String[]{getIntent().getExtras().getString("home_id")};
                usersDb.getWritableDatabase().delete("users","home_id = ?",homeIdArgs);
                deviceListDb.getWritableDatabase().delete("device_list","device_home_id = ?",homeIdArgs);
                timerDb.getWritableDatabase().delete("timer_list","device_home_id = ?",homeIdArgs);
                airDb.getWritableDatabase().delete("air_tabale","device_home_id = ?",homeIdArgs);
                audioDb.getWritableDatabase().delete("audio_tabale","device_home_id = ?",homeIdArgs);
                // Both deviceListDb and deviceListDatabase delete from a table named "device_list", each through its own
                // helper.
                deviceListDatabase.getWritableDatabase().delete("device_list","device_home_id = ?",homeIdArgs);
                lightSwitchDb.getWritableDatabase().delete("light_switch_list","device_home_id = ?",homeIdArgs);
                relayDb.getWritableDatabase().delete("reley_list","device_home_id = ?",homeIdArgs);
                rfDb.getWritableDatabase().delete("RF_list","device_home_id = ?",homeIdArgs);
                lcdDb.getWritableDatabase().delete("set_lcd","home_id = ?",homeIdArgs);
                voltageDb.getWritableDatabase().delete("set_voltaj","home_id = ?",homeIdArgs);
                damaDb.getWritableDatabase().delete("set_dama","home_id = ?",homeIdArgs);

                wifiLightDb.getWritableDatabase().delete("light_wifi_list","device_home_id = ?",homeIdArgs);
                tvDb.getWritableDatabase().delete("TV_tabale","device_home_id = ?",homeIdArgs);
                // "RESET#" carries no id of its own. open_sms_screen adds home_id and
                // home_sim_number as separate extras.
                msg="RESET#";
                open_sms_screen(msg);
            }
            else if(getIntent().getExtras().getString("Activity_name").matches("user_managment"))
            {
                // Deletes the users row whose ID column equals the "id" extra, then builds "DEL"
                // plus the "user_number" extra plus "#", so user_number "3" gives "DEL3#".
                usersDb.getWritableDatabase().delete("users","ID = ?",new String[]{getIntent().getExtras().getString("id")});
                msg="DEL";
                msg=msg+getIntent().getExtras().getString("user_number")+"#";
                open_sms_screen(msg);
            }
            else if(getIntent().getExtras().getString("Activity_name").matches("device_list")){
                // A non-empty "user_number" sends "DEL" with that admin number through the SMS
                // screen. An empty one only deletes locally and goes to the first screen. The
                // extra must be present either way. In both cases only the home row is removed
                // here, and the local delete happens before any SMS.
                if(!getIntent().getExtras().getString("user_number").matches("")) {

                    msg = "DEL";

                    homeDb.deleteHome(getIntent().getExtras().getString("home_id"));
                    // For example, user_number "12" gives "DEL12#".
                    msg = msg + getIntent().getExtras().getString("user_number") + "#";
                    open_sms_screen(msg);
                }
                else
                {

                    homeDb.deleteHome(getIntent().getExtras().getString("home_id"));
                    // Opens first with no extras.
                    Intent i = new Intent(getApplicationContext(), first.class);
                    startActivity(i);
                }

            }
            else {
                // Device removal passes the text "null" as the name argument of updateDeviceName,
                // keyed by the device_id and home_id extras, and sends no SMS. It then reopens
                // device_list for the same home with only the home id and SIM number.
                deviceListDb.updateDeviceName(getIntent().getExtras().getString("device_id"), "null", getIntent().getExtras().getString("home_id"));
                Intent i = new Intent(getApplicationContext(), device_list.class);
                i.putExtra("home_id", getIntent().getExtras().getString("home_id"));
                i.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                startActivity(i);
            }

        }
    });
        // Returns to the caller named by "Activity_name" with the extras that screen is opened
        // with. Any unlisted name matches no branch, so pressing no does nothing and this screen
        // stays open.
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i;
                // A cancelled timer deletion reopens timer_1 and moves Activity_name_timer_active
                // into Activity_name, so the timer screen gets the caller name it was opened with
                // rather than "timer_1".
                if(getIntent().getExtras().getString("Activity_name").matches("timer_1"))
                {
                    i=new Intent(getApplicationContext(),timer_1.class);
                    i.putExtra("home_id",getIntent().getExtras().getString("home_id"));
                    i.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                    i.putExtra("device_id",getIntent().getExtras().getString("device_id"));
                    i.putExtra("Activity_name",getIntent().getExtras().getString("Activity_name_timer_active"));
                    i.putExtra("Activity_name_timer_active",getIntent().getExtras().getString("Activity_name_timer_active"));
                    i.putExtra("device_name",getIntent().getExtras().getString("device_name"));
                    startActivity(i);
                }
                else if (getIntent().getExtras().getString("Activity_name").matches("device_list") || getIntent().getExtras().getString("Activity_name").matches("device_list_reset_factory"))
                {
                    // A cancelled home deletion and a cancelled factory reset both return to
                    // device_list with only the home id and SIM number.
                    i=new Intent(getApplicationContext(),device_list.class);
                    i.putExtra("home_id",getIntent().getExtras().getString("home_id"));
                    i.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                    startActivity(i);
                }
                else if (getIntent().getExtras().getString("Activity_name").matches("user_managment"))
                {
                    // A cancelled user removal returns to user_managment with the same two extras.
                    i=new Intent(getApplicationContext(),user_managment.class);
                    i.putExtra("home_id",getIntent().getExtras().getString("home_id"));
                    i.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                    startActivity(i);
                }
                else if (getIntent().getExtras().getString("Activity_name").matches("audio"))
                {
                    // Each device screen from here down receives the same five extras, and its own
                    // name is passed back as Activity_name.
                    i=new Intent(getApplicationContext(),audio.class);
                    i.putExtra("home_id",getIntent().getExtras().getString("home_id"));
                    i.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                    i.putExtra("device_id",getIntent().getExtras().getString("device_id"));
                    i.putExtra("Activity_name",getIntent().getExtras().getString("Activity_name"));
                    i.putExtra("device_name",getIntent().getExtras().getString("device_name"));
                    startActivity(i);
                }

                else if (getIntent().getExtras().getString("Activity_name").matches("curtain"))
                {
                    i=new Intent(getApplicationContext(),curtain.class);
                    i.putExtra("home_id",getIntent().getExtras().getString("home_id"));
                    i.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                    i.putExtra("device_id",getIntent().getExtras().getString("device_id"));
                    i.putExtra("Activity_name",getIntent().getExtras().getString("Activity_name"));
                    i.putExtra("device_name",getIntent().getExtras().getString("device_name"));
                    startActivity(i);
                }
                else if (getIntent().getExtras().getString("Activity_name").matches("door"))
                {
                    i=new Intent(getApplicationContext(),door.class);
                    i.putExtra("home_id",getIntent().getExtras().getString("home_id"));
                    i.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                    i.putExtra("device_id",getIntent().getExtras().getString("device_id"));
                    i.putExtra("Activity_name",getIntent().getExtras().getString("Activity_name"));
                    i.putExtra("device_name",getIntent().getExtras().getString("device_name"));
                    startActivity(i);
                }
                else if (getIntent().getExtras().getString("Activity_name").matches("reley"))
                {
                    i=new Intent(getApplicationContext(),reley.class);
                    i.putExtra("home_id",getIntent().getExtras().getString("home_id"));
                    i.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                    i.putExtra("device_id",getIntent().getExtras().getString("device_id"));
                    i.putExtra("Activity_name",getIntent().getExtras().getString("Activity_name"));
                    i.putExtra("device_name",getIntent().getExtras().getString("device_name"));
                    startActivity(i);
                }
                else if (getIntent().getExtras().getString("Activity_name").matches("lightswitch"))
                {
                    i=new Intent(getApplicationContext(),lightswitch.class);
                    i.putExtra("home_id",getIntent().getExtras().getString("home_id"));
                    i.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                    i.putExtra("device_id",getIntent().getExtras().getString("device_id"));
                    i.putExtra("Activity_name",getIntent().getExtras().getString("Activity_name"));
                    i.putExtra("device_name",getIntent().getExtras().getString("device_name"));
                    startActivity(i);
                }
                else if (getIntent().getExtras().getString("Activity_name").matches("rfsocket"))
                {
                    i=new Intent(getApplicationContext(),rfsocket.class);
                    i.putExtra("home_id",getIntent().getExtras().getString("home_id"));
                    i.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                    i.putExtra("device_id",getIntent().getExtras().getString("device_id"));
                    i.putExtra("Activity_name",getIntent().getExtras().getString("Activity_name"));
                    i.putExtra("device_name",getIntent().getExtras().getString("device_name"));
                    startActivity(i);
                }
                else if (getIntent().getExtras().getString("Activity_name").matches("roller"))
                {
                    i=new Intent(getApplicationContext(),roller.class);
                    i.putExtra("home_id",getIntent().getExtras().getString("home_id"));
                    i.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                    i.putExtra("device_id",getIntent().getExtras().getString("device_id"));
                    i.putExtra("Activity_name",getIntent().getExtras().getString("Activity_name"));
                    i.putExtra("device_name",getIntent().getExtras().getString("device_name"));
                    startActivity(i);
                }
                else if (getIntent().getExtras().getString("Activity_name").matches("wifi_light"))
                {
                    i=new Intent(getApplicationContext(),wifi_light.class);
                    i.putExtra("home_id",getIntent().getExtras().getString("home_id"));
                    i.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                    i.putExtra("device_id",getIntent().getExtras().getString("device_id"));
                    i.putExtra("Activity_name",getIntent().getExtras().getString("Activity_name"));
                    i.putExtra("device_name",getIntent().getExtras().getString("device_name"));
                    startActivity(i);
                }
                else if (getIntent().getExtras().getString("Activity_name").matches("tv"))
                {
                    i=new Intent(getApplicationContext(),tv.class);
                    i.putExtra("home_id",getIntent().getExtras().getString("home_id"));
                    i.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                    i.putExtra("device_id",getIntent().getExtras().getString("device_id"));
                    i.putExtra("Activity_name",getIntent().getExtras().getString("Activity_name"));
                    i.putExtra("device_name",getIntent().getExtras().getString("device_name"));
                    startActivity(i);
                }
                else if (getIntent().getExtras().getString("Activity_name").matches("cool"))
                {
                    i=new Intent(getApplicationContext(),cool.class);
                    i.putExtra("home_id",getIntent().getExtras().getString("home_id"));
                    i.putExtra("home_sim_number", getIntent().getExtras().getString("home_sim_number"));
                    i.putExtra("device_id",getIntent().getExtras().getString("device_id"));
                    i.putExtra("Activity_name",getIntent().getExtras().getString("Activity_name"));
                    i.putExtra("device_name",getIntent().getExtras().getString("device_name"));
                    startActivity(i);
                }
            }
        });
    }
}
