package com.heytap.yoli.pluginmanager.plugin_api.api.maintabact

import kotlin.jvm.JvmDefault

interface ISkyFallAdListener {
    @JvmDefault
    fun onSkyFallStart() {}

    @JvmDefault
    fun onSkyFallAnimStart() {}

    @JvmDefault
    fun onSkyFallAnimEnd() {}

}
