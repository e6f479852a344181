/*
 * Drops repeated status reports: per package and status, showAbandon remembers when that status
 * was last accepted and returns true while it recurs within gap milliseconds.
 */
package com.heytap.mid_kit.common.ad.market

import android.util.SparseArray

/**
 * 按包名和状态记录上次出现的时间，用于丢弃间隔过短的重复状态
 */
class AbandonGuard {
    private val statusTimes = HashMap<String, SparseArray<Long>>()
    private var gap: Int = DEFAULT_GAP

    fun setGap(gap: Int) {
        this.gap = gap
    }

    fun showAbandon(pkgName: String, status: Int): Boolean {
        // 同一包名的同一状态在 gap 毫秒内再次出现时返回 true
        val time = System.currentTimeMillis()
        val currentStatusEntry = statusTimes[pkgName]
        if (currentStatusEntry == null) {
            statusTimes[pkgName] = SparseArray<Long>(4).apply {
                put(status, time)
            }
            return false
        }

        val lastTime = currentStatusEntry.get(status) ?: run {
            currentStatusEntry.put(status, time)
            return false
        }

        // Only accepted reports refresh the stored time, and a gap exactly equal to gap still
        // counts as a repeat; with gap 4000, reports at 0, 3000 and 4500 ms give false, true and
        // false.
        if (time - lastTime > gap) {
            currentStatusEntry.put(status, time)
            return false
        }

        return true
    }

    companion object GUARD_HELPER {
        const val DEFAULT_GAP = 4000
    }
}
