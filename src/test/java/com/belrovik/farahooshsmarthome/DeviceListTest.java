/*
 * Tests device_list's grid. Three fixed tiles come first, then the home's stored devices, then an
 * add tile. The tests also cover adding a device through MainActivity's type grid and the pop
 * form, the 250-row cap, and renaming and deleting from a device screen's title bar. Stored
 * devices are seeded straight into the device_list table with device(). Each tap returns the
 * intent the screen started, which the test then starts itself, following the flow screen by
 * screen.
 */
package com.belrovik.farahooshsmarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** device_list's tiles, adding a device through MainActivity and pop, renaming and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    static final String SIM = "+989121234567";
    /**
     * Ordered to match the screens array in the first test: a device stored with ICONS[i] opens
     * screens[i].
     */
    static final int[] ICONS = {R.drawable.add_audio, R.drawable.add_air, R.drawable.add_tv, R.drawable.add_light, R.drawable.add_wireless, R.drawable.add_rf, R.drawable.add_door, R.drawable.add_roller, R.drawable.add_curtain};

    /**
     * Opened on the first device() call and reused for later inserts within the same test
     * instance.
     */
    SQLiteDatabase devices;

    void device(String homeId, int icon, String name, String index) {
        ContentValues row = new ContentValues();
        // The device_id column holds the drawable id as text. Div_index is what the opened screen
        // receives as its device_id extra.
        row.put("device_id", String.valueOf(icon));
        row.put("device_home_id", homeId);
        row.put("name", name);
        row.put("Div_index", index);
        if (devices == null) {
            devices = new DeviceListDbHelper(TestApp.app()).getWritableDatabase();
        }
        devices.insert("device_list", null, row);
    }

    static device_list list(String homeId) {
        return TestApp.start(device_list.class, "home_id", homeId, "home_sim_number", SIM, "home_name", "Villa");
    }

    /**
     * Returns null when the tap started nothing. The 250-row test relies on that.
     */
    static Intent tap(Activity screen, int position) {
        GridView grid = screen.findViewById(R.id.device_list_view);
        grid.performItemClick(null, position, position);
        return TestApp.next(screen);
    }

    static List<String> tiles(Activity screen) {
        GridView grid = screen.findViewById(R.id.device_list_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.letter)).getText().toString());
        }
        return names;
    }

    @Test
    public void tilesShowFixedStoredAndAddAndOpenTheirScreens() {
        TestApp.language("1");
        String home = TestApp.home("Villa", "+989120000000", SIM);
        String[] screens = {"audio", "cool", "tv", "lightswitch", "wifi_light", "rfsocket", "door", "roller", "curtain"};
        for (int i = 0; i < ICONS.length; i++) {
            device(home, ICONS[i], screens[i] + " 1", String.valueOf(i));
        }
        device_list screen = list(home);
        List<String> names = tiles(screen);
        // 13 = 3 fixed tiles + 9 stored devices + 1 add tile, so the add tile sits at index 12.
        assertEquals(13, names.size());
        assertEquals("Relay keys", names.get(0));
        assertEquals("Instant", names.get(1));
        assertEquals("Burglar alarm", names.get(2));
        assertEquals("audio 1", names.get(3));
        assertEquals("Adding new device", names.get(12));
        assertEquals("reley", TestApp.screen(tap(screen, 0)));
        assertEquals("reley_real_time", TestApp.screen(tap(screen, 1)));
        assertEquals("alert_manamge", TestApp.screen(tap(screen, 2)));
        for (int i = 0; i < screens.length; i++) {
            Intent opened = tap(screen, 3 + i);
            assertEquals(screens[i], TestApp.screen(opened));
            // The extra carries the row's Div_index i, not the drawable id stored in device_id.
            assertEquals(String.valueOf(i), opened.getStringExtra("device_id"));
            assertEquals(screens[i] + " 1", opened.getStringExtra("device_name"));
            assertEquals(SIM, opened.getStringExtra("home_sim_number"));
        }
        assertEquals("MainActivity", TestApp.screen(tap(screen, 12)));
    }

    @Test
    public void addDeviceThroughGridAndPopRefusesDuplicateName() {
        TestApp.language("1");
        String home = TestApp.home("Villa", "", SIM);
        // With no stored devices, position 3 is the add tile.
        Intent grid = tap(list(home), 3);
        MainActivity types = TestApp.start(MainActivity.class, grid);
        // One grid entry per device type, the same 9 as ICONS.
        assertEquals(9, ((GridView) types.findViewById(R.id.device_list_view)).getAdapter().getCount());
        Intent popIntent = tap(types, 0);
        assertEquals("pop", TestApp.screen(popIntent));
        pop form = TestApp.start(pop.class, popIntent);
        // pop opens with the chosen type's default name filled in.
        assertEquals("Audio system", ((EditText) form.findViewById(R.id.editText)).getText().toString());
        TestApp.click(form, R.id.button33);
        device_list after = TestApp.start(device_list.class, TestApp.next(form));
        assertEquals("Audio system", tiles(after).get(3));
        Intent audio = tap(after, 3);
        assertEquals("audio", TestApp.screen(audio));
        // The home's first device gets index "0". The second, added below, gets "1".
        assertEquals("0", audio.getStringExtra("device_id"));

        // Reusing the same intent submits the same name again. It is refused with a message and
        // starts nothing.
        pop again = TestApp.start(pop.class, popIntent);
        TestApp.click(again, R.id.button33);
        assertEquals("A Device With This Name Is Already Exist ", ((TextView) again.findViewById(R.id.textView21)).getText().toString());
        assertNull(TestApp.next(again));
        ((EditText) again.findViewById(R.id.editText)).setText("Audio 2");
        TestApp.click(again, R.id.button33);
        assertEquals("device_list", TestApp.screen(TestApp.next(again)));
        assertEquals("1", tap(list(home), 4).getStringExtra("device_id"));

        // The duplicate-name check is per home: the same name is accepted for another home.
        String other = TestApp.home("Cottage", "", "+989127777777");
        pop elsewhere = TestApp.start(pop.class, TestApp.intent(pop.class, "icon", String.valueOf(ICONS[0]), "name", "Audio system", "home_id", other, "home_sim_number", "+989127777777"));
        TestApp.click(elsewhere, R.id.button33);
        assertEquals("device_list", TestApp.screen(TestApp.next(elsewhere)));
    }

    @Test
    public void addTileOpensOnlyUpTo250StoredRowsCountingDeletedOnes() {
        String home = TestApp.home("Villa", "", SIM);
        for (int i = 0; i < 250; i++) {
            // Rows named "null" are not shown as tiles, as the count of 4 below shows, but they
            // still count toward the cap.
            device(home, ICONS[0], "null", String.valueOf(i));
        }
        device_list screen = list(home);
        // 4 tiles = 3 fixed + the add tile, which stays at position 3 and works while 250 rows are
        // stored.
        assertEquals(4, tiles(screen).size());
        assertEquals("MainActivity", TestApp.screen(tap(screen, 3)));
        // A 251st row makes the add tile start nothing.
        device(home, ICONS[0], "null", "250");
        assertNull(tap(list(home), 3));
    }

    @Test
    public void renameAndDeleteFromTitleBarTouchOnlyThisHome() {
        TestApp.language("1");
        String home = TestApp.home("Villa", "", SIM);
        String other = TestApp.home("Cottage", "", "+989127777777");
        device(home, ICONS[0], "Radio", "0");
        // The other home holds a device with the same Div_index "0", to show that changes stay
        // within one home.
        device(other, ICONS[0], "Stereo", "0");
        audio screen = TestApp.start(audio.class, tap(list(home), 3));
        TestApp.click(screen, R.id.edit_button);
        Intent edit = TestApp.next(screen);
        update_form form = TestApp.start(update_form.class, edit);
        assertEquals("Radio", ((EditText) form.findViewById(R.id.editText)).getText().toString());
        ((EditText) form.findViewById(R.id.editText)).setText("Hifi");
        TestApp.click(form, R.id.button49);
        Intent reopened = TestApp.next(form);
        assertEquals("audio", TestApp.screen(reopened));
        // After saving, the device screen is reopened with the new name.
        assertEquals("Hifi", reopened.getStringExtra("device_name"));
        assertEquals("Hifi", tiles(list(home)).get(3));
        assertEquals("Stereo", tiles(list(other)).get(3));

        audio renamed = TestApp.start(audio.class, reopened);
        TestApp.click(renamed, R.id.edit_button);
        update_form form2 = TestApp.start(update_form.class, TestApp.next(renamed));
        TestApp.click(form2, R.id.button50);
        Intent ask = TestApp.next(form2);
        delete_question question = TestApp.start(delete_question.class, ask);
        assertEquals("Do you want to remove Hifi?", ((TextView) question.findViewById(R.id.start_time)).getText().toString());
        // Starting delete_question again with the same intent reads the newly chosen language. The
        // English screen opened earlier still takes the click below.
        TestApp.language("2");
        TextView turkish = TestApp.start(delete_question.class, ask).findViewById(R.id.start_time);
        assertEquals("Hifi silmek istiyormusunuz?", turkish.getText().toString());
        TestApp.click(question, R.id.button47);
        assertEquals("device_list", TestApp.screen(TestApp.next(question)));
        // After deleting, only the 3 fixed tiles and the add tile remain.
        assertEquals(4, tiles(list(home)).size());
        assertEquals("Stereo", tiles(list(other)).get(3));
    }
}
