/*
 * Follows the user guide from first's side menu to help and back. It checks the title, the seven
 * groups, a group's lines and the Turkish text after switching language.
 */
package com.belrovik.farahooshsmarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** first's side menu opens the user guide, which lists its parts in the chosen language. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    /**
     * Reads the text of the TextView with the given id inside the view.
     */
    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void sideMenuHelpListsGroupsOpensLinesAndBackReturnsToFirst() {
        TestApp.language("1");
        first home = TestApp.start(first.class);
        NavigationView menu = home.findViewById(R.id.navigation_menu);
        // Fires the help menu item as if it were tapped, so first starts the guide.
        menu.getMenu().performIdentifierAction(R.id.reg_help, 0);
        Intent open = TestApp.next(home);
        assertEquals("help", TestApp.screen(open));

        help guide = TestApp.start(help.class, open);
        assertEquals("User guide", text(guide.getWindow().getDecorView(), R.id.title_tx));
        ExpandableListView list = guide.findViewById(R.id.help_list_view);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        assertEquals(7, groups.getGroupCount());
        // The adapter puts a leading space before each group title.
        assertEquals(" Homes", text(groups.getGroupView(0, false, null, list), R.id.title));
        assertEquals(" Language", text(groups.getGroupView(6, false, null, list), R.id.title));
        // expandGroup returns true only when the group was not already expanded.
        assertTrue(list.expandGroup(1));
        // Group 1, Devices, has two lines. The second is the one about SMS.
        assertEquals(2, groups.getChildrenCount(1));
        assertTrue(text(groups.getChildView(1, 1, false, null, list), R.id.des).contains("SMS"));

        TestApp.click(guide, R.id.back_btn);
        assertEquals("first", TestApp.screen(TestApp.next(guide)));

        TestApp.language("2");
        // The same intent after switching language gives the Turkish title, groups and lines.
        guide = TestApp.start(help.class, open);
        groups = ((ExpandableListView) guide.findViewById(R.id.help_list_view)).getExpandableListAdapter();
        assertEquals("kılavuz", text(guide.getWindow().getDecorView(), R.id.title_tx));
        assertEquals(" Evler", text(groups.getGroupView(0, false, null, list), R.id.title));
        // Child lines also get a leading space.
        assertEquals(" Dil menüsünden Farsça, İngilizce veya Türkçe seçin.", text(groups.getChildView(6, 0, false, null, list), R.id.des));
    }
}
