/*
 * Compares two SowingItem objects by sowingId behind an untyped Comparator by casting both
 * arguments.
 */
package com.heytap.mid_kit.common.utils

import android.text.TextUtils
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

class SowingItemIdComparator : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        // Throws ClassCastException if either argument is a non-null object of another type.
        return compareSowingId(o1 as SowingItem?, o2 as SowingItem?)
    }

    fun compareSowingId(item: SowingItem?, sowingItem: SowingItem?): Int {
        if (item == null && sowingItem == null) {
            return 0
        }
        if (item == null) {
            return -1
        }
        if (sowingItem == null) {
            return 1
        }
        // A null or empty id on the first item sorts it first, whatever the second item's id is.
        if (TextUtils.isEmpty(item.sowingId)) {
            return -1
        }
        return item.sowingId.compareTo(sowingItem.sowingId)
    }
}
