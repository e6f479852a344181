/*
 * Asks the host's IPluginStatistic service, if the host has one, for the stat category of this
 * app's package name; the result is null when the service is missing.
 */
package com.heytap.yoli.statistic_api.stat

import android.content.Context
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface
import com.heytap.yoli.pluginmanager.plugin_api.api.IPluginStatistic
import com.heytap.yoli.pluginmanager.plugin_api.bean.PluginPkgInfo

object PluginInfoHolder {
    fun getPluginPkgInfo(context: Context) : PluginPkgInfo? {
        return HostInterface.getHostInterface().get(IPluginStatistic::class.java)?.getPluginStatCategory(context.applicationInfo.packageName)
    }
}
