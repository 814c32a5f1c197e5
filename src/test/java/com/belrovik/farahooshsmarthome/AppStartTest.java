/*
 * Checks the app's start path. A launch through the login activity seeds the password row as
 * unlocked and starts first, and first lists homes stored in the database. The launcher test also
 * prints the landed screen's visible views and side menu, for reading in the test output; that
 * part asserts nothing. The print helper walks the view tree recursively.
 */
package com.belrovik.farahooshsmarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The start: the manifest's launcher activity, login, opens first on a new install. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherSeedsUnlockedRowAndOpensFirst() {
        // The package's launch intent from the manifest. It is passed to login so the activity
        // starts as it would from the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belrovik.farahooshsmarthome");
        Activity launcher = Robolectric.buildActivity(login.class, launch).setup().get();

        Cursor lock = new PasswordDbHelper(launcher).queryAll();
        assertTrue(lock.moveToFirst());
        // On a fresh install, column 1 of the first password row is "Off", and login goes straight
        // on to first.
        assertEquals("Off", lock.getString(1));
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(first.class.getName(), next.getComponent().getClassName());

        Activity firstScreen = Robolectric.buildActivity(first.class, next).setup().get();
        System.out.println("Launched " + launcher.getClass().getSimpleName() + ", landed on " + firstScreen.getClass().getSimpleName() + ":");
        print(firstScreen.getWindow().getDecorView(), "  ");
    }

    @Test
    public void firstListsStoredHomes() {
        // insertHome takes the home name, the admin number and the controller's SIM number, in
        // that order.
        new HomeDatabaseHelper(RuntimeEnvironment.getApplication()).insertHome("Villa", "+989120000000", "+989121111111");
        first screen = Robolectric.buildActivity(first.class).setup().get();
        ListView homes = screen.findViewById(R.id.listview);
        assertEquals(1, homes.getAdapter().getCount());
        View row = homes.getAdapter().getView(0, null, homes);
        // The row text is trimmed before comparing, so padding around the name does not matter.
        assertEquals("Villa", ((TextView) row.findViewById(R.id.nameeditetext)).getText().toString().trim());
    }

    /**
     * Menu items of a NavigationView are printed before the visibility check, so a hidden side
     * menu is still listed. Views that are not VISIBLE are skipped together with their children.
     */
    private static void print(View view, String indent) {
        if (view instanceof NavigationView) {
            Menu menu = ((NavigationView) view).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                System.out.println(indent + "side menu \"" + menu.getItem(i).getTitle() + "\"");
            }
        }
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // A TextView prints its text, plus its hint when one is set. Other leaf views print
            // only their class name, and groups print nothing themselves.
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + text + "\"" + (hint == null ? "" : " hint \"" + hint + "\""));
        } else if (!(view instanceof ViewGroup)) {
            System.out.println(indent + view.getClass().getSimpleName());
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            // A ListView's rows are taken from its adapter, one indent deeper, instead of from its
            // laid-out children. A list with no adapter prints no rows.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                print(list.getAdapter().getView(i, null, list), indent + "  ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
