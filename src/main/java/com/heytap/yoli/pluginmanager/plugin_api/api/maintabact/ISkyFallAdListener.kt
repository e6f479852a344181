/*
 * Listener for sky-fall ad stages. Each method has an empty default body.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api.maintabact


interface ISkyFallAdListener {
    fun onSkyFallStart() {}

    fun onSkyFallAnimStart() {}

    fun onSkyFallAnimEnd() {}

}
