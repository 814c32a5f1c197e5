/*
 * Tests the users of one home, stored with an admin number before each test. Screens are reached
 * as a user would reach them: through device_list's side menu, using HomesTest.nav, and then the
 * next started intent. Adding a user sends an ADD text to the home's SIM through sms_manage and
 * stores the user, which a raw query on the users table reads back. Deleting runs from
 * user_managment's row button to delete_question, whose yes sends DEL for the same number and
 * whose no returns to user_managment.
 */
package com.belrovik.farahooshsmarthome;

import static com.belrovik.farahooshsmarthome.HomesTest.code;
import static com.belrovik.farahooshsmarthome.HomesTest.nav;
import static com.belrovik.farahooshsmarthome.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A home's users: register_user, user_managment and deleting one through delete_question. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest {

    /**
     * ID of the home stored before each test. Added users are expected under it.
     */
    private String homeId;

    @Before
    public void villa() {
        language("1");
        homeId = home("Villa", "+989122222222", "+989120000001");
    }

    /** Opens register_user or user_managment from device_list's side menu. */
    private Activity fromMenu(int item, Class<? extends Activity> screen) {
        // Starts device_list for the stored home and opens whatever screen the chosen menu item
        // starts.
        Activity devices = start(device_list.class, "home_id", homeId, "home_sim_number", "+989120000001", "home_name", "Villa");
        nav(devices, item);
        return start(screen, next(devices));
    }

    private static String users() {
        // Reads every user row in storage order as "home name number;". It returns an empty string
        // when there are no rows.
        Cursor c = new UsersDatabaseHelper(app()).getReadableDatabase().rawQuery("SELECT home_id, username, user_number FROM users", null);
        StringBuilder rows = new StringBuilder();
        while (c.moveToNext()) {
            rows.append(c.getString(0)).append(' ').append(c.getString(1)).append(' ').append(c.getString(2)).append(';');
        }
        return rows.toString();
    }

    /** Adds a user through register_user and returns the text sent to the home's SIM. */
    private String add(String name, String number, boolean alarm) {
        Activity screen = fromMenu(R.id.add_user, register_user.class);
        type(screen, R.id.user_name, name);
        type(screen, R.id.user_number, number);
        ((CheckBox) screen.findViewById(R.id.checkBox)).setChecked(alarm);
        click(screen, R.id.admin_submit);
        Intent sms = next(screen);
        assertEquals("+989120000001", sms.getStringExtra("home_sim_number"));
        return send(sms).getText();
    }

    @Test
    public void addUserSendsAddWithAlarmFlag() {
        // The country code shown on register_user, read with HomesTest.code, follows the + in both
        // the command and the stored number.
        String cc = code(fromMenu(R.id.add_user, register_user.class), R.id.user_country);
        // A checked alarm box ends the command with *#, and an unchecked one ends it with !#.
        assertEquals("ADD+" + cc + "9123334444*#", add("Ali", "9123334444", true));
        assertEquals("ADD+" + cc + "9125556666!#", add("Reza", "9125556666", false));
        assertEquals(homeId + " Ali +" + cc + "9123334444;" + homeId + " Reza +" + cc + "9125556666;", users());
    }

    @Test
    public void addUserChecks() {
        Activity screen = fromMenu(R.id.add_user, register_user.class);
        type(screen, R.id.user_number, "9123334444");
        click(screen, R.id.admin_submit);
        // Each bad input shows a dialog and starts nothing: here the name is missing.
        assertEquals("Please Fill Out All The Fields", dialog());
        type(screen, R.id.user_name, "Ali");
        // Eleven digits fail the length rule.
        type(screen, R.id.user_number, "91233344445");
        click(screen, R.id.admin_submit);
        assertEquals("The numbers must  have 10 characters without 0 in the Beginning", dialog());
        // Ten characters with a leading 0 get their own message. After the three failures, no
        // screen has started and no user is stored.
        type(screen, R.id.user_number, "0912333444");
        click(screen, R.id.admin_submit);
        assertEquals("The Numbers Must Be Without 0 In The Beginning", dialog());
        assertNull(next(screen));
        assertEquals("", users());
    }

    @Test
    public void listedUserIsDeletedWithDelOfTheAddedNumber() {
        String added = add("Ali", "9123334444", true);
        Activity list = fromMenu(R.id.user_management, user_managment.class);
        ListView users = list.findViewById(R.id.user_list);
        assertEquals(1, users.getAdapter().getCount());
        View row = users.getAdapter().getView(0, null, users);
        assertEquals("Ali", ((TextView) row.findViewById(R.id.textView24)).getText().toString());
        click(row, R.id.button45);
        Intent asked = next(list);
        Activity question = start(delete_question.class, asked);
        assertEquals("Do you want to remove Ali?", ((TextView) question.findViewById(R.id.start_time)).getText().toString());
        // With Turkish stored, starting from the same intent shows the question in Turkish.
        language("2");
        assertEquals("Ali silmek istiyormusunuz ?", ((TextView) start(delete_question.class, asked).findViewById(R.id.start_time)).getText().toString());
        // No returns to user_managment with the same home_id and leaves the user in place.
        click(question, R.id.button48);
        Intent back = next(question);
        assertEquals("user_managment " + homeId, screen(back) + " " + back.getStringExtra("home_id"));
        click(question, R.id.button47);
        // Yes sends the added text with ADD changed to DEL and the alarm * removed, and the user
        // is gone from storage.
        assertEquals(added.replace("ADD", "DEL").replace("*", ""), send(next(question)).getText());
        assertEquals("", users());
    }
}
