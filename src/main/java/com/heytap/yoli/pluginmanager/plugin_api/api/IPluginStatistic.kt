/*
 * Maps a nullable plugin package id to its PluginPkgInfo, or to null.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

import com.heytap.yoli.pluginmanager.plugin_api.bean.PluginPkgInfo

interface IPluginStatistic {
    fun getPluginStatCategory(packageId: String?): PluginPkgInfo?
}
