/*
 * Keeps three values in CommonPref: a limit in days, a count of consecutive unsent gifts, and the
 * time that count reached three. recordNotSend and resetNotSendTimes change the count.
 * isLimitPeriod reads all three values to decide whether the gift is still suppressed, and it
 * clears the count once the period is over.
 */
package com.yy.mobile.ui.profile.encouragegift

import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import java.util.Date

object GiftLimitManager{
    private const val TAG = "LimitEncourageManager"
    private const val limitDayKey = "encourage_gift_limit_day"
    private const val notSendTimesKey = "encourage_gift_not_send_times"
    private const val lastNotSendTimeKey = "last_not_send_time_stamp"

    /**
     * 拉取到限制天数
     */
    fun getDays(): Int {
        val d = CommonPref.getInstance().getInt(limitDayKey, 1)
        MLog.info(TAG, "get limitDays = $d")
        return d
    }

    fun setDays(d: Int) {
        MLog.info(TAG, "set limitDays = $d")
        // Values below 1 are stored as 1, so setDays(0) or setDays(-5) store 1.
        CommonPref.getInstance().putInt(limitDayKey, if (d <= 1) 1 else d)
    }

    /**
     * 记录连续三次不点击
     */
    fun recordNotSend() {
        var times = CommonPref.getInstance().getInt(notSendTimesKey, 0)
        // The count stops at 3, so the timestamp is written only once, when the third miss
        // arrives.
        if (times < 3) {
            CommonPref.getInstance().putInt(notSendTimesKey, ++times)
            if (times == 3) {
                CommonPref.getInstance().putLong(lastNotSendTimeKey, System.currentTimeMillis())
            }
        }
    }

    /**
     * 重置连续不点击次数
     */
    fun resetNotSendTimes() {
        CommonPref.getInstance().putInt(notSendTimesKey, 0)
    }

    /**
     * 连续三次不点击后，并且在限制周期内
     */
    fun isLimitPeriod(): Boolean {
        val times = CommonPref.getInstance().getInt(notSendTimesKey)
        val timeStamp = CommonPref.getInstance().getLong(lastNotSendTimeKey)
        // The end is the stamp plus the limit days, cut back to midnight of that day. For example,
        // a third miss on day X with a 2-day limit ends the period at 00:00 on day X+2.
        val limitDate = Date(timeStamp + getDays() * 24L * 60 * 60 * 1000)
        limitDate.run {
            hours = 0
            minutes = 0
            seconds = 0
        }
        // Once that midnight has passed, the count is cleared, so the next call returns false
        // until three new misses are recorded.
        if (times >= 3 && limitDate.before(Date(System.currentTimeMillis()))) {
            CommonPref.getInstance().putInt(notSendTimesKey, 0)
        }
        // Returns true only while the count is at least 3 and that midnight is still ahead.
        return (times >= 3 && limitDate.after(Date(System.currentTimeMillis())))
    }
}
