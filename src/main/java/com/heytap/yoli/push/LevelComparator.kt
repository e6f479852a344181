/*
 * Orders status-bar notifications by ascending integer level read from their extras, with a
 * missing level read as 0, and shares one instance for sorting.
 */
package com.heytap.yoli.push

import android.service.notification.StatusBarNotification

/**
 * 等级排序
 */
internal class LevelComparator : Comparator<StatusBarNotification> {
    override fun compare(prev: StatusBarNotification, next: StatusBarNotification): Int {
        val nextLevel = next.notification.extras.getInt("push_key_extra_level")
        val preLevel = prev.notification.extras.getInt("push_key_extra_level")
        return preLevel - nextLevel
    }

    companion object {
        val byLevel = LevelComparator()
    }
}
