package com.heytap.mid_kit.common.deeplink

import android.content.Context
import com.heytap.login.yoli.YoliDomains
import com.heytap.yoli.app_instance.AppContextHolder

class LiveConstants {
    companion object {
        const val LIVE_PATH = "/live"
        /**
         * Computed once, when the companion is first initialised, from the SCHEME_HOST getter.
         * Reading any non-const member therefore calls getPackage and needs the app context ready.
         * Const values are inlined and do not trigger this.
         */
        private val FIXED_SCHEME_HOST_PATH_VALUE = SCHEME_HOST + LIVE_PATH
        const val BRIDGE_PATH = "$LIVE_PATH/bridge"
        const val MAIN_LIST_LIVE_PATH = "$LIVE_PATH/main_list_live"
        const val SUBSCRIBE_PATH = "$LIVE_PATH/subscribe"
        const val PAY_PATH = "$LIVE_PATH/pay"
        const val USER_GRADE_PATH = "$LIVE_PATH/user_grade"

        const val ROUTE_PATH_KEY = "route_path"
        const val SID_KEY = "sid"
        const val SSID_KEY = "ssid"
        const val COVER_IMG_KEY = "coverImg"
        const val REPLAY_ID_KEY = "replayId"
        const val REPLAY_URL_KEY = "replayUrl"
        const val TITLE_KEY = "title"
        const val CP_UID_KEY = "cpUid"
        const val STREAM_INFO_KEY = "streamInfo"
        const val PAGE_ID_KEY = "pageID"

        val SCHEME_HOST
            get() = "live://${getPackage()}"

        val FIXED_SCHEME_HOST_PATH
            get() = FIXED_SCHEME_HOST_PATH_VALUE

        val H5_URL = "h5_url"

        val NEED_LOGIN = "need_login"

        val YY_LIVE_TYPE = "live_type"

        val YY_LIVE_ON_TYPE = "live_on"

        val YY_REPLAY_TYPE = "replay"

        fun getPackage() : String {
            val context: Context = AppContextHolder.getInstance().appContext
            val packageName = context.packageName;
            // This package name is reported as com.heytap.yoli, so both packages share one scheme
            // host. Any other name is returned unchanged.
            if ("com.coloros.yoli" == packageName){
                return "com.heytap.yoli"
            }
            return packageName
        }

        const val RECHARGE_H5_TEST = "https://static-test.example/userfiles/cms/video_living/crystal.html"
        const val RECHARGE_H5_PROD = "https://static.example/userfiles/cms/video_living/crystal.html"
        const val USER_GRADE_H5_TEST = "https://static-test.example/userfiles/cms/video_living/level.html"
        const val USER_GRADE_H5_PROD = "https://static.example/userfiles/cms/video_living/level.html"

        /**
         * Returns the production address in a release environment and the test address otherwise;
         * getUserGradeH5 follows the same rule.
         */
        fun getRechageH5(): String{
            if (YoliDomains.isRlsEnv()){
                return RECHARGE_H5_PROD
            } else {
                return RECHARGE_H5_TEST
            }
        }

        fun getUserGradeH5() : String {
            if (YoliDomains.isRlsEnv()){
                return USER_GRADE_H5_PROD
            } else {
                return USER_GRADE_H5_TEST
            }
        }
    }
}
