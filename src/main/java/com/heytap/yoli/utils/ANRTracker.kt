package com.heytap.yoli.utils

import android.os.Handler
import android.os.Looper
import com.heytap.browser.common.log.CommonLog
import java.util.concurrent.atomic.AtomicLong

/**
 * Watches the main thread: a daemon thread posts a tick to the main looper every 5 s and, when the
 * tick has not run by the next check, reports the main thread's stack once for that stall to the
 * listener (or to the log when there is none). startListening starts one watchdog per process.
 */
object ANRTracker {
    private const val TAG = "ANRTracker"
    private const val TIMEOUT_MS = 5000L

    fun interface AnrListener {
        fun onAppNotResponding(mainThreadStack: Array<StackTraceElement>)
    }

    @Volatile
    private var listener: AnrListener? = null
    private var watchdog: Thread? = null

    @JvmStatic
    @Synchronized
    fun startListening(anrListener: AnrListener?) {
        listener = anrListener
        if (watchdog != null) {
            return
        }
        val mainHandler = Handler(Looper.getMainLooper())
        watchdog = Thread({
            val tick = AtomicLong(0L)
            var reported = -1L
            while (!Thread.currentThread().isInterrupted) {
                val expected = tick.get() + 1
                mainHandler.post { tick.set(expected) }
                try {
                    Thread.sleep(TIMEOUT_MS)
                } catch (e: InterruptedException) {
                    break
                }
                if (tick.get() != expected && reported != expected) {
                    reported = expected
                    report(Looper.getMainLooper().thread.stackTrace)
                }
            }
        }, TAG).apply {
            isDaemon = true
            start()
        }
    }

    private fun report(stack: Array<StackTraceElement>) {
        val l = listener
        if (l != null) {
            l.onAppNotResponding(stack)
        } else {
            CommonLog.e(TAG, "main thread blocked for %d ms at %s", TIMEOUT_MS,
                stack.take(10).joinToString(" <- "))
        }
    }
}
