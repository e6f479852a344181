/*
 * Orders status-bar notifications by ascending occasion value read from their extras, with a
 * missing occasion read as 0, and shares one instance for sorting.
 */
package com.heytap.yoli.push

import android.service.notification.StatusBarNotification

/**
 * 爆点排序
 */
internal class OccasionComparator : Comparator<StatusBarNotification> {
    override fun compare(prev: StatusBarNotification, next: StatusBarNotification): Int {
        val nextOccasion = next.notification.extras.getInt("push_key_extra_occasion")
        val preOccasion = prev.notification.extras.getInt("push_key_extra_occasion")
        return preOccasion - nextOccasion
    }

    companion object {
        val byOccasion = OccasionComparator()
    }
}
