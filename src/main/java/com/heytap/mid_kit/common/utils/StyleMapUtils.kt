/*
 * Maps a server style type to the key of the section its data sits under; any type not listed,
 * including unknown ones, falls back to articles.
 */
package com.heytap.mid_kit.common.utils

import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType

class StyleMapUtils {
	companion object {
		@JvmStatic
		fun getMapByStyleType(style: Int): String {
			return when (style) {
				IStyleServerType.SOWING_BANNER.styleType -> "banner"
				IStyleServerType.ICON_GROUP.styleType -> "iconGroups"
				IStyleServerType.POSTER_GROUP.styleType -> "posterGroups"
				IStyleServerType.LONG_VIDEOS.styleType -> "longVideos"
				// These five group styles all share one key.
				IStyleServerType.SLIDE_TOPICS.styleType,
				IStyleServerType.SMALL_VIDEO_GROUP.styleType,
				IStyleServerType.OPERATION_HORIZONTAL_SWIPE.styleType,
				IStyleServerType.SMALL_VIDEO_BIG_GROUP.styleType,
				IStyleServerType.LIVE_VIDEO_GROUP.styleType -> "slideTopics"
				else -> "articles"
			}
		}
	}

}
