/*
 * Holds two static helpers for the home list: a once-per-day check backed by stored user
 * preferences, and a factory for countdown timers that tick each second and forward events to a
 * callback.
 */
package com.heytap.live.business_module.home_list

import android.os.CountDownTimer
import com.heytap.live.prefs.UserPrefs
import java.util.Calendar
import java.util.GregorianCalendar

class HomeListTimers {
    companion object TimerCompanion {

        /**
         * Returns true only on the first call after the stored day-of-year differs from today's:
         * it stores today's value and clears the flag, so later calls on that day return false.
         */
        fun checkNewDay(): Boolean {
            val dayOfYear = GregorianCalendar().get(Calendar.DAY_OF_YEAR)
            if (UserPrefs.getLastCheckDay() != dayOfYear) {
                UserPrefs.setLastCheckDay(dayOfYear)
                UserPrefs.setNewDayFlag(true)
                return if (UserPrefs.isNewDayFlag()) {
                    UserPrefs.setNewDayFlag(false)
                    true
                } else {
                    false
                }
            }
            return false
        }

        /**
         * The time is in seconds, so 5 gives a 5000 ms countdown ticking each second; the caller
         * must call start() on the returned timer.
         */
        fun createTimer(time: Int, callback: TimerCallback): CountDownTimer {
            return object : CountDownTimer(time * 1_000L, 1_000L) {
                override fun onTick(millisUntilFinished: Long) {
                    callback.onTick(millisUntilFinished)
                }

                override fun onFinish() {
                    callback.onFinish()
                }
            }
        }

        public interface TimerCallback {
            fun onTick(millisUntilFinished: Long)
            fun onFinish()
        }
    }
}
