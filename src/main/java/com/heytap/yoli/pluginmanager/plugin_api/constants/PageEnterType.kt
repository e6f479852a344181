/*
 * Enumerates page entry kinds, each carrying a fixed string page name.
 */
package com.heytap.yoli.pluginmanager.plugin_api.constants

enum class PageEnterType(val pageName: String) {
    VIDEO_PAGE("videoPage"),
    VIDEO_LIST("videoList"),
    ALBUM("album"),
    TOPIC("topic"),
    SMALL_VIDEO_PAGE("smallVideoPage")
}
