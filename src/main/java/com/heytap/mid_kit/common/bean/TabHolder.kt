/*
 * Process-wide holder for a replaceable TabInfo list that starts empty but may be set to null, and
 * maps an entryType to its position.
 */
package com.heytap.mid_kit.common.bean

import android.text.TextUtils
import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo

object TabHolder {

    private var tabs: List<TabInfo>? = ArrayList();

    fun setTabs(tabs: List<TabInfo>?) {
        this.tabs = tabs
    }

    fun getAll(): List<TabInfo>? {
        return tabs
    }

    /**
     * Returns the first matching position, so entryTypes [a, b, b] with "b" give 1. An empty type,
     * a null list or no match all give 0, the same as the first tab.
     */
    fun getTabIndex(type: String): Int {
        var index = 0
        if (TextUtils.isEmpty(type)) {
            return index
        }
        tabs?.let {
            for ((pos, item) in it.withIndex()) {
                if (TextUtils.equals(item.entryType, type)) {
                    index = pos
                    break
                }
            }
        }
        return index
    }

}
