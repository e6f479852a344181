/*
 * Timed NamedTask that, when CommonBuildConfig.isRePluginEnable is true, calls
 * PluginInitializer.initAbTest and then UpDownGradeManager.init; otherwise it only logs the time
 * spent.
 */
package com.heytap.yoli

import android.app.Application
import android.content.Context
import android.util.Log
import com.heytap.browser.tools.NamedTask
import com.heytap.updowngrade.UpDownGradeManager
import com.heytap.yoli.plugin.PluginInitializer
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig

class PluginInitTask(
    private val logName: String,
    name: String,
    args: Array<Any?>,
    private val context: Context
): NamedTask(name, args) {
    override fun execute() {
        val startTime: Long = System.nanoTime()
        if (CommonBuildConfig.isRePluginEnable) {
            // The context must be an Application or this cast throws ClassCastException before
            // UpDownGradeManager.init runs; initMainProcess passes its own context unchanged.
            PluginInitializer.initAbTest(context as Application)
            UpDownGradeManager.init(context)
        }
        val pastTime: Long = System.nanoTime() - startTime
        Log.i(
            "DEBUG_BOOT", "traceMethod async."
                    + logName + " waste time:" + pastTime + " ns," + pastTime / 1e6 + "ms"
        )
    }
}
