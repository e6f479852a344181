/*
 * Looks up the host's IPluginStatistic service and asks it for the stat category of the calling
 * app's own package name, returning null when no such service is registered.
 */
package com.heytap.yoli.statistic_api.stat

import android.content.Context
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface
import com.heytap.yoli.pluginmanager.plugin_api.api.IPluginStatistic
import com.heytap.yoli.pluginmanager.plugin_api.bean.PluginPkgInfo

object PluginStatHelper {

    fun getPluginCategory(context: Context): PluginPkgInfo? {
        HostInterface.getHostInterface().get(IPluginStatistic::class.java)?.apply {
            return getPluginStatCategory(context.applicationInfo.packageName)
        }
        return null
    }
}
