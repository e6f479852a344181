/*
 * Wraps crash-report setup in a timed NamedTask; initCommonServices queues it on AppExecutors when
 * called with initInAsync true, and execute logs the duration under DEBUG_BOOT.
 */
package com.heytap.yoli

import android.content.Context
import android.util.Log
import com.heytap.browser.tools.NamedTask

/**
 * 后台执行bugly 上传初始化
 */
class BackgroundBuglyTask(
    private val logName: String,
    name: String,
    args: Array<Any?>,
    private val context: Context
): NamedTask(name, args) {
    override fun execute() {
        val startTime: Long = System.nanoTime()
        // If crash reporting was already set up, initCrashReport only writes its log line.
        ProcessInitializer.initCrashReport(context = context)
        val pastTime: Long = System.nanoTime() - startTime
        Log.i(
            "DEBUG_BOOT", "traceMethod async."
                    + logName + " waste time:" + pastTime + " ns," + pastTime / 1e6 + "ms"
        )
    }
}
