/*
 * Walks the timer flow. A device screen's title-bar button opens timer_1, whose add row leads
 * through timer_2 (output and switch), timer_3 (day), timer_4 and timer_5 (start and end times) to
 * an sms_manage intent. Helpers chain the steps by starting each screen from the intent the
 * previous one started, and sent fires the SMS's sent PendingIntent so that sms_manage returns to
 * timer_1. The checked TIMERn-...# text shows the slot, output, day code and times. Other tests
 * fill TimerListDatabase directly to check listing, deleting, slot reuse and back navigation.
 */
package com.belrovik.farahooshsmarthome;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

/** Timers: timer_1 to timer_5 from the device screens' title-bar timer button, and delete_question. */
@RunWith(RobolectricTestRunner.class)
public class TimerTest {
    /**
     * Stored as the home's SIM, passed as home_sim_number, and expected as the destination of
     * every timer SMS.
     */
    static final String SIM = "+989121111111";

    /**
     * Stores English and a home with an admin number. The timer button is hidden for a home
     * without one.
     */
    static String home() {
        TestApp.language("1");
        return TestApp.home("Villa", "+989120000000", SIM);
    }

    static View row(Activity screen, int list, int pos) {
        ListView view = screen.findViewById(list);
        return view.getAdapter().getView(pos, null, view);
    }

    /**
     * Builds the row and passes its position as both the position and the id of the item click.
     */
    static void pick(Activity screen, int list, int pos) {
        ((ListView) screen.findViewById(list)).performItemClick(row(screen, list, pos), pos, pos);
    }

    static String text(Object in, int id) {
        // Takes either a row view or an activity and reads the TextView with that ID from it.
        return ((TextView) (in instanceof View ? ((View) in).findViewById(id) : ((Activity) in).findViewById(id))).getText().toString();
    }

    static Intent back(Activity screen) {
        TestApp.click(screen, R.id.back_btn);
        return TestApp.next(screen);
    }

    /**
     * datePicker1 is a TimePicker. button46 confirms the chosen time, and the intent it starts
     * leads to the next step.
     */
    static Intent done(Activity screen, int hour, int minute) {
        TimePicker picker = screen.findViewById(R.id.datePicker1);
        picker.setHour(hour);
        picker.setMinute(minute);
        TestApp.click(screen, R.id.button46);
        return TestApp.next(screen);
    }

    /** The device screen, then its title-bar timer button. */
    static timer_1 timers(Class<? extends Activity> device, String home, String id) {
        Activity screen = TestApp.start(device, "home_id", home, "home_sim_number", SIM, "device_id", id, "device_name", "Hall");
        // search_btn is the title-bar timer button.
        TestApp.click(screen, R.id.search_btn);
        return TestApp.start(timer_1.class, TestApp.next(screen));
    }

    /** timer_1's add row, timer_2's output row (its switch set to off or not), then timer_3. */
    static timer_3 days(timer_1 list, int output, boolean off) {
        pick(list, R.id.add_listview, 0);
        timer_2 outputs = TestApp.start(timer_2.class, TestApp.next(list));
        assertEquals(1, ((ViewGroup) outputs.findViewById(R.id.up_menu)).getChildCount());
        View row = row(outputs, R.id.select_socket_list, output);
        ((Switch) row.findViewById(R.id.switch2)).setChecked(off);
        // The switch is set before button45 is clicked, so timer_2 hands that state on. A checked
        // switch later shows as F in the command and an unchecked one as T.
        TestApp.click(row, R.id.button45);
        return TestApp.start(timer_3.class, TestApp.next(outputs));
    }

    /** The day, 08:00 on timer_4, 09:30 on timer_5 and Done: the SMS sent. */
    static ShadowSmsManager.TextSmsParams add(timer_3 days, int day) {
        pick(days, R.id.day_names, day);
        // Start 08:00 on timer_4 and end 09:30 on timer_5 appear as -08:00-09:30 in the command.
        timer_5 end = TestApp.start(timer_5.class, done(TestApp.start(timer_4.class, TestApp.next(days)), 8, 0));
        return TestApp.send(done(end, 9, 30));
    }

