/*
 * Checks that the device screens turn button presses and list-row switches into the texts handed
 * to sms_manage. Each test starts a screen from one shared intent that holds a stored home, its
 * SIM number, device ID 4 and the name Hall. A click makes the screen start sms_manage, and
 * TestApp runs that intent to read the SMS text. Stored names, seconds and switch states are
 * checked by starting the screen again from the intent its editing screen started.
 */
package com.belrovik.farahooshsmarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** curtain, roller, door, rfsocket, the switch lists (lightswitch, wifi_light, reley) and reley_real_time. */
@RunWith(RobolectricTestRunner.class)
public class SwitchDevicesTest {
    /**
     * Stored as the home's SIM, passed as home_sim_number, and expected back in the tel: URI that
     * the call button dials.
     */
    static final String SIM = "+989121234567";
    /**
     * Rebuilt before each test. The timing test adds last_btn_press to it before any screen
     * starts.
     */
    Intent open;

    @Before
    public void home() {
        TestApp.language("1");
        // The target class here is only a placeholder: start copies this intent and retargets it
        // at the screen under test, with English stored as the language.
        open = TestApp.intent(Activity.class, "home_id", TestApp.home("Villa", "+989120000000", SIM), "home_sim_number", SIM, "device_id", "4", "device_name", "Hall");
    }

    <T extends Activity> T start(Class<T> screen) {
        // Copying leaves the shared intent's extras untouched, so several screens in one test
        // start from the same data.
        return TestApp.start(screen, new Intent(open).setClass(TestApp.app(), screen));
    }

    /**
     * Clicks the view with that ID inside the given view, then runs the sms_manage intent the
     * screen started and returns the sent text.
     */
    static String send(Activity screen, View view, int id) {
        TestApp.click(view, id);
        return TestApp.send(TestApp.next(screen)).getText();
    }

    static String send(Activity screen, int id) {
        return send(screen, screen.getWindow().getDecorView(), id);
    }

