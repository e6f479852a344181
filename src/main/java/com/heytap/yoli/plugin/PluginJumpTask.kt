/*
 * A named task that starts the plugin main-tab activity through RePlugin, records the load result
 * and decides what happens to the calling activity. When the start hits, the caller is finished
 * either at once or after a delay read from resources. When it misses, the task falls back to the
 * host main-tab activity. It may run on a background thread, so finishing and the fallback are
 * posted to the main thread.
 */
package com.heytap.yoli.plugin

import android.app.Activity
import android.content.Intent
import com.heytap.browser.tools.NamedTask
import com.heytap.mid_kit.common.plugin.PluginHelper
import com.heytap.mid_kit.common.stat_impl.PluginLoadStat
import com.heytap.mid_kit.common.utils.ToastUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.R
import com.qihoo360.replugin.RePlugin
import com.qihoo360.replugin.model.PluginInfo

/**
 * isNeedFinishFromAct only matters on the fallback path; after a successful jump the caller is
 * always finished.
 */
class PluginJumpTask(val from: Activity, val pluginInfo: PluginInfo, val intentCreator: IntentCreator,
    val isNeedFinishFromAct: Boolean, val isNeedDelayFinish: Boolean, format: String, vararg args: Any?) : NamedTask(format, args) {
    override fun execute() {
        val intent = intentCreator.pluginMainTabActIntent()
        val hit = RePlugin.startActivity(from, intent)
        // Runs right after startActivity whether or not it hit, so the override applies to the
        // launch just made.
        checkOverridePendingTransition(intent)
        if (hit) {
            if (PluginHelper.isPlugnCanDebug()) {
                ToastUtils.showToast(from, "[debug显示]跳转插件成功", true)
            }
            pluginInfo?.let { PluginLoadStat.pluginLoadSuccess(it.packageName, pluginInfo.version) }
            if (isNeedDelayFinish) {
                // The delay comes from the redirect_plugin_delay_time integer resource, read as
                // milliseconds.
                AppExecutors.runOnMainThread({ from.finish() }, from.resources.getInteger(R.integer.redirect_plugin_delay_time).toLong())
            } else {
                from.runOnUiThread { from.finish() }
            }
        } else {
            if (PluginHelper.isPlugnCanDebug()) {
                ToastUtils.showToast(from, "[debug显示]跳转插件失败", true)
            }
            pluginInfo?.let { PluginLoadStat.pluginLoadFailed(it.packageName, pluginInfo.version) }
            from.runOnUiThread { PluginNavigator.go2HostMainTabAct(intentCreator, from, isNeedFinishFromAct) }
        }
    }

    private fun checkOverridePendingTransition(intent: Intent) {
        val className = intent.component?.className
        // Only this class name gets a transition with no enter or exit animation; other targets
        // keep the default.
        when (className) {
            "com.heytap.yoli.plugin.maintabact.MainTabActivity" -> {
                from.overridePendingTransition(0, 0)
            }
        }
    }
}
