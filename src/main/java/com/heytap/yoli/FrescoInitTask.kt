/*
 * Timed NamedTask that obtains the ImageLoader2 instance for the given context and logs how long
 * that took under DEBUG_BOOT.
 */
package com.heytap.yoli

import android.content.Context
import android.util.Log
import com.heytap.browser.tools.NamedTask
import com.heytap.mid_kit.common.image.ImageLoader2

class FrescoInitTask(
    private val logName: String,
    name: String,
    args: Array<Any?>,
    private val context: Context
) : NamedTask(name, args) {
    override fun execute() {
        val startTime: Long = System.nanoTime()
        // The returned loader is discarded; the task keeps no reference to it.
        ImageLoader2.getInstance(context)
        val pastTime: Long = System.nanoTime() - startTime
        Log.i(
            "DEBUG_BOOT", "traceMethod async."
                    + logName + " waste time:" + pastTime + " ns," + pastTime / 1e6 + "ms"
        )
    }
}
