/*
 * Holds route paths under /live, names of extra keys, and live-scheme URLs built from the app
 * package name. The paths are compile-time constants, for example BRIDGE_PATH is "/live/bridge".
 * The scheme URL reads the application context on each access.
 */
package com.heytap.live.common_business.LiveRoute

import com.heytap.yoli.app_instance.AppContextHolder

class RouteConstants {

    companion object {

        const val LIVE_PATH = "/live"

        const val BRIDGE_PATH = "$LIVE_PATH/bridge"
        const val MAIN_LIST_LIVE_PATH = "$LIVE_PATH/main_list_live"
        const val SUBSCRIBE_PATH = "$LIVE_PATH/subscribe"
        const val PAY_PATH = "$LIVE_PATH/pay"
        const val USER_GRADE_PATH = "$LIVE_PATH/user_grade"
        const val NICKNAME_GUIDE_PATH = "$LIVE_PATH/nickname_guide"

        const val LOGIN_REQUIRED = 1

        const val SID_KEY = "sid"
        const val SSID_KEY = "ssid"
        const val COVER_IMG_KEY = "coverImg"
        const val REPLAY_ID_KEY = "replayId"

        const val REPLAY_URL_KEY = "replayUrl"
        const val TITLE_KEY = "title"
        const val CP_UID_KEY = "cpUid"
        const val STREAM_INFO_KEY = "streamInfo"
        const val URL = "url"


        const val H5_URL = "h5_url"

        private val LIVE_BASE_URL = Companion.liveSchemeUrl + LIVE_PATH
        /**
         * These are private vars, exposed only through read-only getters, so outside callers can't
         * change them.
         */
        private var LIVE_TYPE_PARAM = "live_type"
        private var LIVE_ON_PARAM = "live_on"
        private var REPLAY_PARAM = "replay"

        val liveSchemeUrl: String
            get() = "live://" + getPackage()

        val liveBaseUrl: String
            get() = LIVE_BASE_URL

        val liveTypeParam: String
            get() = LIVE_TYPE_PARAM

        val liveOnParam: String
            get() = LIVE_ON_PARAM

        val replayParam: String
            get() = REPLAY_PARAM

        fun getPackage(): String {
            val context = AppContextHolder.getInstance().appContext
            var pkg: String
            pkg = context.packageName
            // One specific package name is mapped to another, so that both builds share the same
            // scheme host.
            if("com.coloros.yoli" == pkg){
                pkg = "com.heytap.yoli"
            }
            return pkg
        }
    }
}
