/*
 * Picks between the plugin and host versions of the main-tab screen. The plugin path is tried only
 * when PluginHelper reports the plugin enabled and RePlugin returns its info; otherwise the host
 * intent is started directly. Once a PluginJumpTask is created, the plugin path counts as
 * successful, and that task does its own fallback if the jump misses.
 */
package com.heytap.yoli.plugin

import android.app.Activity
import com.heytap.mid_kit.common.plugin.PluginHelper
import com.qihoo360.replugin.RePlugin
import com.qihoo360.replugin.model.PluginInfo
import com.heytap.struct.webservice.executor.AppExecutors

object PluginNavigator {
    fun go2MainTabAct(intentCreator: IntentCreator, from: Activity, runInBackground: Boolean, needFinishFromAct: Boolean,
                      needDelayFinish: Boolean) {
        if (PluginHelper.isPluginEnable("com.heytap.yoli.plugin.maintabact")) {
            val success: Boolean = go2PluginMainTabAct(intentCreator, from, runInBackground, needFinishFromAct, needDelayFinish)
            if (!success) {
                go2HostMainTabAct(intentCreator, from, needFinishFromAct)
            }
        } else {
            go2HostMainTabAct(intentCreator, from, needFinishFromAct)
        }
    }

    fun go2HostMainTabAct(intentCreator: IntentCreator, from: Activity, needFinishFromAct: Boolean) {
        from.startActivity(intentCreator.hostMainTabActIntent())
        // The caller is finished only on request, after the host activity has been started.
        if (needFinishFromAct) {
            from.finish()
        }
    }

    fun go2PluginMainTabAct(intentCreator: IntentCreator, from: Activity, runInBackground: Boolean, needFinishFromAct: Boolean,
                            needDelayFinish: Boolean): Boolean {
        val pluginInfo: PluginInfo? = RePlugin.getPluginInfo("com.heytap.yoli.plugin.maintabact")
        // Returning false here is what makes go2MainTabAct fall back to the host activity.
        if (pluginInfo == null) {
            return false
        }
        val pluginJumpTask = PluginJumpTask(from, pluginInfo, intentCreator, needFinishFromAct, needDelayFinish, "go2PluginMainTabAct")
        // In background mode, true is returned before the jump has happened.
        if (runInBackground) {
            AppExecutors.runOnBackground(pluginJumpTask)
        } else {
            pluginJumpTask.run()
        }
        return true
    }
}