    static View row(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.socket_list);
        // A null convertView makes the adapter build a fresh row each call, so repeated calls
        // never hand back an older view.
        return list.getAdapter().getView(position, null, list);
    }

    static String call(Activity screen) {
        // CALL_PHONE is granted first, so the click is expected to start an ACTION_CALL intent
        // rather than a permission request.
        Shadows.shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        TestApp.click(screen, R.id.button36);
        Intent call = TestApp.next(screen);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        return call.getData().toString();
    }

    @Test
    public void curtainRollerAndDoorOpenStopClose() {
        // curtain and roller share the button IDs and the PR<device>-OPEN/STOP/CLOSE# texts. With
        // device_id 4 the prefix is PR4.
        for (Class<? extends Activity> type : new Class[] {curtain.class, roller.class}) {
            Activity screen = start(type);
            assertEquals("PR4-OPEN#", send(screen, R.id.button));
            assertEquals("PR4-STOP#", send(screen, R.id.button2));
            assertEquals("PR4-CLOSE#", send(screen, R.id.button3));
        }
        door lock = start(door.class);
        assertEquals("PR4-OPEN#", send(lock, R.id.door_unlock));
        // The lock button's sms_manage intent also carries on_off 2 besides the CLOSE text.
        TestApp.click(lock, R.id.door_lock);
        Intent sms = TestApp.next(lock);
        assertEquals("2", sms.getStringExtra("on_off"));
        assertEquals("PR4-CLOSE#", TestApp.send(sms).getText());
    }

    @Test
    public void rfsocketButtonsSendTheirKeys() {
        rfsocket screen = start(rfsocket.class);
        assertEquals("PR4-K1T#", send(screen, R.id.button_a));
        assertEquals("PR4-K1F#", send(screen, R.id.button_b));
        assertEquals("PR4-K2T#", send(screen, R.id.button_c));
        assertEquals("PR4-K2F#", send(screen, R.id.button_d));
    }

    @Test
    public void lightOutputsSendStoreAndRename() {
        for (Class<? extends Activity> type : new Class[] {lightswitch.class, wifi_light.class}) {
            Activity screen = start(type);
            assertEquals("PR4-K2T#", send(screen, row(screen, 2), R.id.switch2));
            // A new instance of the screen shows row 2 unchecked. The next click on the first
            // screen still sends K2F, so that screen keeps the state, not the row view.
            assertFalse(((Switch) row(start(type), 2).findViewById(R.id.switch2)).isChecked());
            assertEquals("PR4-K2F#", send(screen, row(screen, 2), R.id.switch2));
            // Positions do not map to matching K numbers: row 2 sends K2, but row 0 sends K5.
            assertEquals("PR4-K5T#", send(screen, row(screen, 0), R.id.switch2));
            // Row 3's button45 opens update_form. Saving there starts the device screen again,
            // where row 3 must show the new name and row 4 stays unchecked.
            TestApp.click(row(screen, 3), R.id.button45);
            update_form form = TestApp.start(update_form.class, TestApp.next(screen));
            ((EditText) form.findViewById(R.id.editText)).setText("Lamp");
            TestApp.click(form, R.id.button49);
            Activity again = TestApp.start(type, TestApp.next(form));
            assertEquals("Lamp", ((TextView) row(again, 3).findViewById(R.id.textView24)).getText().toString());
            assertFalse(((Switch) row(again, 4).findViewById(R.id.switch2)).isChecked());
        }
    }

    @Test
    public void relayOutputsSendAndCallDialsStoredNumber() {
        reley screen = start(reley.class);
        // On reley, the first press of row 2 sends P2OFF# and the second sends P2ON#. Row 0
        // toggles every output with ALLOFF and ALLON, which have no trailing #.
        assertEquals("P2OFF#", send(screen, row(screen, 2), R.id.switch2));
        assertEquals("P2ON#", send(screen, row(screen, 2), R.id.switch2));
        assertEquals("ALLOFF", send(screen, row(screen, 0), R.id.switch2));
        assertEquals("ALLON", send(screen, row(screen, 0), R.id.switch2));
        assertEquals("tel:" + SIM, call(screen));
    }

    @Test
    public void realTimeSendsStoredSecondsAndCallDialsStoredNumber() {
        reley_real_time screen = start(reley_real_time.class);
        // Row 0 starts with stored seconds 01, which gives P1:01S#.
        assertEquals("P1:01S#", send(screen, row(screen, 0), R.id.button51));
        TestApp.click(screen, R.id.edit_button);
        realtime_reley_set set = TestApp.start(realtime_reley_set.class, TestApp.next(screen));
        assertEquals("01", ((EditText) set.findViewById(R.id.editText9)).getText().toString());
        ((EditText) set.findViewById(R.id.editText9)).setText("5");
        ((EditText) set.findViewById(R.id.editText16)).setText("\u06f1\u06f2");
        TestApp.click(set, R.id.button38);
        reley_real_time again = TestApp.start(reley_real_time.class, TestApp.next(set));
        assertEquals("P1:05S#", send(again, row(again, 0), R.id.button51));
        assertEquals("P4:12S#", send(again, row(again, 3), R.id.button51));
        assertEquals("tel:" + SIM, call(again));
    }

    @Test
    public void lastPressedRowAndDoorDrawWithoutStallingTheScreen() {
        // last_btn_press 1 marks a row as last pressed. Building row 0 and starting door again
        // must each stay under wall-clock bounds of 1.5 s and 2.5 s.
        open.putExtra("last_btn_press", "1");
        reley_real_time screen = start(reley_real_time.class);
        long begin = System.currentTimeMillis();
        row(screen, 0);
        assertTrue(System.currentTimeMillis() - begin < 1500);
        // Only the second door start is timed.
        start(door.class);
        begin = System.currentTimeMillis();
        start(door.class);
        assertTrue(System.currentTimeMillis() - begin < 2500);
    }
}
