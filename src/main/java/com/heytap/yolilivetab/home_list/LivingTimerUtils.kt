/*
 * Gives the live tab a once-per-day check for the nickname hint, backed by LivingPrefs, and a
 * factory that wraps Android's CountDownTimer so that ticks and finish go to a TimerCallback.
 */
package com.heytap.yolilivetab.home_list

import android.os.CountDownTimer
import com.heytap.yolilivetab.cache.LivingPrefs
import java.util.GregorianCalendar

/**
 * 计时器相关的工具类
 */
class LivingTimerUtils {

    companion object {

        /**
         * 判断是否是每天的第一次需要展示昵称提示,如果是就返回true
         */
        fun isDailyFirstNickname(): Boolean {
            val currentTime  = GregorianCalendar()
            val curDay = currentTime[GregorianCalendar.DAY_OF_YEAR]
            val recordDay = LivingPrefs.getDate2Nickname()
            // Any mismatch, including the default 0, counts as a new day and is stored at once;
            // after storing day 45, a second call on day 45 returns false.
            if (recordDay != curDay) {
                LivingPrefs.putDate2Nickname(curDay)
                return true
            }
            return false
        }

        /**
         * 获取一个计时器
         * seconds 时间总长，单位秒
         * callback 到时的回调
         */
        fun getCountDownTimer(seconds : Int, callback : TimerCallback): CountDownTimer {
            // seconds * 1000L multiplies as a Long, so 90 gives 90000 ms with a tick every 1000
            // ms. The timer comes back unstarted and needs start().
            return object : CountDownTimer(seconds * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    callback.onTick(millisUntilFinished)
                }

                override fun onFinish() {
                    callback.onFinish()
                }
            }
        }

        interface TimerCallback {
            fun onTick(millisUntilFinished: Long)
            fun onFinish()
        }

    }

}
