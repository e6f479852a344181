/*
 * Runs a repeating three-minute countdown that only logs: each finish calls restartTimer again, so
 * the cycle continues until stopTimer cancels it.
 */
package com.heytap.live.business_module.modelstat

import android.os.CountDownTimer
import com.heytap.browser.yoli.log.LogFacade

/**
 * Desc: 封面视频上报
 */
object CoverVideoStat {
    private var countDownTimer: CountDownTimer? = null

    /**
     * Tick interval of 1 ms against a 180000 ms period (1000 * 60 * 3).
     */
    private const val tickMillis: Long = 1

    //上报时间
    private const val periodMillis: Long = 1000 * 60 * 3

    fun restartTimer() {
        // Cancelling the old timer first keeps at most one countdown running when restartTimer is
        // called repeatedly.
        countDownTimer?.cancel()
        countDownTimer = newTimer()
        countDownTimer?.start()
    }

    fun stopTimer() {
        countDownTimer?.cancel()
        LogFacade.e("CoverVideoStat", "每3分钟  停止")
    }

    private fun newTimer(): CountDownTimer {
        return object : CountDownTimer(periodMillis, tickMillis) {
            override fun onFinish() {
                LogFacade.e("CoverVideoStat", "每3分钟上报一次")
                restartTimer()

            }

            override fun onTick(millisUntilFinished: Long) {
                LogFacade.e("CoverVideoStat", "每3分钟  $millisUntilFinished")
            }
        }
    }
}
