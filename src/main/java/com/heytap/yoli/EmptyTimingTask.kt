/*
 * Timed NamedTask with no work between its two clock reads, so its DEBUG_BOOT line reports only
 * the gap between two consecutive nanoTime calls.
 */
package com.heytap.yoli

import android.util.Log
import com.heytap.browser.tools.NamedTask

/**
 * 空执行
 */
class EmptyTimingTask(
    private val logName: String,
    name: String,
    args: Array<Any?>,
) : NamedTask(name, args) {
    override fun execute() {
        val startTime: Long = System.nanoTime()
        val pastTime: Long = System.nanoTime() - startTime
        Log.i(
            "DEBUG_BOOT", "traceMethod async."
                    + logName + " waste time:" + pastTime + " ns," + pastTime / 1e6 + "ms"
        )
    }
}
