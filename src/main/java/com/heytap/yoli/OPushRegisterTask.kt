/*
 * Timed NamedTask that runs ProcessInitializer.initPush; initMainProcess queues it, and
 * PushRegisterCallback may then re-register on its own after a failure.
 */
package com.heytap.yoli

import android.content.Context
import android.util.Log
import com.heytap.browser.tools.NamedTask

class OPushRegisterTask(
    private val logName: String,
    name: String,
    args: Array<Any?>,
    private val context: Context
) : NamedTask(name, args) {
    override fun execute() {
        val startTime: Long = System.nanoTime()
        ProcessInitializer.initPush(context)
        val pastTime: Long = System.nanoTime() - startTime
        Log.i(
            "DEBUG_BOOT", "traceMethod async."
                    + logName + " waste time:" + pastTime + " ns," + pastTime / 1e6 + "ms"
        )
    }
}
