/*
 * Opens the main tab screen, preferring the maintabact plugin and falling back to the host's own
 * main tab activity. launch checks that the plugin is enabled, then calls launchInMainTab. That
 * method returns true once the plugin info exists and a PluginRedirectTask has been run or queued;
 * false sends control to startDirectly. The redirect task may itself call startDirectly later if
 * the plugin start fails.
 */
package com.heytap.yoli.plugin

import android.app.Activity
import com.heytap.mid_kit.common.plugin.PluginHelper
import com.heytap.struct.webservice.executor.AppExecutors
import com.qihoo360.replugin.RePlugin

/**
 * 统一Launcher
 *
 */
object PluginLauncher {
    fun launch(intentCreator: IntentCreator,
               from: Activity,
               inBackground: Boolean,
               finishOnFailure: Boolean,
               delayed: Boolean) {
        if (PluginHelper.isPluginEnable("com.heytap.yoli.plugin.maintabact")) {
            val launchSuccess = launchInMainTab(intentCreator, from, inBackground, finishOnFailure, delayed)
            if (!launchSuccess) {
                startDirectly(intentCreator, from, finishOnFailure)
            }
        } else {
            startDirectly(intentCreator, from, finishOnFailure)
        }
    }

    fun startDirectly(intentCreator: IntentCreator, from: Activity,
                      finishAfterStart: Boolean) {
        from.startActivity(intentCreator.hostMainTabActIntent())
        if (finishAfterStart) {
            from.finish()
        }
    }

    /**
     * 在主tab内部，重定向到插件
     * @return 是否可以重定向
     */
    fun launchInMainTab(intentCreator: IntentCreator,
                        from: Activity,
                        inBackground: Boolean,
                        finishOnFailure: Boolean,
                        delayed: Boolean): Boolean {
        // The result only says that the plugin info was found; a failed start inside the task is
        // handled by the task's own fallback, not reported here.
        var launchInMainTab = false
        val pluginInfo = RePlugin.getPluginInfo("com.heytap.yoli.plugin.maintabact")
        if (pluginInfo != null) {
            launchInMainTab = true
            val task = PluginRedirectTask(from, pluginInfo, intentCreator,
                    finishOnFailure, delayed, "go2PluginMainTabAct")
            // With inBackground the redirect is queued on a background executor, so this returns
            // true before any activity has started.
            if (inBackground) {
                AppExecutors.runOnBackground(task)
            } else {
                task.run()
            }
        }
        return launchInMainTab
    }
}
