/*
 * Sorts TabInfo by ascending order with nulls last; for orders 3 and 1 the result is 2, so the
 * order-1 tab comes first.
 */
package com.heytap.yoli.maintab.sowing

import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo

class TabOrderComparator : Comparator<TabInfo> {
    override fun compare(tabInfo1: TabInfo?, tabInfo2: TabInfo?): Int {
        return when {
            tabInfo1 == null && tabInfo2 == null -> 0
            tabInfo1 == null -> 1
            tabInfo2 == null -> -1
            else -> tabInfo1.order - tabInfo2.order
        }
    }
}
