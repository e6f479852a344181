/*
 * Orders numeric date keys from largest to smallest. For keys 5 and 3, compare returns -1, so 5
 * sorts first; a non-numeric key throws from toLong.
 */
package com.heytap.yoli.plugin.mine.adapter

import java.util.Comparator

/**
 * 用于对用户播放历史记录按照日期作倒序排列的排序器。
 */
internal object DateKeyComparator : Comparator<String> {
    override fun compare(p0: String, p1: String): Int {
        val lhsDate = p0.toLong()
        val rhsDate = p1.toLong()
        return when {
            rhsDate < lhsDate -> -1
            rhsDate == lhsDate -> 0
            else -> 1
        }
    }
}
