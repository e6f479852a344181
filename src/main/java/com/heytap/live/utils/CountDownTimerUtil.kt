/*
 * Wraps one shared Android countdown timer in a lazily created singleton and forwards its ticks
 * and finish to a single listener. startCountDown and stopCountDown both go through
 * defaultInstance. On first use it builds the holder with a 180000 ms span and a 1 ms interval.
 * The inner timer's mCancelled flag gates toStart and toStop, so a running timer is not restarted
 * and a stopped one is not cancelled again.
 */
package com.heytap.live.utils

import android.os.CountDownTimer

class CountDownTimerUtil private constructor(millisInFuture: Long, countDownInterval: Long) {
    private var timer: MyCountDownTimer? = null
    private var listener: TimerListener? = null


    init {
        timer = MyCountDownTimer(millisInFuture, countDownInterval)
    }

    fun getTimer(): MyCountDownTimer? {
        return timer
    }

    fun setTimer(timer: MyCountDownTimer?) {
        this.timer = timer
    }

    fun createTimer(millisInFuture: Long): MyCountDownTimer? {
        timer = MyCountDownTimer(millisInFuture, DEFAULT_INTERVAL)
        return timer
    }

    fun createDefaultTimer(): MyCountDownTimer? {
        timer = MyCountDownTimer(DEFAULT_MILLIS, DEFAULT_INTERVAL)
        return timer
    }

    fun setListener(listener: TimerListener?) {
        this.listener = listener
    }

    companion object {
        private var instance: CountDownTimerUtil? = null
        private const val DEFAULT_MILLIS: Long = 180000
        private const val DEFAULT_INTERVAL: Long = 1

        fun setInstance(util: CountDownTimerUtil?) {
            instance = util
        }

        val defaultInstance: CountDownTimerUtil
            get() = getOrCreate(DEFAULT_MILLIS, DEFAULT_INTERVAL)

        /**
         * Only the first call's arguments take effect; after that the existing instance is
         * returned unchanged.
         */
        fun getOrCreate(millisInFuture: Long, countDownInterval: Long): CountDownTimerUtil {
            if (instance == null) {
                setInstance(CountDownTimerUtil(millisInFuture, countDownInterval))
            }
            return instance as CountDownTimerUtil
        }

        fun startCountDown(
            millisInFuture: Long,
            onCountDownTimerListener: TimerListener
        ) {
            val util = defaultInstance
            // Nothing happens while the current timer is running. Otherwise a positive duration
            // builds a new timer of that length, and zero builds the 180000 ms default. A negative
            // value restarts the existing timer with its old length. Example: 5000 starts a new
            // 5000 ms timer.
            if (util.timer!!.ismCancelled()) {
                if (millisInFuture > 0.005f) {
                    util.createTimer(millisInFuture)!!.toStart()
                } else if (millisInFuture == 0L) {
                    util.createDefaultTimer()!!.toStart()
                } else {
                    util.timer!!.toStart()
                }
                util.setListener(onCountDownTimerListener)
            }
        }

        fun stopCountDown() {
            val util: CountDownTimerUtil = defaultInstance
            util.setListener(null)
            if (null != util.timer) util.timer!!.toStop()
        }
    }

    inner class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Starts true so a never-started timer counts as stopped; toStart and onTick clear it, and
         * onFinish and toStop set it again.
         */
        private var mCancelled = true
        var currentTime: Long = 0

        fun ismCancelled(): Boolean {
            return mCancelled
        }

        fun setCancelled(cancelled: Boolean) {
            if (mCancelled != cancelled) mCancelled = cancelled
        }

        /**
         * Each tick stores the remaining milliseconds for toStop and clears the stopped flag
         * before notifying the listener.
         */
        override fun onTick(p0: Long) {
            currentTime = p0
            setCancelled(false)
            listener!!.onTick2(p0)
        }

        override fun onFinish() {
            setCancelled(true)
            listener!!.onFinish()
        }

        fun toStart() {
            if (ismCancelled()) {
                setCancelled(false)
                start()
            }
        }

        /**
         * Returns the remaining time from the last onTick even if the timer was already stopped.
         * It returns 0 if no tick has arrived.
         */
        fun toStop(): Long {
            if (!ismCancelled()) {
                setCancelled(true)
                cancel()
            }
            return currentTime
        }
    }

    interface TimerListener {
        fun onTick2(p0: Long)
        fun onFinish()
    }


}
