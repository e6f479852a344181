/*
 * Sorts the raw integer card style codes from the server into ad, video, banner, group and
 * channel-placeholder categories by comparing them with IStyleServerType.styleType values. Each
 * predicate is a plain equality check joined by ||, so a code with no matching enum entry simply
 * yields false and nothing fails. The categories overlap: 94 is at once an ad, a video advert, a
 * small-video advert and supported by both channel placeholders.
 */
package com.heytap.yoli.pluginmanager.plugin_api.utils

class StyleHelper {

    companion object {

        /**
         * @return true if the style type represent the server are ad style type
         */
        @JvmStatic
        fun isAdStyleType(styleType: Int): Boolean {
            // Covers all eleven AD_-prefixed codes (91 to 99, 105 and 106); SKY_FALL_AD is not
            // counted as an ad here.
            return styleType == IStyleServerType.AD_BIG_IMAGE.styleType
                    || styleType == IStyleServerType.AD_SMALL_IMAGE.styleType
                    || styleType == IStyleServerType.AD_TOPIC_IMAGE.styleType
                    || styleType == IStyleServerType.AD_VIDEO_BIG_IMAGE.styleType
                    || styleType == IStyleServerType.AD_VERTICAL_VIDEO.styleType
                    || styleType == IStyleServerType.AD_APP_IMAGE.styleType
                    || styleType == IStyleServerType.AD_LARGE_IMAGE.styleType
                    || styleType == IStyleServerType.AD_TOPIC.styleType
                    || styleType == IStyleServerType.AD_PATCH_AD.styleType
                    || styleType == IStyleServerType.AD_VERTICAL_IMAGE.styleType
                    || styleType == IStyleServerType.AD_BANNER.styleType
        }

        /**
         * 小视频样式type
         */
        @JvmStatic
        fun isSmallVideo(styleType: Int): Boolean {
            // Only 49 matches; the small-video group codes 100009 and 100010 are tested by
            // isSmallVideoGroup and isSmallVideoBigGroup instead.
            return IStyleServerType.SMALL_VIDEO.styleType == styleType
        }

        /**
         * 短视频样式type
         */
        @JvmStatic
        fun isShortVideo(styleType: Int): Boolean {
            return IStyleServerType.VIDEO.styleType == styleType
        }

        fun isSowingBanner(styleType: Int): Boolean {
            return IStyleServerType.SOWING_BANNER.styleType == styleType
        }

        /**
         * Matches only the cover-image video ad, 94.
         */
        @JvmStatic
        fun isVideoAdvert(styleType: Int): Boolean {
            return IStyleServerType.AD_VIDEO_BIG_IMAGE.styleType == styleType
        }

        /**
         * Accepts the cover-image video ad 94 and the vertical video ad 105, so 105 counts as a
         * small-video advert but not as a video advert.
         */
        @JvmStatic
        fun isSmallVideoAdvert(styleType: Int): Boolean {
            return IStyleServerType.AD_VIDEO_BIG_IMAGE.styleType == styleType
                    || IStyleServerType.AD_VERTICAL_VIDEO.styleType == styleType
        }

        @JvmStatic
        fun isSmallVideoGroup(styleType: Int): Boolean {
            return IStyleServerType.SMALL_VIDEO_GROUP.styleType == styleType
        }

        @JvmStatic
        fun isSmallVideoBigGroup(styleType: Int): Boolean {
            return IStyleServerType.SMALL_VIDEO_BIG_GROUP.styleType == styleType
        }

        @JvmStatic
        fun isLiveVideoGroup(styleType: Int): Boolean {
            return IStyleServerType.LIVE_VIDEO_GROUP.styleType == styleType
        }

        /**
         * 频道占位支持的卡片
         */
        @JvmStatic
        fun isVideoChannelSupport(styleType: Int): Boolean {
            // Fourteen codes pass, mixing content, two ad styles, live styles and operational
            // cards. The small-video card 49 is not among them, while the small-video groups
            // 100009 and 100010 are.
            return (styleType == IStyleServerType.VIDEO.styleType
                    || styleType == IStyleServerType.ANNOUNCEMENT_INFO.styleType
                    || styleType == IStyleServerType.AD_BIG_IMAGE.styleType
                    || styleType == IStyleServerType.AD_VIDEO_BIG_IMAGE.styleType
                    || styleType == IStyleServerType.LIVE_ROOM.styleType
                    || styleType == IStyleServerType.LIVE_ROOM_BIG.styleType
                    || styleType == IStyleServerType.SOWING_BANNER.styleType
                    || styleType == IStyleServerType.ICON_GROUP.styleType
                    || styleType == IStyleServerType.POSTER_GROUP.styleType
                    || styleType == IStyleServerType.SLIDE_TOPICS.styleType
                    || styleType == IStyleServerType.SMALL_VIDEO_GROUP.styleType
                    || styleType == IStyleServerType.OPERATION_HORIZONTAL_SWIPE.styleType
                    || styleType == IStyleServerType.LIVE_VIDEO_GROUP.styleType
                    || styleType == IStyleServerType.SMALL_VIDEO_BIG_GROUP.styleType)
        }

        /**
         * 小视频频道占位支持的卡片
         */
        @JvmStatic
        fun isSmallVideoChannelSupport(styleType: Int): Boolean {
            // Only five codes pass: the small video card 49 and the ads 91, 94, 105 and 106. For
            // example, 48 fails here but passes isVideoChannelSupport.
            return (styleType == IStyleServerType.SMALL_VIDEO.styleType
                    || styleType == IStyleServerType.AD_BIG_IMAGE.styleType
                    || styleType == IStyleServerType.AD_VIDEO_BIG_IMAGE.styleType
                    || styleType == IStyleServerType.AD_VERTICAL_VIDEO.styleType
                    || styleType == IStyleServerType.AD_VERTICAL_IMAGE.styleType)
        }
    }
}
