/*
 * Counts how often an encourage gift goes unsent and limits showing it for a number of days after
 * the third miss in a row. onGiftNotSend counts misses up to three and stamps the time of the
 * third, onGiftSend resets the count, and isLimitShowEncourage checks whether the stamp plus
 * limitDays, rounded down to midnight, is still in the future. All state lives in CommonPref under
 * the three keys, so it survives restarts.
 */
package com.yy.mobile.ui.profile.encouragegift

import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import java.util.Date

object EncourageGiftLimitManager {
    private const val TAG = "LimitEncourageManager"

    private const val notSendTimesKey = "encourage_gift_not_send_times"
    private const val lastNotSendTimeKey = "last_not_send_time_stamp"
    private const val limitDaysKey = "encourage_gift_limit_day"


    var limitDays : Int
        get() {
            val dayLimit = CommonPref.getInstance().getInt(limitDaysKey, 1)
            MLog.info(TAG, "get limitDays = $dayLimit")
            return dayLimit
        }
        set(value) {
            MLog.info(TAG,"set limitDays = $value")
            // Values of 1 or less are stored as 1, so 0 or -5 becomes a one-day limit; the getter
            // also defaults to 1.
            CommonPref.getInstance().putInt(limitDaysKey,if (value <=1) 1 else value)
        }

    fun onGiftNotSend() {
        var times = CommonPref.getInstance().getInt(notSendTimesKey,0)
        MLog.info(TAG,"notSendTimes = $times")
        // After three misses, further misses change nothing, so the stamp of the third miss is
        // kept.
        if (times >= 3) {
            return
        }
        times++
        CommonPref.getInstance().putInt(notSendTimesKey,times)
        if (times == 3) {
            MLog.info(TAG,"3 times not click")
            CommonPref.getInstance().putLong(lastNotSendTimeKey,System.currentTimeMillis())
        }
    }

    fun onGiftSend() {
        CommonPref.getInstance().putInt(notSendTimesKey,0)
    }

    fun isLimitShowEncourage() : Boolean
    {
        val times = CommonPref.getInstance().getInt(notSendTimesKey)
        val lastTime = CommonPref.getInstance().getLong(lastNotSendTimeKey)
        // With limitDays 1 and a third miss at 15:00 on day D, this is D+1 15:00, which the next
        // lines cut to D+1 00:00 local time.
        val limitTime = Date(lastTime + limitDays * 24L * 60 * 60 * 1000)
        limitTime.hours = 0
        limitTime.minutes = 0
        limitTime.seconds = 0
        // Once the limit has passed the count is cleared; the return below uses the earlier times,
        // but limitTime is before now, so it is false.
        if (times >= 3
            && limitTime.before(Date(System.currentTimeMillis()))) {
            CommonPref.getInstance().putInt(notSendTimesKey,0)
        }

        return times >= 3 && limitTime.after(Date(System.currentTimeMillis()))
    }
}