    /** The SMS sent: sms_manage returns to timer_1. */
    static timer_1 sent(ShadowSmsManager.TextSmsParams sms) throws Exception {
        // The sms_manage screen is not kept here, so the timer_1 it starts is read from the
        // application shadow after RESULT_OK and an idle looper.
        sms.getSentIntent().send(TestApp.app(), Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        return TestApp.start(timer_1.class, Shadows.shadowOf(TestApp.app()).getNextStartedActivity());
    }

    /** The lightswitch screen a back leads to: its title. */
    static String title(Intent to) {
        assertEquals("lightswitch", TestApp.screen(to));
        // title_tx shows the device name carried through the timer screens.
        return text(TestApp.start(lightswitch.class, to), R.id.title_tx);
    }

    @Test
    public void releyAddsTimerAndReturnsToListingTimer1() throws Exception {
        String home = home();
        // reley device 10, output row 0 left on, day row 2: the first slot gives TIMER1, the
        // output gives P11T and the day gives D2.
        ShadowSmsManager.TextSmsParams sms = add(days(timers(reley.class, home, "10"), 0, false), 2);
        assertEquals("TIMER1-P11T-D2-08:00-09:30#", sms.getText());
        assertEquals(SIM, sms.getDestinationAddress());
        timer_1 list = sent(sms);
        View row = row(list, R.id.listview_show, 0);
        // The listing row joins name p1, day Monday, both times and ON, and ON is drawn in green.
        assertEquals("p1 Monday 08:00 09:30 ON", text(row, R.id.item_name) + " " + text(row, R.id.day) + " "
                + text(row, R.id.start_time) + " " + text(row, R.id.time_end) + " " + text(row, R.id.status));
        assertEquals(Color.GREEN, ((TextView) row.findViewById(R.id.status)).getCurrentTextColor());
        // Back from timer_1 returns to the screen the timers were opened from, here reley.
        assertEquals("reley", TestApp.screen(back(list)));
    }

    @Test
    public void outputRowSendsItsOwnSwitchAfterAnotherRowIsBuilt() {
        timer_1 list = timers(lightswitch.class, home(), "7");
        pick(list, R.id.add_listview, 0);
        timer_2 outputs = TestApp.start(timer_2.class, TestApp.next(list));
        View first = row(outputs, R.id.select_socket_list, 0);
        ((Switch) first.findViewById(R.id.switch2)).setChecked(true);
        // Building row 1 after row 0's switch was set must not change what row 0 hands on: its
        // click still passes the off status.
        row(outputs, R.id.select_socket_list, 1);
        TestApp.click(first, R.id.button45);
        assertEquals("خاموش", TestApp.next(outputs).getStringExtra("status"));
    }

    @Test
    public void lightsSendOutputAndOffStatusButNoButtonWithoutAdmin() {
        String home = home();
        // lightswitch 7, output row 0 off, day row 0 gives PR7*K4F and D7. wifi_light 8, output
        // row 1 on, day row 6 gives PR8*K1T and D6 with TIMER2, because slots are numbered per
        // home.
        assertEquals("TIMER1-PR7*K4F-D7-08:00-09:30#", add(days(timers(lightswitch.class, home, "7"), 0, true), 0).getText());
        assertEquals("TIMER2-PR8*K1T-D6-08:00-09:30#", add(days(timers(wifi_light.class, home, "8"), 1, false), 6).getText());
        // An empty admin number makes a home without admin, and each of the three device screens
        // hides the timer button for it.
        String flat = TestApp.home("Flat", "", "+989122222222");
        for (Class<? extends Activity> device : java.util.Arrays.asList(reley.class, lightswitch.class, wifi_light.class)) {
            Activity screen = TestApp.start(device, "home_id", flat, "home_sim_number", "+989122222222", "device_id", "9", "device_name", "Hall");
            assertEquals(View.INVISIBLE, screen.findViewById(R.id.search_btn).getVisibility());
        }
    }

    @Test
    public void deleteShowsTimerYesFreesRowNoReturnsToTimer1() throws Exception {
        String home = home();
        TimerListDatabase store = new TimerListDatabase(TestApp.app());
        // A stored off timer for device 10 at slot index 0. The listing must show its status as
        // off, in red.
        store.insertTimer("10", home, "p2", "Friday", "06:00", "07:15", "خاموش", "1", "0");
        timer_1 list = timers(lightswitch.class, home, "10");
        View row = row(list, R.id.listview_show, 0);
        assertEquals("off", text(row, R.id.status));
        assertEquals(Color.RED, ((TextView) row.findViewById(R.id.status)).getCurrentTextColor());
        TestApp.click(row, R.id.button43);
        Intent ask = TestApp.next(list);

        // Answering no: delete_question shows the timer's fields, and button48 returns to timer_1
        // with the timer still listed.
        delete_question no = TestApp.start(delete_question.class, ask);
        assertEquals("Name:p2|Day :Friday|Start: 06:00|End:07:15|Status :off", text(no, R.id.timer_name) + "|" + text(no, R.id.day_name)
                + "|" + text(no, R.id.start_time) + "|" + text(no, R.id.end_time) + "|" + text(no, R.id.t_status));
        TestApp.click(no, R.id.button48);
        timer_1 again = TestApp.start(timer_1.class, TestApp.next(no));
        assertEquals(1, ((ListView) again.findViewById(R.id.listview_show)).getAdapter().getCount());
        // Back from that timer_1 leads to lightswitch titled Hall.
        again.onBackPressed();
        assertEquals("Hall", title(TestApp.next(again)));

        // The same ask intent is started again to answer yes. button47 sends TIMER1-OFF#, the off
        // command for slot index 0.
        delete_question yes = TestApp.start(delete_question.class, ask);
        TestApp.click(yes, R.id.button47);
        ShadowSmsManager.TextSmsParams off = TestApp.send(TestApp.next(yes));
        assertEquals("TIMER1-OFF#", off.getText());
        assertEquals("Hall", title(back(sent(off))));
        // The freed row stays in the store with name and start null and column 9 still 0. The
        // device's listing then shows no rows for it.
        Cursor freed = store.queryTimers(home, "10");
        freed.moveToFirst();
        assertEquals("null null 0", freed.getString(3) + " " + freed.getString(5) + " " + freed.getString(9));
        assertEquals(0, ((ListView) timers(reley.class, home, "10").findViewById(R.id.listview_show)).getAdapter().getCount());
    }

    @Test
    public void freedSlotOfTheHomeIsReusedBeforeANewOne() {
        String home = home();
        TimerListDatabase store = new TimerListDatabase(TestApp.app());
        // Device 10 holds slot indexes 0 and 2. Index 1 is a freed row of device 3 in the same
        // home.
        store.insertTimer("10", home, "p1", "Monday", "08:00", "09:30", "روشن", "1", "0");
        store.insertTimer("3", home, "null", "null", "null", "null", "null", "null", "1");
        store.insertTimer("10", home, "p3", "Monday", "10:00", "11:00", "روشن", "1", "2");
        // The first new timer takes the freed index 1, giving TIMER2 and name p2 from output row
        // 1. The next one finds no free row and gets TIMER4.
        assertEquals("TIMER2-P12F-D7-08:00-09:30#", add(days(timers(reley.class, home, "10"), 1, true), 0).getText());
        assertEquals("TIMER4-P11T-D7-08:00-09:30#", add(days(timers(reley.class, home, "10"), 0, false), 0).getText());
        Cursor rows = store.queryTimers(home, "10");
        // Device 10 now owns four rows, so the freed row was taken over. Position 1 holds p2,
        // start 08:00, the off status and index 1, and the last row holds p1 at index 3.
        assertEquals(4, rows.getCount());
        rows.moveToPosition(1);
        assertEquals("p2 08:00 خاموش 1", rows.getString(3) + " " + rows.getString(5) + " " + rows.getString(7) + " " + rows.getString(9));
        rows.moveToLast();
        assertEquals("p1 3", rows.getString(3) + " " + rows.getString(9));
    }

    @Test
    public void backStepsThroughTimerScreensKeepingOutputAndDeviceName() throws Exception {
        timer_1 list = timers(lightswitch.class, home(), "7");
        // lightswitch 7 with output row 2 on. Day row 1 is picked first and replaced later.
        timer_3 days = days(list, 2, false);
        pick(days, R.id.day_names, 1);
        timer_5 end = TestApp.start(timer_5.class, done(TestApp.start(timer_4.class, TestApp.next(days)), 8, 0));
        // Back from timer_5 reopens timer_4, which still shows the picked day. Back again reopens
        // timer_3, where day row 2 overrides the earlier pick, and output K2 is kept.
        timer_4 start = TestApp.start(timer_4.class, back(end));
        assertEquals("Day: Sunday", text(start, R.id.textView27));
        timer_3 again = TestApp.start(timer_3.class, back(start));
        ShadowSmsManager.TextSmsParams sms = add(again, 2);
        assertEquals("TIMER1-PR7*K2T-D2-08:00-09:30#", sms.getText());
        assertEquals("Hall", title(back(sent(sms))));
        // Back from timer_3, timer_2 and timer_1 each lead in the end to lightswitch titled Hall,
        // so the device name survives every step.
        timer_2 outputs = TestApp.start(timer_2.class, back(again));
        assertEquals("Hall", title(back(TestApp.start(timer_1.class, back(outputs)))));
        assertEquals("Hall", text(TestApp.start(lightswitch.class, back(list)), R.id.title_tx));
        list.onBackPressed();
        // The system back on timer_1 also carries device_name onward.
        assertEquals("Hall", TestApp.next(list).getStringExtra("device_name"));
    }

    @Test
    public void addHandsTheTimerOriginToTimer2() {
        timer_1 list = timers(reley.class, home(), "10");
        pick(list, R.id.add_listview, 0);
        // timer_1 hands the screen the timers came from to timer_2 as Activity_name_timer_active.
        assertEquals("reley", TestApp.next(list).getStringExtra("Activity_name_timer_active"));
    }

    @Test
    public void backWithoutTimerOriginOpensTheActivityNameScreen() {
        // Without that extra, back falls to the screen named in Activity_name.
        timer_1 list = TestApp.start(timer_1.class, "home_id", home(), "device_id", "10", "Activity_name", "reley");
        list.onBackPressed();
        assertEquals("reley", TestApp.screen(TestApp.next(list)));
    }

    @Test
    public void timerRowsLeaveNoCursorOpen() {
        String home = home();
        new TimerListDatabase(TestApp.app()).insertTimer("10", home, "p1", "Monday", "08:00", "09:30", "روشن", "1", "0");
        timer_1 list = timers(reley.class, home, "10");
        // Counts the close-guard errors reported so far. Building a listing row must add none.
        int open = ShadowCloseGuard.getErrors().size();
        row(list, R.id.listview_show, 0);
        assertEquals(open, ShadowCloseGuard.getErrors().size());
    }

    @Test
    public void everyDayInEveryLanguageGetsItsCode() {
        // Day rows 0 to 6 map to D7, D1, D2 … D6, so row 0 is the only one whose code differs from
        // its position.
        String[] codes = {"D7", "D1", "D2", "D3", "D4", "D5", "D6"};
        for (String language : new String[]{"0", "1", "2"}) {
            TestApp.language(language);
            timer_3 days = TestApp.start(timer_3.class, "item_name", "p1");
            for (int day = 0; day < 7; day++) {
                pick(days, R.id.day_names, day);
                // The message joins language and row, so "12" means English, row 2. Each
                // language's day name must give the same code.
                assertEquals(language + day, codes[day], timer_5.dayToCode(TestApp.next(days).getStringExtra("day")));
            }
        }
    }
}
