/*
 * Shared constants held in a companion object: string keys such as page, offset and channel, the
 * strings "0" and "1" standing for false and true, numeric modes, a page size of 20, and several
 * delays and intervals.
 */
package com.heytap.yolilivetab.home_list.constant

class LiveTabParamConstant {
    companion object {
        const val REFRESH = "refresh"
        const val PAGE = "page"
        const val OFFSET = "offset"
        const val CHANNEL_ID = "idx"
        const val CHANNEL = "channel"
        const val TIMELINE = "timeline"
        const val REC_TYPE = "recType"
        const val MODULE_ID = "moduleId"
        const val LOCATION = "location"
        const val HDID = "hdid"
        const val IS_HOME_PAGE = "isHomePage"
        const val IS_PULL_DOWN = "isPullDown"
        const val BANNER = "banner"
        const val TAB_INDEX = "tab_idx"

        const val USERNAME = "username"
        /**
         * This holds the same string as CHANNEL, so the two keys cannot be told apart once used.
         */
        const val CHANNEL_PARAM = "channel"
        const val TAB = "tab"
        const val DELAY_SHORT = 100
        const val DELAY_MEDIUM = 200

        const val DELAY_LONG = 500

        /**
         * These are strings rather than Booleans, so they can be put straight into text
         * parameters.
         */
        const val VALUE_FALSE = "0"
        const val VALUE_TRUE = "1"

        const val MODE_ONE = 1

        const val MODE_THREE = 3

        const val NO_VALUE = -1

        const val PAGE_SIZE = 20

        const val MODE_FOUR = 4

        const val COME_FROM_CHANNEL = "come_from_channel"

        /**
         * 5 * 60 * 1000 evaluates to 300000, which is five minutes if read as milliseconds like
         * the auto-more interval below.
         */
        const val MAX_TIME_INTERVAL = 5 * 60 * 1000

        // 自动更多的时间间隔  2000毫秒
        const val MAX_AUTO_MORE_INTERVAL = 2 * 1000

        const val GOTO_LIVE_ROOM = "goto_live_room"

        const val REFRESH_TIMES = "refreshTimes"

        const val CONTENT_TYPE = "contentType"

        const val VIDEO_URL = "videoUrl"

        const val LIVE = "live"

        const val NICKNAME_DIALOG_TAG = "livetab_nickname_dialog"

    }
}
