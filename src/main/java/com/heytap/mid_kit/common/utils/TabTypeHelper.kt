/*
 * Maps tab type strings to TabType constants. isTabType checks a string against a fixed set of
 * type values. parseTabType turns a string into its constant, and returns H5 for anything it does
 * not recognise. Both compare strings exactly, so case matters.
 */
package com.heytap.mid_kit.common.utils

class TabTypeHelper {
    enum class TabType(val type: String) {
        HOME_PAGE("homepage"),
        SMALL_VIDEO("smallvideo"),
        MY_ENTRY("myentry"),
        H5("h5"),
        /**
         * TOPIC and SPECIAL_TOPIC share "specialTopic".
         */
        TOPIC("specialTopic"),
        ALBUM("album"),
        SPECIAL_TOPIC("specialTopic"),
        SHORT_VIDEO("shortVideo"),
        FEATURED("featured"),
        DEEPLINK("deeplink"),
        LOCALVIDEO("localvideo"),
        INTERNAL_DEEPLIN("internal_deeplink"),
        LIVE("live"),
        LONG_VIDEO("longvideo")
    }

    companion object TabTypeLookup {
        /**
         * Checks twelve of the fourteen constants and leaves out SPECIAL_TOPIC and SHORT_VIDEO.
         * "specialTopic" still returns true through TOPIC, but "shortVideo" returns false even
         * though parseTabType maps it to SHORT_VIDEO.
         */
        fun isTabType(type: String): Boolean =
            type == TabType.HOME_PAGE.type || type == TabType.SMALL_VIDEO.type || type ==
                    TabType.MY_ENTRY.type || type == TabType.H5.type || type == TabType.TOPIC.type || type == TabType.ALBUM.type
                    || type == TabType.FEATURED.type
                    || type == TabType.LOCALVIDEO.type
                    || type == TabType.DEEPLINK.type
                    || type == TabType.INTERNAL_DEEPLIN.type
                    || type == TabType.LIVE.type
                    || type == TabType.LONG_VIDEO.type


        /**
         * Branches are tried in order. Because TOPIC is checked before SPECIAL_TOPIC,
         * "specialTopic" always parses to TOPIC. An unknown string such as "Live" also gives H5,
         * so the result alone cannot tell it apart from a real "h5".
         */
        fun parseTabType(type: String): TabType {
            val tabType = when {
                type == TabType.HOME_PAGE.type -> TabType.HOME_PAGE
                type == TabType.SMALL_VIDEO.type -> TabType.SMALL_VIDEO
                type == TabType.MY_ENTRY.type -> TabType.MY_ENTRY
                type == TabType.H5.type -> TabType.H5
                type == TabType.TOPIC.type -> TabType.TOPIC
                type == TabType.ALBUM.type -> TabType.ALBUM
                type == TabType.FEATURED.type -> TabType.FEATURED
                type == TabType.SPECIAL_TOPIC.type -> TabType.SPECIAL_TOPIC
                type == TabType.SHORT_VIDEO.type -> TabType.SHORT_VIDEO
                type == TabType.DEEPLINK.type -> TabType.DEEPLINK
                type == TabType.LOCALVIDEO.type -> TabType.LOCALVIDEO
                type == TabType.INTERNAL_DEEPLIN.type -> TabType.INTERNAL_DEEPLIN
                type == TabType.LIVE.type -> TabType.LIVE
                type == TabType.LONG_VIDEO.type -> TabType.LONG_VIDEO
                else -> TabType.H5
            }
            return tabType
        }
    }
}
