/*
 * Orders notifications by their when timestamp, newest first, returning only -1, 0 or 1 so a large
 * Long difference never overflows an Int, and shares one instance.
 */
package com.heytap.yoli.push

import android.service.notification.StatusBarNotification

/**
 * 根据通知的时间进行排序
 */
internal class TimeComparator : Comparator<StatusBarNotification> {
    override fun compare(prev: StatusBarNotification, next: StatusBarNotification): Int {
        val nextWhen = next.notification.`when`
        val prevWhen = prev.notification.`when`
        val diff = nextWhen - prevWhen
        return if (diff == 0L) {
            0
        } else {
            if (diff > 0) 1 else -1
        }
    }

    companion object {
        val byTime = TimeComparator()
    }
}
