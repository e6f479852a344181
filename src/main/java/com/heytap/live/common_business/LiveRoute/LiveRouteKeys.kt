/*
 * Holds the live module's route paths, extra keys and scheme strings as shared constants. Route
 * paths share the /live prefix, and the scheme host is built from the app's package name, with one
 * package name mapped to another.
 */
package com.heytap.live.common_business.LiveRoute

import com.heytap.yoli.app_instance.AppContextHolder

class LiveRouteKeys{
    companion object {
        const val LIVE_PATH = "/live"

        //桥接页路由
        const val BRIDGE_PATH = "/live/bridge"

        //直播列表默认页路由
        const val MAIN_LIST_LIVE_PATH = "/live/main_list_live"

        //订阅页路由
        const val SUBSCRIBE_PATH = "/live/subscribe"

        //昵称修改页路由
        const val NICKNAME_MODIFY = "nickname_modify"

        //我的页路由
        const val ACCOUNT_PAGE = "account_page"

        //等级入口
        const val SOURCE_GRADE_H5 = "source_grade_h5"


        //本人主页入口
        const val PERSONAL_PAGE_PATH = "/live/personal_page"

        //直播页
        const val LIVES_ROOM_PATH = "/live/lives_room"

        //订单页
        const val PAY_PATH = "/live/pay"

        //用户等级页
        const val USER_GRADE_PATH = "/live/user_grade"

        //昵称修改引导页
        const val NICKNAME_GUIDE_PATH = "/live/nickname_guide"

        //自定义支付页面
        const val CUSTOM_PAY_PATH = "/live/custom_pay"

        const val URL = "url"
        const val H5_URL = "h5_url"
        const val SOURCE = "source"

        /**
         * 直播业务模块中，启动类型定义
         */
        const val TYPE_LIVE = 1 // 一般直播页启动类型
        const val ANCHOR_ID = "anchorId"
        const val VIDEO_URL_SMOOTH = "video_url_smooth"
        const val VIDEO_URL_HD = "video_url_hd"
        const val VIDEO_URL_UHD = "video_url_uhd"
        const val VIDEO_ROOM_LIVE_TYPE = "video_room_livetype"
        const val ROUTE_PATH = "route_path"
        const val SID = "sid"
        const val SSID = "ssid"
        const val COVER_IMG = "coverImg"
        const val REPLAY_ID = "replayId"
        const val REPLAY_URL = "replayUrl"
        const val TITLE = "title"
        const val CP_UID = "cpUid"
        const val STREAM_INFO = "streamInfo"
        const val PAGE_ID = "pageID"
        /**
         * 路由表中的业务标识
         */
        const val APP_BUSINESS = "appbusiness"

        //直播Router 的前缀地址
        val SCHEME_HOST: String
            get() = "live://" + getPackage()

        val FIXED_SCHEME_HOST_PATH = "$SCHEME_HOST/live"

        /**
         * Readable anywhere but assignable only inside this companion.
         */
        var YY_LIVE_TYPE = "live_type"
            private set

        var YY_LIVE_ON_TYPE = "live_on"
            private set

        var YY_REPLAY_TYPE = "replay"
            private set

        fun getPackage(): String {
            val appName = AppContextHolder.getInstance().appContext.packageName
            return if ("com.coloros.yoli" == appName) {
                "com.heytap.yoli"
            } else {
                appName
            }
        }
    }
}
