/*
 * Orders SowingItem objects against a bare sowingId string, so one compare serves both
 * PairComparator and BiComparator.
 */
package com.heytap.mid_kit.common.utils

import android.text.TextUtils
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem
import com.heytap.yoli.utils.BiComparator
import com.heytap.yoli.utils.PairComparator

class SowingIdStringComparator : PairComparator<SowingItem?, String?>, BiComparator<SowingItem?, String?> {
    override fun compare(o1: SowingItem?, o2: String?): Int {
        return compareSowingIdTo(o1, o2)
    }

    /**
     * Nulls sort first and two nulls are equal. An item whose sowingId is null or empty sorts
     * before any string. Otherwise the ids compare lexicographically, so "a1" comes before "b".
     */
    fun compareSowingIdTo(item: SowingItem?, sowingId: String?): Int {
        if (item == null && sowingId == null) {
            return 0
        }
        if (item == null) {
            return -1
        }
        if (sowingId == null) {
            return 1
        }
        if (TextUtils.isEmpty(item.sowingId)) {
            return -1
        }
        return item.sowingId.compareTo(sowingId)
    }
}
