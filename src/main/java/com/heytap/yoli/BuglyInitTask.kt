/*
 * Timed NamedTask that calls ProcessInitializer.initCrashReport; initMainProcess hands it to
 * AppExecutors.runOnBackground without waiting for it.
 */
package com.heytap.yoli

import android.content.Context
import android.util.Log
import com.heytap.browser.tools.NamedTask

class BuglyInitTask(
    private val logName: String,
    name: String,
    args: Array<Any?>,
    private val context: Context
) : NamedTask(name, args)  {
    override fun execute() {
        val startTime: Long = System.nanoTime()
        // Whichever crash-report task runs second finds crashReportInitialized set and only logs.
        ProcessInitializer.initCrashReport(context = context)
        val pastTime: Long = System.nanoTime() - startTime
        Log.i(
            "DEBUG_BOOT", "traceMethod async."
                    + logName + " waste time:" + pastTime + " ns," + pastTime / 1e6 + "ms"
        )
    }
}
