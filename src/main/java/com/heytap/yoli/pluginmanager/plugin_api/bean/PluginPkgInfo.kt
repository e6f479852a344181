/*
 * Plain data holder for a plugin's version code, name and category, all nullable strings.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean

data class PluginPkgInfo(
    val pluginVersionCode: String?,
    val pluginVersionName: String?,
    val pluginCategory:String?
)
