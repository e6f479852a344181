/*
 * Runs one shared three-second countdown and calls the given callback when it ends. timerStart
 * cancels any running countdown before starting a new one, so only the latest callback fires.
 * timerStop cancels it and drops the reference.
 */
package com.heytap.live.business_module.live_room.operator

import android.os.CountDownTimer
import com.heytap.browser.yoli.log.LogFacade

object LiveRoomTimer {

    interface OnFinishCallback {
        fun onFinish()
    }

    private var countTimer: CountDownTimer? = null
    /**
     * With 1000 ms ticks, onTick logs the remaining time about once per second before onFinish.
     */
    private const val totalMillis = 3000L//3s
    private const val intervalMillis = 1000L

    fun timerStart(onFinishCallback: OnFinishCallback) {
        countTimer?.cancel()
        countTimer = getCountTimer(onFinishCallback)
        countTimer?.start()
    }

    fun timerStop() {
        countTimer?.cancel()
        countTimer = null
        LogFacade.i("LiveRoomTimer", "  停止")
    }

    private fun getCountTimer(onFinishCallback: OnFinishCallback): CountDownTimer {
        return object : CountDownTimer(totalMillis, intervalMillis) {
            /**
             * 定时过程回调
             */
            override fun onTick(millisUntilFinished: Long) {
                LogFacade.i("LiveRoomTimer", millisUntilFinished.toString())
            }

            /**
             * 倒计时完成时回调
             */
            override fun onFinish() {
                LogFacade.i("LiveRoomTimer", "3秒完成")
                onFinishCallback.onFinish()
            }
        }
    }
}
