/*
 * Enumerates ad kinds, each carrying a fixed integer code from 1 to 3.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean

enum class AdType(val type: Int) {
    /**
     * 网页
     */
    LINK(1),

    /**
     * App
     */
    APP(2),

    /**
     * 快应用
     */
    INSTANT_APP(3)
}
