/*
 * Declares a single callback with no arguments for a successful share.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

interface IOnWbShareSuccess {
    fun onWbShareSuccess()
}
