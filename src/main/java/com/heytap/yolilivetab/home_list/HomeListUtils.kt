/*
 * Two helpers for the home list: a once-per-day check that compares today's day of the year with a
 * stored value, and a factory for countdown timers that pass each tick and the finish to a
 * caller's callback.
 */
package com.heytap.yolilivetab.home_list

import android.os.CountDownTimer
import com.heytap.yolilivetab.prefs.LiveTabPrefs
import java.util.Calendar
import java.util.GregorianCalendar

class HomeListUtils {

    companion object {

        /**
         * Returns true at most once per stored day, because a mismatch saves the current day at
         * once; only DAY_OF_YEAR is compared, so the same day number in another year counts as not
         * new.
         */
        fun isNewDay(): Boolean {
            val calendar = GregorianCalendar()
            val currentDay = calendar.get(Calendar.DAY_OF_YEAR)
            val savedDay = LiveTabPrefs.STORE.getSavedDay()
            return if (savedDay != currentDay) {
                LiveTabPrefs.STORE.saveDay(currentDay)
                true
            } else {
                false
            }
        }

        fun startCountdown(timeout: Int, callback: TickCallback): CountDownTimer {
            // The timer is returned unstarted, so the caller must call start(); a timeout of 3
            // gives a 3000 ms timer ticking every 1000 ms.
            return object : CountDownTimer((timeout * 1000L - 0L), 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    callback.onTick(millisUntilFinished)
                }

                override fun onFinish() {
                    callback.onFinish()
                }
            }
        }

        interface TickCallback {
            fun onTick(millisUntilFinished: Long)
            fun onFinish()
        }

    }

}
