/*
 * Holds one shared tab list, which setAll replaces and getTabInfoIndex searches by entry type.
 */
package com.heytap.mid_kit.common.bean

import android.text.TextUtils
import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo

object TabManager {
    private var tabs: List<TabInfo>? = ArrayList()

    fun setAll(tabsIn: List<TabInfo>?) {
        tabs = tabsIn
    }

    fun getAll(): List<TabInfo>? {
        return tabs
    }

    /**
     * Returns the index of the first tab whose entryType matches; an empty type, a null list or no
     * match falls back to 0.
     */
    fun getTabInfoIndex(type: String): Int {
        if (TextUtils.isEmpty(type)) {
            return 0
        } else {
            tabs?.run {
                forEachIndexed { index, tabInfo ->
                    if (TextUtils.equals(tabInfo.entryType, type))
                        return index
                }
            }
        }
        return 0
    }
}
