/*
 * Collects the end time for a device timer, stores it in the timer table and passes an SMS command
 * to sms_manage. onCreate reads the UI language, labels the screen from the intent extras and
 * loads this home's timer rows into parallel lists. The button handler then either updates the
 * first row whose start time is "null" or inserts a new row. Either way it builds a command of the
 * form TIMERn-...-day-start-end# and opens the SMS screen with it. Every step reads the intent
 * extras, so they must be present, and dbHelper must be set before loadTimerRows runs.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;

public class timer_5 extends androidx.appcompat.app.AppCompatActivity {

    TimePicker timePicker ;
    TitleBarFragment menuFragment = new TitleBarFragment() ;
    public String language;
    LanguageDatabase languageDb = new LanguageDatabase(this) ;
    TimerListDatabase dbHelper ;
    /**
     * Parallel lists filled by loadTimerRows. Entry i of each list comes from the same timer_list
     * row, so the handler can take timerIds.get(i) and counts.get(i) for the row it found in
     * startTimes.
     */
    ArrayList<String> timerIds = new ArrayList<>(),itemNames = new ArrayList<>(),days = new ArrayList<>(),startTimes = new ArrayList<>(),endTimes = new ArrayList<>(),statuses = new ArrayList<>(),relays = new ArrayList<>(),  counts = new ArrayList<String>();
    /**
     * Set once a stored row has been reused so the insert branch is skipped. It is never reset, so
     * it stays true for later clicks on this activity instance.
     */
    boolean sent = false ;

    /**
     * Forwards the home, SIM and device extras of this activity's own intent, so getExtras() must
     * not be null. Activity_name is replaced by "timer_1", and the caller's value travels as
     * Activity_name_timer_active.
     */
    public final void launchSmsActivity(String msg) {
        Intent intent = new Intent(getApplicationContext(), sms_manage.class);
        Bundle extras = getIntent().getExtras();
        intent.putExtra("home_id", extras.getString("home_id"));
        intent.putExtra("home_sim_number", extras.getString("home_sim_number"));
        intent.putExtra("device_id", extras.getString("device_id"));
        intent.putExtra("device_name", extras.getString("device_name"));
        intent.putExtra("Activity_name", "timer_1");
        intent.putExtra("Activity_name_timer_active", extras.getString("Activity_name"));
        intent.putExtra("msg", msg);
        startActivity(intent);
    }

    // نام روز (فارسی، انگلیسی یا ترکی) به کد روز؛ پیش‌فرض D1
    public static String dayToCode(String day) {
        // String.matches needs the whole string to match, case included. The resulting codes run
        // Sunday D1, Monday D2 through Friday D6, and Saturday D7.
        if (day.matches("شنبه") || day.matches("Saturday") || day.matches("cumartesi"))
            return "D7";
        else if (day.matches("یکشنبه") || day.matches("Sunday") || day.matches("pazar"))
            return "D1";
        else if (day.matches("دوشنبه") || day.matches("Monday") || day.matches("pazartesi"))
            return "D2";
        else if (day.matches("سه شنبه") || day.matches("Tuesday") || day.matches("salı"))
            return "D3";
        else if (day.matches(" چهارشنبه") || day.matches("Wednesday") || day.matches(" çarşamba"))
            return "D4";
        else if (day.matches("پنجشنبه") || day.matches("Thursday") || day.matches("perşembe"))
            return "D5";
        else if (day.matches("جمعه") || day.matches("Friday") || day.matches("cuma"))
            return "D6";
        return "D1";
    }

    // ارقام غیر لاتین (مثلاً فارسی) را به ارقام 0 تا 9 تبدیل می‌کند
    static String toAsciiDigits(String s) {
        // Null and empty input are returned unchanged rather than copied.
        if (s == null || s.isEmpty()) return s;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Character.isDigit is true for Unicode decimal digits outside ASCII; those are
            // replaced by their numeric value, so Persian "۰۷:۳۰" becomes "07:30". Other
            // characters and ASCII digits pass through as they are.
            if (Character.isDigit(c) && (c < '0' || c > '9')) {
                int v = Character.getNumericValue(c);
                if (v >= 0) sb.append(v);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
    public final String loadTimerRows() {
        // Columns are read by position, so this depends on the column order of timer_list. Rows
        // are filtered by the home_id extra.
        Cursor data = dbHelper.getWritableDatabase().rawQuery(  "SELECT * FROM timer_list WHERE  device_home_id = ?", new String[]{String.valueOf(getIntent().getExtras().getString("home_id"))});
        // The lists are appended to and never cleared, so every call adds this home's rows again.
        // Only the returned count reflects just this query.
        if(data.getCount() > 0){
            while (data.moveToNext()) {
                timerIds.add(data.getString(0));
                itemNames.add(data.getString(3));
                days.add(data.getString(4));
                startTimes.add(data.getString(5));
                endTimes.add(data.getString(6));
                statuses.add(data.getString(7));
                relays.add(data.getString(8));
                counts.add(data.getString(9));
            }}
        // The count is read before close, because a closed cursor cannot be queried.
        String count = String.valueOf(data.getCount());
        data.close();
        return count;
    }

    // دکمه بازگشت کاری انجام نمی‌دهد
    @Override
    public void onBackPressed() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_5);

        TextView mText4 = (TextView) findViewById(R.id.textView29);

        timePicker = (TimePicker) findViewById(R.id.datePicker1);
        // Puts the title bar fragment into the up_menu container of the layout.
        getSupportFragmentManager().beginTransaction().add(R.id.up_menu , menuFragment).commit() ;

        TextView mText1 = (TextView) findViewById(R.id.textView25);
        TextView mText2 = (TextView) findViewById(R.id.textView27);
        Button button12 = (Button) findViewById(R.id.button46);
        TextView mText6 = (TextView) findViewById(R.id.textView28) ;
        // خواندن زبان؛ اگر ردیفی نیست، پیش‌فرض درج و دوباره خوانده می‌شود
        do {
            Cursor data = languageDb.getLanguages();
            if(data.getCount() > 0){
                while (data.moveToNext()) {
                    // Each of columns 1 to 3 holding "1" selects index 0, 1 or 2. A later column
                    // overrides an earlier one, and with several rows the last row wins.
                    if (data.getString(1).matches("1"))
                        language = "0";
                    if (data.getString(2).matches("1"))
                        language = "1";
                    if (data.getString(3).matches("1"))
                        language = "2";
                }
                data.close();
                break ;}
            // With no rows, a default row flagging index 0 is inserted, and the loop reads again
            // while insertLanguage returns true.
            data.close();
        }
        while(languageDb.insertLanguage("1", "0", "0"));

        // Index 0 shows Persian labels, 1 English and 2 Turkish. The item name, day and start time
        // come straight from the extras.
        if (language.matches("0")) {
            mText1.setText(" "+"برای: " + getIntent().getExtras().getString("item_name"));
            mText2.setText(" "+"روز: " + getIntent().getExtras().getString("day"));
            mText4.setText(" "+"از: " + getIntent().getExtras().getString("Start_time"));
            mText6.setText("تا:") ;
            button12.setText("ثبت") ;
        }


        else if (language.matches("1")) {
            mText1.setText("For : " + getIntent().getExtras().getString("item_name"));
            mText2.setText("Day : " + getIntent().getExtras().getString("day"));
            mText4.setText(" "+"From :" + getIntent().getExtras().getString("Start_time"));
            mText6.setText(" Till :") ;
            button12.setText("Done") ;
        }


        else if (language.matches("2")) {
            mText1.setText( "göre : " + getIntent().getExtras().getString("item_name"));
            mText2.setText("gün:" + getIntent().getExtras().getString("day"));
            mText4.setText("bu saatten:" + getIntent().getExtras().getString("Start_time"));
            mText6.setText("bu saata kadar:") ;
            button12.setText("kaydet") ;
            button12.setTextSize(10);
        }

        // Must be created before loadTimerRows below, which queries through it.
        dbHelper = new TimerListDatabase(this) ;


        loadTimerRows() ;
        // In 24-hour mode the picker returns hours 0 to 23, which go straight into the HH:mm text.
        timePicker.setIs24HourView(true);
        button12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String time2 = "" ;
                int hour, minute;
                // getHour and getMinute exist from API 23. Older devices use the deprecated
                // getCurrentHour and getCurrentMinute, which return the same values.
                if (Build.VERSION.SDK_INT > 22) {
                    hour = timePicker.getHour();
                    minute = timePicker.getMinute();
                    // Each part is padded to two digits, so hour 7 and minute 5 give "07:05".
                    time2 = (hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour)) + ":" + (minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute));
                } else {
                    hour = timePicker.getCurrentHour();
                    minute = timePicker.getCurrentMinute();
                    time2 = (hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour)) + ":" + (minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute));
                }


                // The first row whose start time is the literal text "null" is reused. It is
                // updated rather than a new row inserted, and the loop stops at that row.
                for (int i = 0; i < startTimes.size(); i++) {

                    if (startTimes.get(i).matches("null")) {
                        // The last argument is a device type code: "2" for rfsocket, "1" for reley
                        // and "0" for anything else. The reused row keeps its own id.
                        if (getIntent().getExtras().getString("Activity_name").matches("rfsocket"))
                            dbHelper.updateTimer(timerIds.get(i), getIntent().getExtras().getString("device_id"), getIntent().getExtras().getString("home_id"), getIntent().getExtras().getString("item_name"), getIntent().getExtras().getString("day"), getIntent().getExtras().getString("Start_time"),time2, getIntent().getExtras().getString("status"), "2");
                        else if (getIntent().getExtras().getString("Activity_name").matches("reley"))
                            dbHelper.updateTimer(timerIds.get(i), getIntent().getExtras().getString("device_id"), getIntent().getExtras().getString("home_id"), getIntent().getExtras().getString("item_name"), getIntent().getExtras().getString("day"), getIntent().getExtras().getString("Start_time"),time2, getIntent().getExtras().getString("status"), "1");
                        else dbHelper.updateTimer(timerIds.get(i), getIntent().getExtras().getString("device_id"), getIntent().getExtras().getString("home_id"), getIntent().getExtras().getString("item_name"), getIntent().getExtras().getString("day"), getIntent().getExtras().getString("Start_time"),time2, getIntent().getExtras().getString("status"), "0");

                        String base;

// حالت دیوایس
                        if (getIntent().getExtras().getString("Activity_name").matches("rfsocket")) {
                            // The timer number is that row's count plus one, so count "2"
                            // gives "TIMER3". A non-numeric count makes parseInt throw.
                            base = ("TIMER" + String.valueOf(Integer.parseInt(counts.get(i)) + 1) + "-PR");
                            base = base + getIntent().getExtras().getString("device_id") + "*K" + getIntent().getExtras().getString("parameter");
                        } else if (getIntent().getExtras().getString("Activity_name").matches("reley")) {
                            // The reley form uses "-P" and the device_id_send extra instead of
                            // device_id and parameter.
                            base = ("TIMER" + String.valueOf(Integer.parseInt(counts.get(i)) + 1) + "-P");
                            base = base + getIntent().getExtras().getString("device_id_send");
                        } else {
                            base = ("TIMER" + String.valueOf(Integer.parseInt(counts.get(i)) + 1) + "-PR");
                            base = base + getIntent().getExtras().getString("device_id") + "*K" + getIntent().getExtras().getString("parameter");
                        }

// کد روز
                        String dayCode = dayToCode(getIntent().getExtras().getString("day"));

                        // The start time comes from an earlier screen and may contain non-ASCII
                        // digits. time2 is built by String.valueOf, so it is already ASCII and
                        // passes through unchanged.
                        String startIn = toAsciiDigits(getIntent().getExtras().getString("Start_time"));
                        String endIn = toAsciiDigits(time2);

// حالت خاموش/روشن
                        String onOff = getIntent().getExtras().getString("status").matches("خاموش") ? "F" : "T";
                        // For a reley row with count "2", day Monday, start "08:00", end "07:05"
                        // and a T status, this yields "TIMER3-P" + device_id_send +
                        // "T-D2-08:00-07:05#".
                        String msg = base + onOff +
                                "-" + dayCode + "-" + startIn + "-" + endIn + "#";

                        sent = true;
                        launchSmsActivity(msg);

                        // Only the first row with a "null" start time is reused. Stopping here
                        // keeps later such rows untouched for future timers.
                        break;
                    }

                }
                // Reached when no row had a "null" start time, or when no rows were loaded at all.
                if (!sent) {

                    // loadTimerRows runs before insertTimer executes, so the count stored in the
                    // new row is the number of this home's rows before the insert. With two
                    // existing rows, it stores "2".
                    if (getIntent().getExtras().getString("Activity_name").matches("rfsocket"))
                        dbHelper.insertTimer(getIntent().getExtras().getString("device_id"), getIntent().getExtras().getString("home_id"), getIntent().getExtras().getString("item_name"), getIntent().getExtras().getString("day"), getIntent().getExtras().getString("Start_time"), time2,getIntent().getExtras().getString("status"), "2", loadTimerRows());
                    else if (getIntent().getExtras().getString("Activity_name").matches("reley"))
                        dbHelper.insertTimer(getIntent().getExtras().getString("device_id"), getIntent().getExtras().getString("home_id"), getIntent().getExtras().getString("item_name"), getIntent().getExtras().getString("day"), getIntent().getExtras().getString("Start_time"),time2, getIntent().getExtras().getString("status"), "1", loadTimerRows());
                    else dbHelper.insertTimer(getIntent().getExtras().getString("device_id"), getIntent().getExtras().getString("home_id"), getIntent().getExtras().getString("item_name"), getIntent().getExtras().getString("day"), getIntent().getExtras().getString("Start_time"),time2, getIntent().getExtras().getString("status"), "0", loadTimerRows());



                    String base;

// حالت دیوایس
                    if (getIntent().getExtras().getString("Activity_name").matches("rfsocket")) {
                        // This call runs after the insert, so the query now also sees the new row
                        // if it belongs to this home. Two earlier rows give TIMER3, which matches
                        // the reuse branch's stored count plus one.
                        base = ("TIMER" + String.valueOf(loadTimerRows()) + "-PR");
                        base = base + getIntent().getExtras().getString("device_id") + "*K" + getIntent().getExtras().getString("parameter");
                    } else if (getIntent().getExtras().getString("Activity_name").matches("reley")) {
                        base = ("TIMER" + String.valueOf(loadTimerRows()) + "-P");
                        base = base + getIntent().getExtras().getString("device_id_send");
                    } else {
                        base = ("TIMER" + String.valueOf(loadTimerRows()) + "-PR");
                        base = base + getIntent().getExtras().getString("device_id") + "*K" + getIntent().getExtras().getString("parameter");
                    }

// کد روز
                    String dayCode = dayToCode(getIntent().getExtras().getString("day"));

                    String startIn = toAsciiDigits(getIntent().getExtras().getString("Start_time"));
                    String endIn = toAsciiDigits(time2);

// حالت خاموش/روشن
                    String onOff = getIntent().getExtras().getString("status").matches("خاموش")? "F":"T";
                    // The message has the same layout as in the reuse branch; only the timer
                    // number is taken from the fresh row count.
                    String msg = base + onOff +
                            "-" + dayCode + "-" + startIn+"-"+ endIn + "#";

                    // The timer row is already written by this point, whether or not the SMS
                    // screen later sends the message.
                    launchSmsActivity(msg);

                }
            }
        });

    }
}
