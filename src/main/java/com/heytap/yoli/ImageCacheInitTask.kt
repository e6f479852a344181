/*
 * Timed NamedTask that copies the saved GSLB setting from AppSettings into ImageLoader2's debug
 * switch and logs the duration.
 */
package com.heytap.yoli

import android.util.Log
import com.heytap.browser.tools.NamedTask
import com.heytap.mid_kit.common.image.ImageLoader2
import com.heytap.mid_kit.common.preferences.AppSettings

class ImageCacheInitTask(
    private val logName: String,
    name: String,
    args: Array<Any?>
) : NamedTask(name, args) {
    override fun execute() {
        val startTime: Long = System.nanoTime()
        // initMainProcess makes this same call inline, but only when CommonBuildConfig.DEBUG is
        // set.
        ImageLoader2.setsIsGSLBDebugEnabled(AppSettings.isGslbSave())
        val pastTime: Long = System.nanoTime() - startTime
        Log.i(
            "DEBUG_BOOT", "traceMethod async."
                    + logName + " waste time:" + pastTime + " ns," + pastTime / 1e6 + "ms"
        )
    }
}
