/*
 * Reports whether a plugin, identified by a nullable package id, is enabled.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

interface IPluginEnableCheck {
    fun isPluginEnable(packageId: String?): Boolean
}
