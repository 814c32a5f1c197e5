/*
 * Robolectric tests of the burglar alarm screens: switches, settings, adding and removing remotes
 * and sensors, and the per-kind memory limit. Before each test, setUp selects English and creates
 * a home with an admin number and the SIM below. Every screen is opened with that home's id and
 * SIM. Some tests seed AlertListHelper rows directly, so that slot reuse and limits can be checked
 * without going through the add flow. Each outgoing command is read back from the SMS the screen
 * produced.
 */
package com.belrovik.farahooshsmarthome;

import static com.belrovik.farahooshsmarthome.TestApp.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

/** Burglar alarm: alert_manamge, alert_manameg_sett, alarm, alert_list and alarm_add_items. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    /**
     * Passed to each screen as home_sim_number. The first test checks that it is the SMS
     * destination address.
     */
    static final String SIM = "+989351111111";
    String home;

    @Before
    public void setUp() {
        language("1");
        // The id returned here is the home_id extra for every screen and the key that status()
        // passes to queryByHomeName.
        home = home("Villa", "+989120000000", SIM);
    }

    private <T extends Activity> T open(Class<T> screen) {
        // Every alarm screen gets the same three extras, including device_id "2".
        return start(screen, "home_id", home, "home_sim_number", SIM, "device_id", "2");
    }

    /**
     * Idling the main looper runs any work the click posted, so assertions see its results.
     */
    private static void yes() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean checked(Activity screen, int id) {
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }

    /** Sends the add command the button gives, lets the box confirm it and answers Yes: returns the list opened. */
    private static alert_list addAndConfirm(Activity items, int button, String command, String question) throws Exception {
        click(items, button);
        ShadowSmsManager.TextSmsParams sms = send(next(items));
        assertEquals(command, sms.getText());
        // Fires the SMS sent-intent with RESULT_OK, as if the send succeeded. The idle afterwards
        // lets the app react and start the confirmation screen.
        sms.getSentIntent().send(app(), Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        Intent confirm = next(items);
        assertEquals("alarm_add_items", screen(confirm));
        // Starting alarm_add_items with the confirmation intent shows the question dialog.
        // Answering yes opens alert_list.
        start(alarm_add_items.class, confirm);
        assertEquals(question, dialog());
        yes();
        return start(alert_list.class, next(items));
    }

    /**
     * Builds the row view straight from the adapter, so position must be below the adapter's
     * count.
     */
    private static View row(Activity list, int position) {
        ListView rows = list.findViewById(R.id.listview_show);
        return rows.getAdapter().getView(position, null, rows);
    }

    private static String title(Activity list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.textView22)).getText().toString();
    }

    /**
     * Each call opens a fresh alert_list, so the positions refer to the current stored rows.
     */
    private String removeRow(int position) {
        alert_list list = open(alert_list.class);
        click(row(list, position), R.id.button44);
        assertEquals("Do You Want To Remove The Sensor?", dialog());
        yes();
        return sent(list);
    }

    /**
     * Joins columns 3 and 4 of every row of the given type. For example, a REMOTE row "01" with
     * status "0" gives "010". With no matching rows the result is a one-element array holding "".
     */
    private String[] status(String type) {
        Cursor rows = new AlertListHelper(app()).queryByHomeName(home);
        StringBuilder out = new StringBuilder();
        while (rows.moveToNext()) {
            if (rows.getString(2).equals(type)) out.append(rows.getString(3)).append(rows.getString(4)).append(' ');
        }
        return out.toString().trim().split(" ");
    }

    /** The text of the view that stands just above the control in its layout. */
    private static String label(Activity screen, int control) {
        // Precondition: the control has a TextView sibling placed directly before it in the same
        // parent.
        View view = screen.findViewById(control);
        ViewGroup parent = (ViewGroup) view.getParent();
        return ((TextView) parent.getChildAt(parent.indexOfChild(view) - 1)).getText().toString();
    }

    @Test
    public void alarmSwitchesAndButtonSendAndStoreState() {
        alert_manamge screen = open(alert_manamge.class);
        // The labels confirm which control each id is before the clicks below.
        assertEquals("non-burglar wifi sensor", label(screen, R.id.switch3));
        assertEquals("Temporarily interrupt alarms", label(screen, R.id.button53));
        assertTrue(checked(screen, R.id.switch2) && checked(screen, R.id.switch3));
        // Clicking switch2 while it is checked sends ACTIVE#, and clicking switch3 sends SON#.
        // Button53 sends AF#.
        click(screen, R.id.switch2);
        ShadowSmsManager.TextSmsParams sms = send(next(screen));
        assertEquals("ACTIVE#", sms.getText());
        assertEquals(SIM, sms.getDestinationAddress());
        click(screen, R.id.switch3);
        assertEquals("SON#", sent(screen));
        click(screen, R.id.button53);
        assertEquals("AF#", sent(screen));

        // A fresh screen reads the state stored by the clicks above: both switches now open
        // unchecked.
        alert_manamge again = open(alert_manamge.class);
        assertFalse(checked(again, R.id.switch2) || checked(again, R.id.switch3));
        click(again, R.id.switch2);
        assertEquals("DEACTIVE#", sent(again));
        click(again, R.id.switch3);
        assertEquals("SOFF#", sent(again));
        // After DEACTIVE# and SOFF#, columns 3 and 4 of the home's alert row both hold "OFF".
        Cursor row = new AlertDatabase(app()).queryByHomeId(home);
        assertTrue(row.moveToFirst());
        assertEquals("OFF", row.getString(3));
        assertEquals("OFF", row.getString(4));
    }

    @Test
    public void editButtonOpensSettingsWindowOnlyForHomeWithAdmin() {
        alert_manamge screen = open(alert_manamge.class);
        click(screen, R.id.edit_button);
        Intent settings = next(screen);
        assertEquals("alert_manameg_sett", screen(settings));
        alert_manameg_sett window = start(alert_manameg_sett.class, settings);
        click(window, R.id.button41);
        assertEquals("alert_list", screen(next(window)));
        click(window, R.id.button42);
        assertEquals("alarm", screen(next(window)));

        // A home whose admin number is empty gets its edit button set to INVISIBLE.
        home = home("Shop", "", "+989352222222");
        assertEquals(View.INVISIBLE, open(alert_manamge.class).findViewById(R.id.edit_button).getVisibility());
    }

    @Test
    public void alarmDoneStoresSwitchesAndSendsSetting() {
        alarm screen = open(alarm.class);
        // Defaults: switch2 off, switch3 and switch4 on. Toggling switch3 and switch2, then
        // submitting, sends the combined SETTING command.
        assertFalse(checked(screen, R.id.switch2));
        assertTrue(checked(screen, R.id.switch3) && checked(screen, R.id.switch4));
        click(screen, R.id.switch3);
        click(screen, R.id.switch2);
        click(screen, R.id.alarm_submit);
        assertEquals("SETTING-SMSOFF-CALLON-ALARMOFF#", sent(screen));

        // The reopened screen shows the toggled states, so submit also stored them.
        alarm again = open(alarm.class);
        assertTrue(checked(again, R.id.switch2) && checked(again, R.id.switch4));
        assertFalse(checked(again, R.id.switch3));
    }

    @Test
    public void remoteAddedAfterBoxConfirmsIsListedAndRemovalFreesItsSlot() throws Exception {
        alert_list list = open(alert_list.class);
        ((ListView) list.findViewById(R.id.add_listview)).performItemClick(null, 0, 0);
        alarm_add_items items = start(alarm_add_items.class, next(list));
        list = addAndConfirm(items, R.id.button58, "REMOTE01#", "is the remote registerd succsesfully?");
        assertEquals(" remote01", title(list, 0));

        assertEquals("CLEANR01#", removeRow(0));
        // Removal keeps the REMOTE 01 row but sets its status to 0, giving "010". The empty list
        // that follows shows that such freed rows are not listed.
        assertArrayEquals(new String[]{"010"}, status("REMOTE"));
        assertEquals(0, ((ListView) open(alert_list.class).findViewById(R.id.listview_show)).getAdapter().getCount());

        // Adding again reuses the freed slot 01 and sets its status back to 1, giving "011" with
        // no second row.
        list = addAndConfirm(open(alarm_add_items.class), R.id.button58, "REMOTE01#", "is the remote registerd succsesfully?");
        assertEquals(" remote01", title(list, 0));
        assertArrayEquals(new String[]{"011"}, status("REMOTE"));
    }

    @Test
    public void eachKindTakesNextOrFreedSlotAndIsRemovedWithItsCleanCommand() {
        AlertListHelper rows = new AlertListHelper(app());
        rows.addAlert(home, "REMOTE", "01");
        rows.addAlert(home, "SECURITY", "01");
        rows.addAlert(home, "SECURITY", "02");
        rows.addAlert(home, "SENSOR", "01");
        // In a fresh table the second inserted row, SECURITY 01, has ID 2. Status 0 marks it
        // freed, which is why the security click below reports save_id "2".
        rows.updateSensorStatus("2", "0");

        alarm_add_items items = open(alarm_add_items.class);
        click(items, R.id.button58);
        // REMOTE 01 is still in use, so the next remote takes slot 02.
        assertEquals("REMOTE02#", sent(items));
        items = open(alarm_add_items.class);
        click(items, R.id.button59);
        Intent freed = next(items);
        assertEquals("SECURITY01#", send(freed).getText());
        // save_status "1" with a save_id tells the later step to reuse that row rather than insert
        // one.
        assertEquals("1", freed.getStringExtra("save_status"));
        assertEquals("2", freed.getStringExtra("save_id"));
        items = open(alarm_add_items.class);
        click(items, R.id.button60);
        // SENSOR 01 is in use, so the sensor takes slot 02.
        assertEquals("SENSOR02#", sent(items));

        // None of the three adds were confirmed, so the list shows only the seeded rows still in
        // use. The freed SECURITY 01 is not among them.
        alert_list list = open(alert_list.class);
        assertEquals(" remote01", title(list, 0));
        assertEquals(" Burglar alarm sensor02", title(list, 1));
        assertEquals("non-burglar sensor01", title(list, 2));
        // Rows are removed from the last position back, so the positions still to be used keep
        // pointing at the same rows.
        assertEquals("CLEANSEN01#", removeRow(2));
        assertEquals("CLEANSEC02#", removeRow(1));
        assertEquals("CLEANR01#", removeRow(0));
    }

    @Test
    public void reusingFreedRemoteLeavesNextSecurityClickNewSlot() {
        AlertListHelper rows = new AlertListHelper(app());
        rows.addAlert(home, "REMOTE", "01");
        rows.updateSensorStatus("1", "0");
        alarm_add_items items = open(alarm_add_items.class);
        click(items, R.id.button58);
        // The remote click reuses the freed REMOTE row.
        assertEquals("1", next(items).getStringExtra("save_status"));
        click(items, R.id.button59);
        Intent added = next(items);
        // A security click on the same screen gets a new slot: save_status "0" and no save_id. The
        // earlier reuse did not carry over to another kind.
        assertEquals("0", added.getStringExtra("save_status"));
        assertNull(added.getStringExtra("save_id"));
    }

    @Test
    public void memoryLimitPerKind() {
        AlertListHelper rows = new AlertListHelper(app());
        // Seeds 10 remotes, 20 security rows and 14 sensors, each indexed "01" upward.
        for (int i = 1; i <= 20; i++) {
            String index = String.format("%02d", i);
            if (i <= 10) rows.addAlert(home, "REMOTE", index);
            rows.addAlert(home, "SECURITY", index);
            if (i <= 14) rows.addAlert(home, "SENSOR", index);
        }
        String limit = "You Are Not Able To Add New Sensor Due To Memory Limits";
        alarm_add_items items = open(alarm_add_items.class);
        click(items, R.id.button58);
        // 10 remotes and 20 security rows are already at their limits, while the 14 sensors leave
        // one free slot.
        assertEquals(limit, dialog());
        // Clears the recorded dialog, so the next assertion cannot pass on the previous dialog's
        // message.
        ShadowAlertDialog.reset();
        click(items, R.id.button59);
        assertEquals(limit, dialog());
        click(items, R.id.button60);
        assertEquals("SENSOR15#", sent(items));

        // With SENSOR 15 stored, sensors are at their limit too.
        rows.addAlert(home, "SENSOR", "15");
        ShadowAlertDialog.reset();
        click(open(alarm_add_items.class), R.id.button60);
        assertEquals(limit, dialog());
    }
}
