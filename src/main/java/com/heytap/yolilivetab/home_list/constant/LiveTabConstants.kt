/*
 * Holds the shared string keys, flag values and numeric limits used by the live tab home list,
 * kept in a companion object so they are read as class-level constants.
 */
package com.heytap.yolilivetab.home_list.constant

class LiveTabConstants {
    companion object {
        const val CHANNEL = "channel"
        const val CHANNEL_ID = "idx"
        const val HDID = "hdid"

        /**
         * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
         */
        const val MAX_TIME_INTERVAL = 5 * 60 * 1000

        const val REFRESH = "refresh"
        const val PAGE = "page"
        const val TIMELINE = "timeline"
        const val OFFSET = "offset"
        const val REFRESH_TIMES = "refreshTimes"
        const val IS_HOME_TIMES = "isHomeTimes"
        const val IS_PULL_DOWN = "isPullDown"
        const val REC_TYPE = "recType"
        const val MODULE_ID = "moduleId"
        const val BANNER = "banner"
        const val USERNAME = "username"

        const val PAGE_SIZE_LARGE = 100
        const val PAGE_SIZE_SMALL = 200

        const val NICKNAME_DIALOG_TAG = "livetab_nickname_dialog"


        /**
         * These flags are the strings "0" and "1", not Boolean values.
         */
        const val FLAG_NO = "0"
        const val FLAG_YES = "1"
    }
}
