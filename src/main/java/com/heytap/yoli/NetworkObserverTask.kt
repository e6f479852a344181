/*
 * Timed NamedTask that attaches the NetworkObserver singleton to ProcessLifecycleOwner's
 * process-wide lifecycle, so it receives app-level lifecycle events, then logs the duration.
 */
package com.heytap.yoli

import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import com.heytap.browser.tools.NamedTask
import com.heytap.playerwrapper.NetworkObserver

class NetworkObserverTask(
    private val logName: String,
    name: String,
    args: Array<Any?>
) : NamedTask(name, args) {
    override fun execute() {
        val startTime: Long = System.nanoTime()
        // initMainProcess adds the same instance inline under its NetworkObserver.register trace.
        ProcessLifecycleOwner.get().lifecycle.run {
            addObserver(NetworkObserver.getInstance())
        }
        val pastTime: Long = System.nanoTime() - startTime
        Log.i(
            "DEBUG_BOOT", "traceMethod async."
                    + logName + " waste time:" + pastTime + " ns," + pastTime / 1e6 + "ms"
        )
    }
}
