/*
 * Tests first's home list, the add-home screens with and without an admin, and device_list's
 * home-level side menu. Homes are seeded through TestApp.home, and last_login can be overwritten
 * with stamp() to control the order. Each form test types values, submits, and checks either the
 * dialog message or the stored manage_home row and the SMS sent. The validation tests feed Persian
 * digits to show that they are read as ordinary digits.
 */
package com.belrovik.farahooshsmarthome;

import static com.belrovik.farahooshsmarthome.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.Locale;

/** The home list (first), adding and editing homes, and device_list's home-level side menu. */
@RunWith(RobolectricTestRunner.class)
public class HomesTest {

    /** Presses a button of the latest dialog and runs what it posts. */
    static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Triggers a side menu item directly, without opening the drawer.
     */
    static void nav(Activity screen, int item) {
        ((NavigationView) screen.findViewById(R.id.navigation_menu)).getMenu().performIdentifierAction(item, 0);
    }

    /** Opens first with its permissions granted, so it starts no permission request. */
    static first first() {
        // Both permissions are granted before first starts.
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.CALL_PHONE);
        return start(first.class);
    }

    static String code(Activity screen, int picker) {
        // The picker's country code has no leading "+". The tests add it when building expected
        // numbers.
        return ((CountryCodePicker) screen.findViewById(picker)).getSelectedCountryCode();
    }

    /** Columns: ID, home_name, user_number, device_number, last_login; null when absent. */
    private static String[] row(String id) {
        Cursor c = new HomeDatabaseHelper(app()).getHomeById(id);
        return c.moveToFirst() ? new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)} : null;
    }

    private static void stamp(String id, String lastLogin) {
        ContentValues cv = new ContentValues();
        cv.put("last_login", lastLogin);
        // Writes last_login directly, bypassing the app, so the order of the home list can be set.
        new HomeDatabaseHelper(app()).getWritableDatabase().update("manage_home", cv, "ID = ?", new String[]{id});
    }

    private static String names(first screen) {
        ListView list = screen.findViewById(R.id.listview);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Joins the adapter's items in display order, separated by spaces.
            names.append(list.getAdapter().getItem(i)).append(' ');
        }
        return names.toString().trim();
    }

    private static device_list deviceList(String id, String sim) {
        return start(device_list.class, "home_id", id, "home_sim_number", sim, "home_name", "Villa");
    }

    @Test
    public void homesListNewestLoginFirst() {
        language("1");
        // Stamps in the same two-digit format. H2 has the newest and H0 the oldest, so the list
        // must read H2 H3 H1 H0.
        String[] logins = {"24/01/01 10:00:00", "24/02/01 10:00:00", "24/04/01 10:00:00", "24/03/01 10:00:00"};
        for (int i = 0; i < 4; i++) {
            stamp(home("H" + i, "", "+98912000000" + i), logins[i]);
        }
        assertEquals("H2 H3 H1 H0", names(first()));
    }

    @Test
    public void searchFiltersFullListByName() {
        language("1");
        home("Villa", "", "+989120000001");
        home("Vila", "", "+989120000002");
        home("Office", "", "+989120000003");
        first screen = first();
        SearchView search = screen.findViewById(R.id.search_box);
        // Going back from "Vill" to "Vil" brings Vila back. Each query filters the full list, not
        // the previous result. An empty query shows all 3 homes again.
        search.setQuery("Vil", false);
        assertEquals("Villa Vila", names(screen));
        search.setQuery("Vill", false);
        assertEquals("Villa", names(screen));
        search.setQuery("Vil", false);
        assertEquals("Villa Vila", names(screen));
        search.setQuery("", false);
        assertEquals(3, names(screen).split(" ").length);
    }

    @Test
    public void tappingHomeStampsLoginAndOpensDeviceList() {
        language("1");
        String id = home("Villa", "", "+989120000001");
        stamp(id, "20/01/01 10:00:00");
        first screen = first();
        ListView list = screen.findViewById(R.id.listview);
        list.performItemClick(null, 0, 0);
        Intent opened = next(screen);
        assertEquals("device_list", screen(opened));
        assertEquals(id + " +989120000001 Villa", opened.getStringExtra("home_id") + " " + opened.getStringExtra("home_sim_number") + " " + opened.getStringExtra("home_name"));
        // Tapping a home replaces its last_login stamp.
        assertNotEquals("20/01/01 10:00:00", row(id)[4]);
    }

    @Test
    public void backAsksWhetherToQuit() {
        language("1");
        first screen = first();
        screen.onBackPressed();
        assertEquals("Do you want to quit ?", dialog());
        // Answering no starts nothing. Answering yes starts a home-category intent first and then
        // login.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertNull(next(screen));
        screen.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(next(screen).hasCategory(Intent.CATEGORY_HOME));
        assertEquals("login", screen(next(screen)));
    }

    @Test
    public void addHomeWithoutAdmin() {
        language("1");
        first list = first();
        click(list, R.id.button37);
        Activity popup = start(admin_home_add.class, next(list));
        click(popup, R.id.button42);
        register_home screen = start(register_home.class, next(popup));
        type(screen, R.id.home_name, "Villa");
        type(screen, R.id.device_phone_number, "9121234567");
        click(screen, R.id.admin_submit);
        assertEquals("first", screen(next(screen)));
        String[] row = row("1");
        // With no admin, user_number is empty, so the joined row has two spaces. The SIM is stored
        // as "+" plus the picker's code plus the 10 digits.
        assertEquals("Villa  +" + code(screen, R.id.home_country) + "9121234567", row[1] + " " + row[2] + " " + row[3]);
    }

    @Test
    public void addHomeChecks() {
        language("1");
        home("Office", "", "+989120000003");
        register_home screen = start(register_home.class);
        click(screen, R.id.admin_submit);
        // The checks run in the order shown: empty fields, then length, then a leading 0, then a
        // duplicate name.
        assertEquals("Please Fill Out All The Fields", dialog());
        type(screen, R.id.home_name, "Villa");
        type(screen, R.id.device_phone_number, "91212345678");
        click(screen, R.id.admin_submit);
        // 11 digits fail the length check.
        assertEquals("The numbers must  have 10 characters without 0 in the Beginning", dialog());
        type(screen, R.id.device_phone_number, "0912123456");
        click(screen, R.id.admin_submit);
        assertEquals("The Numbers Must Be Without 0 In The Beginning", dialog());
        type(screen, R.id.home_name, "Office");
        type(screen, R.id.device_phone_number, "9121234567");
        click(screen, R.id.admin_submit);
        assertEquals("This Home Is Already Exist", dialog());
        type(screen, R.id.home_name, "Villa");
        // Persian digits with a leading zero are refused like ASCII "0912123456", so they are
        // converted before the checks.
        type(screen, R.id.device_phone_number, "۰۹۱۲۱۲۳۴۵۶");
        click(screen, R.id.admin_submit);
        assertEquals("The Numbers Must Be Without 0 In The Beginning", dialog());
        assertNull(next(screen));
    }

    @Test
    public void addHomeAsAdminSendsAdd() {
        language("1");
        Activity popup = start(admin_home_add.class);
        click(popup, R.id.button41);
        register_admin screen = start(register_admin.class, next(popup));
        type(screen, R.id.home_name, "Villa");
        type(screen, R.id.device_phone_number, "9121111111");
        type(screen, R.id.user_phone_number, "9122222222");
        click(screen, R.id.admin_submit);
        String user = code(screen, R.id.user_country) + "9122222222";
        ShadowSmsManager.TextSmsParams sms = send(next(screen));
        assertEquals("+" + code(screen, R.id.home_country) + "9121111111", sms.getDestinationAddress());
        // The command is ADD+, the user number, "*", three two-digit date fields, a weekday 1 to
        // 7, then the time as hh:mm:ss and "#".
        assertTrue(sms.getText(), sms.getText().matches("ADD\\+" + user + "\\*\\d\\d/\\d\\d/\\d\\d/[1-7],\\d\\d:\\d\\d:\\d\\d#"));
        // The admin number is stored with "+" and its country code.
        assertEquals("+" + user, row("1")[2]);
    }

    @Test
    public void addHomeAsAdminChecks() {
        language("1");
        register_admin screen = start(register_admin.class);
        // The existing home's SIM uses the same country code as the form, so the later
        // Persian-digit number can match it.
        home("Office", "", "+" + code(screen, R.id.home_country) + "9120000003");
        type(screen, R.id.home_name, "Villa");
        type(screen, R.id.device_phone_number, "9121111111");
        click(screen, R.id.admin_submit);
        // The user number is still empty here.
        assertEquals("Please Fill Out All The Fields", dialog());
        type(screen, R.id.user_phone_number, "91222222222");
        click(screen, R.id.admin_submit);
        assertEquals("The numbers must  have 10 characters without 0 in the Beginning", dialog());
        type(screen, R.id.user_phone_number, "0912222222");
        click(screen, R.id.admin_submit);
        assertEquals("The Numbers Must Be Without 0 In The Beginning", dialog());
        type(screen, R.id.user_phone_number, "9122222222");
        type(screen, R.id.home_name, "Office");
        click(screen, R.id.admin_submit);
        assertEquals("This Home Is Already Exist", dialog());
        type(screen, R.id.home_name, "Villa");
        type(screen, R.id.device_phone_number, "۹۱۲۰۰۰۰۰۰۳");
        click(screen, R.id.admin_submit);
        // "۹۱۲۰۰۰۰۰۰۳" converts to the Office SIM, so the duplicate check covers the device number
        // as well as the name.
        assertEquals("This Home Is Already Exist", dialog());
        type(screen, R.id.device_phone_number, "۰۹۱۲۱۱۱۱۱۱");
        click(screen, R.id.admin_submit);
        assertEquals("The Numbers Must Be Without 0 In The Beginning", dialog());
        assertNull(next(screen));
    }

    @Test
    public void editHomeNameNumberOrBoth() {
        language("1");
        String id = home("Villa", "", "+989120000001");
        device_list devices = deviceList(id, "+989120000001");
        nav(devices, R.id.edite_home);
        update_form_home screen = start(update_form_home.class, next(devices));
        String cc = "+" + code(screen, R.id.home_country);
        type(screen, R.id.editText, "Cottage");
        // Only the name changed; the stored number stays.
        click(screen, R.id.button49);
        assertEquals("first", screen(next(screen)));
        assertEquals("Cottage +989120000001", row(id)[1] + " " + row(id)[3]);
        // An empty name with a new number changes only the number.
        type(screen, R.id.editText, "");
        type(screen, R.id.edit_phone_number, "9123334444");
        click(screen, R.id.button49);
        assertEquals("Cottage " + cc + "9123334444", row(id)[1] + " " + row(id)[3]);
        type(screen, R.id.editText, "Chalet");
        type(screen, R.id.edit_phone_number, "9125556666");
        click(screen, R.id.button49);
        assertEquals("Chalet " + cc + "9125556666", row(id)[1] + " " + row(id)[3]);
    }

    @Test
    public void editHomeChecks() {
        language("1");
        String id = home("Villa", "", "+989120000001");
        home("Office", "", "+989120000003");
        update_form_home screen = start(update_form_home.class, "home_id", id, "name", "Villa", "home_sim_number", "+989120000001");
        String tooLong = "The numbers must  have 10 characters without 0 in the Beginning";
        // On this edit form, a 10-digit number starting with 0 gets the length message, not the
        // leading-zero one.
        type(screen, R.id.edit_phone_number, "0912345678");
        click(screen, R.id.button49);
        assertEquals(tooLong, dialog());
        type(screen, R.id.editText, "Office");
        // An empty number with a duplicate name gets the duplicate message.
        type(screen, R.id.edit_phone_number, "");
        click(screen, R.id.button49);
        assertEquals("This Home Is Already Exist", dialog());
        type(screen, R.id.edit_phone_number, "91234567890");
        click(screen, R.id.button49);
        assertEquals(tooLong, dialog());
        type(screen, R.id.editText, "Villa");
        // Persian digits with a leading zero start nothing, and the row keeps its old name and
        // number.
        type(screen, R.id.edit_phone_number, "۰۹۱۲۳۴۵۶۷۸");
        click(screen, R.id.button49);
        assertNull(next(screen));
        assertEquals("Villa +989120000001", row(id)[1] + " " + row(id)[3]);
    }

    @Test
    public void editNumberKeepingNameWithBrackets() {
        language("1");
        String id = home("Villa (1)", "", "+989120000001");
        device_list devices = deviceList(id, "+989120000001");
        nav(devices, R.id.edite_home);
        update_form_home screen = start(update_form_home.class, next(devices));
        type(screen, R.id.edit_phone_number, "9123334444");
        click(screen, R.id.button49);
        // Changing only the number keeps a name that contains brackets unchanged.
        assertEquals("Villa (1) +" + code(screen, R.id.home_country) + "9123334444", row(id)[1] + " " + row(id)[3]);
    }

    @Test
    public void deleteHomeSendsDelWhenItHasAdmin() {
        language("1");
        String id = home("Villa", "+989122222222", "+989120000001");
        device_list devices = deviceList(id, "+989120000001");
        nav(devices, R.id.Delete_home);
        Activity question = start(delete_question.class, next(devices));
        assertEquals("Do you want to remove Villa home?", ((TextView) question.findViewById(R.id.start_time)).getText().toString());
        click(question, R.id.button47);
        ShadowSmsManager.TextSmsParams sms = send(next(question));
        // A home with an admin sends DEL+ and the admin number to the home's SIM, then its row is
        // removed.
        assertEquals("+989120000001 DEL+989122222222#", sms.getDestinationAddress() + " " + sms.getText());
        assertNull(row(id));
        String other = home("Office", "", "+989120000003");
        device_list devices2 = deviceList(other, "+989120000003");
        nav(devices2, R.id.Delete_home);
        question = start(delete_question.class, next(devices2));
        // Answering no returns to device_list and keeps the row. Answering yes on a home without
        // an admin removes it and returns to first.
        click(question, R.id.button48);
        assertEquals("device_list", screen(next(question)));
        assertEquals(other, row(other)[0]);
        click(question, R.id.button47);
        assertEquals("first", screen(next(question)));
        assertNull(row(other));
    }

    private static device_list menu(int item) {
        // Seeds a home with an admin number and opens the given side menu item. In a fresh table
        // this home has ID "1".
        device_list devices = deviceList(home("Villa", "+989122222222", "+989120000001"), "+989120000001");
        nav(devices, item);
        return devices;
    }

    @Test
    public void factoryResetSendsResetAndDropsHomeRows() {
        language("1");
        device_list devices = menu(R.id.factory_reset);
        ContentValues user = new ContentValues();
        user.put("home_id", "1");
        // A users row for home "1" shows that reset also clears that home's users.
        new UsersDatabaseHelper(app()).getWritableDatabase().insert("users", null, user);
        Activity question = start(delete_question.class, next(devices));
        click(question, R.id.button47);
        assertEquals("RESET#", send(next(question)).getText());
        assertNull(row("1"));
        // The count covers the whole users table, which held only that one row.
        assertEquals(0, new UsersDatabaseHelper(app()).getReadableDatabase().rawQuery("SELECT * FROM users", null).getCount());
    }

    @Test
    public void clockAndReportAreSentWithAsciiDigits() {
        language("1");
        Locale locale = Locale.getDefault();
        try {
            // A Persian default locale could format numbers with Persian digits. Java's \d matches
            // only ASCII 0 to 9, so the pattern below requires ASCII digits.
            Locale.setDefault(new Locale("fa", "IR"));
            device_list devices = menu(R.id.set_clock);
            String clock = send(next(devices)).getText();
            assertTrue(clock, clock.matches("CLOCK\\d\\d/\\d\\d/\\d\\d/[1-7],\\d\\d:\\d\\d:\\d\\d#"));
        } finally {
            // Restores the locale so later tests run with the original default.
            Locale.setDefault(locale);
        }
        device_list devices = menu(R.id.set_report);
        // REPORT# has no variable part.
        assertEquals("REPORT#", send(next(devices)).getText());
    }
}
