/*
 * Holds shared string keys for list request parameters and intent extras, plus a few numeric
 * limits, as compile-time constants on the companion object.
 */
package com.heytap.live.business_module.home_list.constant

class ListParamKeys {
    companion object {
        const val CHANNEL = "channel"
        const val CHANNEL_ID = "idx"
        const val HDID = "hdid"
        const val REFRESH = "refresh"
        const val PAGE = "page"
        const val TIMELINE = "timeline"
        const val OFFSET = "offset"
        const val REFRESH_TIMES = "refreshTimes"
        const val IS_HOME_PAGE = "isHomePage"
        const val IS_PULL_DOWN = "isPullDown"
        const val REC_TYPE = "recType"
        const val MODULE_ID = "moduleId"
        const val BANNER = "banner"
        const val USERNAME = "username"

        const val PAGE_SIZE = 200

        /**
         * Bundle key under which ReplayDetailActivity reads the serialized LiveListInfo it plays;
         * without this entry that screen loads nothing.
         */
        const val KEY_LIVE_LIST_INFO = "key_livelistinfo"

        const val MAX_COUNT = 100

        const val FLAG_NICKNAME_DIALOG = "flag_nickname_dialog"

        const val REFRESH_INTERVAL = 300000
    }
}
