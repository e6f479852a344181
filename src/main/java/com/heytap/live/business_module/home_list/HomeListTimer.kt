/*
 * Keeps a once-per-day flag in UserCache, keyed by the calendar's day of year, and builds Android
 * countdown timers that pass their tick and finish events to a TickCallback. The two helpers share
 * no state.
 */
package com.heytap.live.business_module.home_list

import android.os.CountDownTimer
import com.heytap.live.cache.UserCache
import java.util.GregorianCalendar

class HomeListTimer {

    companion object {
        /** 每天第一次调用时返回 true */
        fun isFirstOpenToday(): Boolean {
            val time = GregorianCalendar()
            val day = time.get(GregorianCalendar.DAY_OF_YEAR)
            val havedo = UserCache.getLastDay()
            // A stored day that differs from today's day of year counts as a new day. The new day
            // is saved at once, so a second call on the same day returns false.
            if (havedo != day) {
                UserCache.setLastDay(day)
                UserCache.setFirstOpen(true)
                if (UserCache.isFirstOpen()) {
                    UserCache.setFirstOpen(false)
                    return true
                }
            }
            return false
        }

        /** 创建倒计时 */
        fun createCountdownTimer(seconds: Int, callback: TickCallback): CountDownTimer {
            // Both arguments are in milliseconds, with one tick per second; seconds = 5 gives 5000
            // ms. The timer is returned unstarted, so the caller must call start().
            return object : CountDownTimer(seconds * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    callback.onTick(millisUntilFinished)
                }

                override fun onFinish() {
                    callback.onFinish()
                }
            }
        }

        /** CountdownTimer耗时回调 */
        interface TickCallback {
            /** 每次计时 */
            fun onTick(millisUntilFinished: Long)

            /** 计时结束 */
            fun onFinish()
        }
    }
}
