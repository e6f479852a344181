/*
 * Sorts TabInfo by ascending order, placing null entries after all non-null ones.
 */
package com.heytap.yoli.maintab.util

import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo
import java.util.Comparator

class TabInfoComparator : Comparator<TabInfo?> {
    override fun compare(tab1: TabInfo?, tab2: TabInfo?): Int {
        if (tab1 == null && tab2 == null) {
            return 0
        } else if (tab1 == null) {
            return 1
        } else if (tab2 == null) {
            return -1
        }
        // Example: orders 2 and 5 give -3, so the first tab comes earlier.
        return tab1.order - tab2.order
    }
}
