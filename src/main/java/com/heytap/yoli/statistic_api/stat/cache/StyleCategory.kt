/*
 * Maps a server style type to a stat category label, testing ad, carousel, small video and the two
 * long-video types in that order, and falls back to "shortVideo" for anything else.
 */
package com.heytap.yoli.statistic_api.stat.cache

import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper

class StyleCategory {
    companion object {
        @JvmStatic
        fun getCategoryByStyleType(styleType: Int): String = when {
            StyleHelper.isAdStyleType(styleType) -> {
                "AD"
            }
            StyleHelper.isSowingBanner(styleType) -> {
                "Carousel"
            }
            StyleHelper.isSmallVideo(styleType) -> {
                "smallVideo"
            }
            styleType == IStyleServerType.POSTER_GROUP.styleType -> {
                "longVideoType"
            }
            styleType == IStyleServerType.LONG_VIDEOS.styleType -> {
                "longVideo"
            }
            else -> {
                "shortVideo"
            }
        }
    }
}
