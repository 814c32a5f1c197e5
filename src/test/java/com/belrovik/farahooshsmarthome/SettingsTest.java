/*
 * Robolectric tests of the device settings screens reached from device_list's side menu and alarm
 * tile. Each screen is opened with the id of a home created in setUp and its SIM number. A test
 * fills in fields or toggles list rows, presses the send button and checks the text sent through
 * sent(). It also checks the rows the screen stores and the warning dialogs shown for empty or
 * out-of-range input. dialog() clears the latest dialog after reading it, so assertNull(dialog())
 * shows that no new dialog appeared since the previous check.
 */
package com.belrovik.farahooshsmarthome;

import static com.belrovik.farahooshsmarthome.TestApp.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Device settings reached from device_list's side menu: inputs, LCD, temperature, voltage, SIM charge. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static final String SIM = "+989351111111";
    String home;

    @Before
    public void setUp() {
        language("1");
        // home() creates the home and returns the id that open() passes on as home_id.
        home = home("Villa", "+989120000000", SIM);
    }

    private <T extends Activity> T open(Class<T> screen) {
        return start(screen, "home_id", home, "home_sim_number", SIM);
    }

    /** The latest dialog's message, then forgets it; null when none was shown. */
    private static String dialog() {
        // Resetting after reading makes the next call return null unless a new dialog has been
        // shown.
        android.app.Dialog shown = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog.reset();
        return shown == null ? null : Shadows.shadowOf((android.app.AlertDialog) shown).getMessage().toString();
    }

    private static View row(Activity screen, int position) {
        ListView rows = screen.findViewById(R.id.socket_list);
        // Asks the adapter for a fresh view of the row at that position rather than looking one up
        // on screen.
        return rows.getAdapter().getView(position, null, rows);
    }

    @Test
    public void sideMenuAndAlarmTileOpenTheirScreens() {
        device_list list = open(device_list.class);
        NavigationView menu = list.findViewById(R.id.navigation_menu);
        int[] items = {R.id.set_dama, R.id.set_volt, R.id.set_input, R.id.send_sharj, R.id.req_sharj, R.id.lcd_control};
        String[] screens = {"set_dama", "voltaj_set", "input_setting", "send_sharj", "Inquiry", "lcd_set"};
        // items[i] pairs with screens[i]. Each side-menu item must launch its screen and pass on
        // the same home_id.
        for (int i = 0; i < items.length; i++) {
            menu.getMenu().performIdentifierAction(items[i], 0);
            Intent opened = next(list);
            assertEquals(screens[i], screen(opened));
            assertEquals(home, opened.getStringExtra("home_id"));
        }
        ((GridView) list.findViewById(R.id.device_list_view)).performItemClick(null, 2, 2);
        assertEquals("alert_manamge", screen(next(list)));
    }

    @Test
    public void inputNextSendsRuleAndStoresCombination() {
        input_setting inputs = open(input_setting.class);
        View next = row(inputs, 4);
        // Position 4 in the input list holds the Next button.
        assertEquals(View.VISIBLE, next.findViewById(R.id.button52).getVisibility());
        // Turning on the switch in row 0 sets I1ON; the other inputs stay OFF.
        click(row(inputs, 0), R.id.switch2);
        click(next, R.id.button52);
        Intent set = next(inputs);
        assertEquals("input_setting_set", screen(set));

        input_setting_set outputs = start(input_setting_set.class, set);
        View send = row(outputs, 7);
        assertEquals(View.VISIBLE, send.findViewById(R.id.button52).getVisibility());
        // Rows 0 to 3 map to P1 to P4 and row 4 to ALARM, so rows 1 and 4 give P2ON and ALARMON in
        // the message.
        click(row(outputs, 1), R.id.switch2);
        click(row(outputs, 4), R.id.switch2);
        click(send, R.id.button52);
        assertEquals("INPUT-I1ON-I2OFF-I3OFF-I4OFF-THEN-P1OFF-P2ON-P3OFF-P4OFF-ALARMON-SMSOFF-CALLOFF#", sent(outputs));
        Cursor stored = new InputSettingDatabase(app()).queryByHomeId(home);
        assertTrue(stored.moveToFirst());
        // Columns 3 to 6 of the stored row hold the four input states, I1 to I4.
        assertEquals("ON OFF OFF OFF", stored.getString(3) + " " + stored.getString(4) + " " + stored.getString(5) + " " + stored.getString(6));
    }

    @Test
    public void inputNeedsOneKeyOnAndWarnsOfCombinationSentBefore() {
        input_setting inputs = open(input_setting.class);
        click(row(inputs, 4), R.id.button52);
        // With every input OFF, Next warns and launches nothing.
        assertEquals("At least one of the keys must be ON", dialog());
        assertNull(next(inputs));

        // Builds the output screen's intent directly, with the P1 to P4 extras that input_setting
        // would otherwise supply.
        Intent set = intent(input_setting_set.class, "home_id", home, "home_sim_number", SIM, "P1", "OFF", "P2", "ON", "P3", "OFF", "P4", "OFF");
        input_setting_set outputs = start(input_setting_set.class, set);
        // The first time, no warning is shown for this combination.
        assertNull(dialog());
        click(row(outputs, 7), R.id.button52);
        start(input_setting_set.class, set);
        // Reopening with the same extras after a send shows the replace warning, because the
        // combination is now stored.
        assertEquals("Your settings had been sent to devise before and new settings will be replaced.", dialog());
    }

    @Test
    public void lcdOnAndOffSendAndStore() {
        lcd_set lcd = open(lcd_set.class);
        click(lcd, R.id.off_lcd);
        assertEquals("LCDOFF#", sent(lcd));
        Cursor row = new LcdSettingsDatabase(app()).getReadableDatabase().rawQuery("SELECT open, close FROM set_lcd", null);
        assertTrue(row.moveToFirst());
        // The two columns are read together, giving "01" after the LCD is turned off.
        assertEquals("01", row.getString(0) + row.getString(1));
        click(lcd, R.id.on_lcd);
        assertEquals("LCDON#", sent(lcd));
    }

    @Test
    public void temperatureSendsPaddedRangeAndStoresIt() {
        set_dama screen = open(set_dama.class);
        type(screen, R.id.editText14, "7");
        type(screen, R.id.editText5, "40");
        click(screen, R.id.button38);
        // The lower value 7 is padded to two digits, giving TEMP07-40#.
        assertEquals("TEMP07-40#", sent(screen));
        set_dama again = open(set_dama.class);
        // The reopened screen shows the stored value, already padded.
        assertEquals("07", ((EditText) again.findViewById(R.id.editText14)).getText().toString());
    }

    @Test
    public void temperatureChecksEmptyAndRange() {
        set_dama screen = open(set_dama.class);
        type(screen, R.id.editText5, "");
        click(screen, R.id.button38);
        assertEquals("You Must Enter The Numbers At First", dialog());
        String range = "The Numbers Must Be Between 0 To 80℃";
        // 81 is above the upper bound of 80, and -1 below the lower bound of 0; both give the same
        // range message.
        type(screen, R.id.editText5, "81");
        click(screen, R.id.button38);
        assertEquals(range, dialog());
        type(screen, R.id.editText5, "40");
        type(screen, R.id.editText14, "-1");
        click(screen, R.id.button38);
        assertEquals(range, dialog());
        assertNull(next(screen));
        type(screen, R.id.editText14, "0");
        type(screen, R.id.editText5, "80");
        click(screen, R.id.button38);
        // Both bounds are accepted: 0 and 80 send TEMP00-80#.
        assertEquals("TEMP00-80#", sent(screen));
    }

    @Test
    public void voltageSendsFourChannels() {
        voltaj_set screen = open(voltaj_set.class);
        type(screen, R.id.editText13, "5");
        click(screen, R.id.button38);
        // Only editText13 changed, and it shows up as TIME4-05. The other channels keep 180, 250
        // and 60, and each channel block ends with #.
        assertEquals("VOLT1-180-250-TIME1-60#-VOLT2-180-250-TIME2-60#-VOLT3-180-250-TIME3-60#-VOLT4-180-250-TIME4-05#", sent(screen));
    }

    @Test
    public void voltageChecksEmptyVoltageAndDelay() {
        voltaj_set screen = open(voltaj_set.class);
        type(screen, R.id.editText11, "");
        click(screen, R.id.button38);
        assertEquals("You Must Enter The Numbers At First", dialog());
        String voltage = "The Numbers Must Be Between 160 To 250℃";
        // 251 and then 159 are refused with the same voltage message.
        type(screen, R.id.editText11, "251");
        click(screen, R.id.button38);
        assertEquals(voltage, dialog());
        type(screen, R.id.editText11, "250");
        type(screen, R.id.editText15, "159");
        click(screen, R.id.button38);
        assertEquals(voltage, dialog());
        type(screen, R.id.editText15, "160");
        type(screen, R.id.editText6, "601");
        click(screen, R.id.button38);
        // A delay above 600 gets its own range message.
        assertEquals("The Numbers Must Be Between 0 To 600℃", dialog());
        assertNull(next(screen));

        type(screen, R.id.editText6, "600");
        type(screen, R.id.editText3, "250");
        click(screen, R.id.button38);
        assertNull(dialog());
        // Channel 1 now reads 250-250 with delay 600. The first 24 characters cover exactly its
        // block, up to and including its #.
        assertEquals("VOLT1-250-250-TIME1-600#", sent(screen).substring(0, 24));
    }

    @Test
    public void temperatureVoltageAndLcdOpenForHomeIdWithSpaces() {
        // The original log stream is kept so the finally block can restore it.
        PrintStream log = ShadowLog.stream;
        // Each screen logs "addData" once per row it stores; the same line twice means it stores
        // its default row again and again and never opens.
        ShadowLog.stream = new PrintStream(System.out) {
            final Set<String> stored = new HashSet<>();

            @Override
            public void println(String line) {
                // HashSet.add returns false for a line already seen, which marks a repeated
                // insert.
                if (line.contains("addData") && !stored.add(line)) throw new AssertionError("endless inserts: " + line);
            }
        };
        try {
            // Spaces around the id check that each screen still finds its stored row and opens.
            String spaced = " " + home + " ";
            set_dama dama = start(set_dama.class, "home_id", spaced, "home_sim_number", SIM);
            // Seeing the default 40 shows set_dama finished opening.
            assertEquals("40", ((EditText) dama.findViewById(R.id.editText5)).getText().toString());
            voltaj_set volt = start(voltaj_set.class, "home_id", spaced, "home_sim_number", SIM);
            assertEquals("180", ((EditText) volt.findViewById(R.id.editText3)).getText().toString());
            start(lcd_set.class, "home_id", spaced, "home_sim_number", SIM);
        } finally {
            ShadowLog.stream = log;
        }
    }

    @Test
    public void rechargeAndInquirySendCodeWithPrefix() {
        send_sharj charge = open(send_sharj.class);
        type(charge, R.id.editText2, "*140*۱۲۳#");
        click(charge, R.id.button35);
        // Recharge codes are sent with a { prefix, and the Persian digits typed are sent as ASCII
        // digits 123.
        assertEquals("{*140*123#", sent(charge));
        Inquiry inquiry = open(Inquiry.class);
        type(inquiry, R.id.editText2, "*140#");
        click(inquiry, R.id.button35);
        // Inquiry codes are sent with a } prefix.
        assertEquals("}*140#", sent(inquiry));
    }

    @Test
    public void rechargeAndInquiryNeedACode() {
        // The expected message starts with a space and is matched exactly.
        String message = " Enter The Formula And The Password Of The Charge At First";
        send_sharj charge = open(send_sharj.class);
        click(charge, R.id.button35);
        assertEquals(message, dialog());
        Inquiry inquiry = open(Inquiry.class);
        click(inquiry, R.id.button35);
        assertEquals(message, dialog());
        assertNull(next(inquiry));
    }
}
