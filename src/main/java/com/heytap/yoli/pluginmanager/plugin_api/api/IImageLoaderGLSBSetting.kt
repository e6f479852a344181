/*
 * Answers one Boolean question: whether a GSLB test environment should be enabled.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

interface IImageLoaderGLSBSetting {
    fun shouldEnabledGSLBTestEnv() : Boolean
}
