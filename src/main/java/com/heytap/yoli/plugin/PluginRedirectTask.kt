/*
 * NamedTask that starts the maintabact plugin's main tab activity from a host activity and then
 * closes the host activity. On success it reports a version update and finishes the activity,
 * after a resource-defined delay when delayed is set. On failure it reports a version startup and
 * falls back to PluginLauncher.startDirectly on the UI thread, which finishes the activity only
 * when finishOnFailure is set.
 */
package com.heytap.yoli.plugin

import android.app.Activity
import android.content.Intent
import com.heytap.browser.tools.NamedTask
import com.heytap.mid_kit.common.plugin.PluginHelper
import com.heytap.mid_kit.common.stat_impl.VersionStats
import com.heytap.mid_kit.common.utils.ToastUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.R
import com.qihoo360.replugin.RePlugin
import com.qihoo360.replugin.model.PluginInfo

class PluginRedirectTask(
        val activity: Activity, val pluginInfo: PluginInfo,
        val intentCreator: IntentCreator,
        val finishOnFailure: Boolean, val delayed: Boolean,
        format: String, vararg args: Any?) : NamedTask(format, args) {
    override fun execute() {
        val newRpIntent = intentCreator.pluginMainTabActIntent()
        val success = RePlugin.startActivity(activity, newRpIntent)
        // The transition override is applied whether or not the start succeeded.
        overrideTransitionForMainTab(newRpIntent)
        if (success) {
            if (PluginHelper.isPlugnCanDebug()) {
                ToastUtils.showToast(activity, "[debug显示]跳转插件成功", true)
            }
            if (pluginInfo != null) {
                VersionStats.reportVersionUpdate(pluginInfo.packageName, pluginInfo.version)
            }
            // finish is posted to the main thread in both branches because execute may run on a
            // background executor.
            if (delayed) {
                AppExecutors.runOnMainThread(Runnable { activity.finish() },
                        activity.resources.getInteger(R.integer.redirect_plugin_delay_time).toLong())
            } else {
                activity.runOnUiThread(Runnable {
                    activity.finish()
                })
            }
        } else {
            if (PluginHelper.isPlugnCanDebug()) {
                ToastUtils.showToast(activity, "[debug显示]跳转插件失败", true)
            }
            if (pluginInfo != null) {
                VersionStats.reportVersionStartup(pluginInfo.packageName, pluginInfo.version)
            }
            activity.runOnUiThread(Runnable { PluginLauncher.startDirectly(this@PluginRedirectTask.intentCreator, activity, finishOnFailure) })
        }
    }

    private fun overrideTransitionForMainTab(newRpIntent: Intent) {
        // Only the plugin MainTabActivity gets a no-animation transition; any other component
        // keeps the default animation.
        when (newRpIntent.component?.className) {
            "com.heytap.yoli.plugin.maintabact.MainTabActivity" -> activity.overridePendingTransition(0, 0)
        }
    }
}
