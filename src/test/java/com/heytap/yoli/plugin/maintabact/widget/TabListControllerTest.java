/*
 * Checks that filterAndSortTabs edits the list it is given in place: it drops a tab of
 * unrecognised type and one whose end time has passed, and puts the rest in order 1, 2, 3, keeping
 * the same TabInfo objects.
 */
package com.heytap.yoli.plugin.maintabact.widget;

import static org.junit.Assert.assertEquals;

import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main tab bar keeps only known, unexpired tabs and shows them in their configured order. */
@RunWith(RobolectricTestRunner.class)
public class TabListControllerTest {

    @Test
    public void unknownAndExpiredTabsAreDroppedAndTheRestSortedByOrder() {
        TabInfo mine = new TabInfo("3", "mine", 3, "myentry");
        TabInfo home = new TabInfo("1", "home", 1, "homepage");
        TabInfo unknown = new TabInfo("9", "unknown", 0, "no-such-type");
        TabInfo expired = new TabInfo("4", "small", 2, "smallvideo");
        // The end time is 60,000 ms before now, so this tab is already past its end when the list
        // is filtered.
        expired.setEndTime(System.currentTimeMillis() - 60_000L);
        TabInfo small = new TabInfo("2", "small", 2, "smallvideo");
        // The list is copied into an ArrayList because the controller must remove items, and
        // Arrays.asList alone is fixed-size.
        List<TabInfo> tabs = new ArrayList<>(Arrays.asList(mine, unknown, expired, small, home));

        new TabListController().filterAndSortTabs(tabs);

        assertEquals(Arrays.asList(home, small, mine), tabs);
    }
}
