/*
 * Pairs a followed uid with a time. Ordering compares times, while equals and hashCode look only
 * at subscribedUid, so two entries for one uid match whatever their times.
 */
package com.yy.mobile.ui.pop

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
class FollowInfo : Comparable<FollowInfo> {
    var time: Long = 0
    var subscribedUid: Long = 0

    override fun compareTo(other: FollowInfo): Int {
        // Gives 1 only for a later time; equal times give -1, never 0.
        return if (this.time - other.time > 0) 1 else -1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FollowInfo

        if (subscribedUid != other.subscribedUid) return false

        return true
    }

    override fun hashCode(): Int {
        return subscribedUid.hashCode()
    }

    override fun toString(): String {
        return "FollowInfo(time=$time, subscribedUid=$subscribedUid)"
    }
}
