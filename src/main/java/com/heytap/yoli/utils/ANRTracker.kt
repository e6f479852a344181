package com.heytap.yoli.utils

import android.os.Handler
import android.os.Looper
import com.heytap.browser.common.log.CommonLog

/**
 * Watches the main thread for hangs: a background thread posts a tick to the main looper and,
 * when the tick has not run within [TIMEOUT_MS], logs the main thread's stack once per hang and
 * hands it to the listener.
 */
object ANRTracker {

    private const val TAG = "ANRTracker"
    private const val TIMEOUT_MS = 5000L

    fun interface AnrListener {
        fun onAnr(mainStack: String)
    }

    @Volatile
    private var watcher: Thread? = null

    @Volatile
    private var tick = 0L

    /** Starts the watch thread once; later calls do nothing. */
    @JvmStatic
    @Synchronized
    fun startListening(listener: AnrListener?) {
        if (watcher != null) {
            return
        }
        val mainHandler = Handler(Looper.getMainLooper())
        val thread = Thread({
            var reported = false
            while (!Thread.currentThread().isInterrupted) {
                val expected = tick + 1
                mainHandler.post { tick = expected }
                try {
                    Thread.sleep(TIMEOUT_MS)
                } catch (e: InterruptedException) {
                    return@Thread
                }
                if (tick != expected) {
                    if (!reported) {
                        reported = true
                        val stack = Looper.getMainLooper().thread.stackTrace.joinToString("\n\tat ")
                        CommonLog.e(TAG, "main thread blocked for %d ms:\n\tat %s", TIMEOUT_MS, stack)
                        listener?.onAnr(stack)
                    }
                    // Waits for the posted tick before checking again.
                    while (tick < expected && !Thread.currentThread().isInterrupted) {
                        try {
                            Thread.sleep(TIMEOUT_MS)
                        } catch (e: InterruptedException) {
                            return@Thread
                        }
                    }
                } else {
                    reported = false
                }
            }
        }, "anr_tracker")
        thread.isDaemon = true
        watcher = thread
        thread.start()
    }
}
