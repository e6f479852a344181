/*
 * Groups string keys and numeric values in a companion object, so callers read them as
 * HomeListQueryKeys.NAME without making an instance.
 */
package com.heytap.live.business_module.home_list.constant

/**
 * 业务：home,banner请求参数
 */
class HomeListQueryKeys {
    companion object{
        const val CHANNEL = "channel"
        /**
         * The key sent for CHANNEL_ID is "idx", not a name derived from the constant.
         */
        const val CHANNEL_ID = "idx"
        const val HDID = "hdid"
        const val REFRESH="refresh"
        const val TIMELINE="timeline"
        const val OFFSET="offset"
        const val REFRESH_TIMES="refreshTimes"
        const val USERNAME="username"
        const val PAGE="page"
        const val IS_HOME_TIMES="isHomeTimes"
        const val IS_PULL_DOWN="isPullDown"
        const val REC_TYPE = "recType"
        const val MODULE_ID = "moduleId"

        const val BANNER="banner"

        const val SIZE_SMALL = 100
        const val SIZE_MEDIUM = 200

        /**
         * 1000 * 60 * 5 = 300000 ms, five minutes, computed at compile time as an Int.
         */
        const val TIMEOUT_MILLIS = 1000 * 60 * 5

        const val NICKNAME_DIALOG_FLAG = "flag_nickname_dialog"
    }
}
