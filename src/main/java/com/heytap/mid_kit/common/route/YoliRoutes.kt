package com.heytap.mid_kit.common.route

import android.net.Uri

/**
 * Yoli 路由 path 集中管理。
 */
class YoliRoutes {

    /**
     * 将 yoli 路由 Uri 转换为真实路由 Uri。
     * 规则：
     * - 包含 /yoli/about_privacy → /mine_act_lib_yoli/about_privacy
     * - 包含 /yoli/settings → /mine_act_lib_yoli/settings
     * - 包含 /yoli/history → /mine_tab_yoli/history
     * - 包含 /yoli/message → /mine_act_lib_yoli/message
     * - 包含 /yoli/collect → /mine_tab_yoli/collect
     * - 包含 /yoli/more → /mine_act_lib_yoli/more
     * - 包含 /yoli/hotspot → /search_video_yoli/hotspot
     * - 包含 /yoli/auto_play → /mine_act_lib_yoli/auto_play
     * - 其他（如 /yoli/likes）原样返回
     */
    companion object RouteRedirector {

        /** Yoli 设置页 path（重定向至 /mine_act_lib_yoli/settings） */
        const val SETTINGS_PATH = "/yoli/settings"

        /** 关于隐私页 path（重定向至 /mine_act_lib_yoli/about_privacy） */
        const val ABOUT_PRIVACY_PATH = "/yoli/about_privacy"

        /** 自动播放页 path（重定向至 /mine_act_lib_yoli/auto_play） */
        const val AUTO_PLAY_PATH = "/yoli/auto_play"

        /** 浏览历史页 path（重定向至 /mine_tab_yoli/history） */
        const val HISTORY_PATH = "/yoli/history"

        /** 我的点赞页 path */
        const val LIKES_PATH = "/yoli/likes"

        /** 我的收藏页 path（重定向至 /mine_tab_yoli/collect） */
        const val COLLECT_PATH = "/yoli/collect"

        /** 我的热点页 path（重定向至 /search_video_yoli/hotspot） */
        const val HOTSPOT_PATH = "/yoli/hotspot"

        /** 消息列表页 path（重定向至 /mine_act_lib_yoli/message） */
        const val MESSAGE_PATH = "/yoli/message"

        /** 更多页 path（重定向至 /mine_act_lib_yoli/more） */
        const val MORE_PATH = "/yoli/more"

        // Route paths share prefixes: MAIN_* paths start with MAIN_PATH "/yoli/main", and MINE_*
        // paths start with MINE.
        // 小视频
        const val SMALL_VIDEO = "/yoli/small_video"
        // 短视频页
        const val SHORT_VIDEO = "/yoli/short_video"
        // 横版专辑每个影片详情页
        const val ALBUM = "/yoli/album"
        // 专题详情页
        const val TOPIC = "/yoli/topic"
        // H5
        const val H5 = "/yoli/h5"
        // 反馈
        const val FEEDBACK = "/yoli/feedback"

        // 主页推荐
        const val MAIN_REC = "/yoli/main/rec"
        // 主页小视频
        const val MAIN_SMALL_VIDEO = "/yoli/main/small_video"
        // 主页综艺
        const val MAIN_VARIETY = "/yoli/main/variety"
        // 主页我的
        const val MAIN_MINE = "/yoli/main/mine"
        // 主页直播
        const val MAIN_LIVE = "/yoli/main/live"
        // 主页配置的tab
        const val MAIN_TAB = "/yoli/main/tab"

        // 我的播放历史
        const val MINE_HISTORY = "/mine_yoli/history"
        // 消息页
        const val MINE_MESSAGE = "/mine_yoli/message"
        // 我的喜欢
        const val MINE_LIKES = "/mine_yoli/likes"
        // 我的收藏
        const val MINE_COLLECT = "/mine_yoli/collect"

        // 隐私及使用遇到问题
        const val USER_PRIVACY = "/yoli/user_privacy"
        // 关于侠版
        const val MINE_ABOUT_PRIVACY = "/mine_yoli/about_privacy"
        // 设置
        const val MINE_SETTINGS = "/mine_yoli/settings"
        // 更多
        const val MINE_MORE = "/mine_yoli/more"

        // 小视频口袋小人编辑页
        const val POCKETBOY_PATH = "/yoli/small_video/pocketboy"
        /**
         * This is a bare segment without a leading slash, unlike POCKETBOY_PATH.
         */
        const val POCKETBOY = "pocketboy"

        // 统一scheme
        const val SCHEME = "yoli://yoli.com"
        // 侠版基础路由放在这个下面
        const val YOLI_PATH = "/yoli"
        // 整个路由path
        const val YOLI_SCHEME_PATH = SCHEME + YOLI_PATH
        // 主页下面path
        const val MAIN_PATH = YOLI_PATH + "/main"
        // 我的侠path
        const val MINE = "/mine_yoli"

        /**
         * Matches by substring on the whole URI string, so query or fragment text containing a
         * path also triggers a rewrite. Only the first matching branch applies; unmatched URIs,
         * such as LIKES_PATH, come back as the same instance.
         */
        fun getYoliRealUri(yoliUri: Uri): Uri {
            val uriString = yoliUri.toString()
            // Branch order decides the winner when several paths appear; a URI holding both
            // /yoli/settings and /yoli/more is rewritten for settings only.
            return when {
                uriString.contains(ABOUT_PRIVACY_PATH) -> {
                    // replace rewrites every occurrence and keeps the rest, so
                    // /yoli/about_privacy?a=1 becomes /mine_act_lib_yoli/about_privacy?a=1.
                    val replaced = uriString.replace(ABOUT_PRIVACY_PATH, "/mine_act_lib_yoli/about_privacy")
                    Uri.parse(replaced)
                }
                // A longer path starting with a known one also matches: /yoli/settings_x becomes
                // /mine_act_lib_yoli/settings_x.
                uriString.contains(SETTINGS_PATH) -> {
                    val replaced = uriString.replace(SETTINGS_PATH, "/mine_act_lib_yoli/settings")
                    Uri.parse(replaced)
                }
                uriString.contains(HISTORY_PATH) -> {
                    val replaced = uriString.replace(HISTORY_PATH, "/mine_tab_yoli/history")
                    Uri.parse(replaced)
                }
                uriString.contains(MESSAGE_PATH) -> {
                    val replaced = uriString.replace(MESSAGE_PATH, "/mine_act_lib_yoli/message")
                    Uri.parse(replaced)
                }
                uriString.contains(COLLECT_PATH) -> {
                    val replaced = uriString.replace(COLLECT_PATH, "/mine_tab_yoli/collect")
                    Uri.parse(replaced)
                }
                uriString.contains(MORE_PATH) -> {
                    val replaced = uriString.replace(MORE_PATH, "/mine_act_lib_yoli/more")
                    Uri.parse(replaced)
                }
                uriString.contains(HOTSPOT_PATH) -> {
                    val replaced = uriString.replace(HOTSPOT_PATH, "/search_video_yoli/hotspot")
                    Uri.parse(replaced)
                }
                uriString.contains(AUTO_PLAY_PATH) -> {
                    val replaced = uriString.replace(AUTO_PLAY_PATH, "/mine_act_lib_yoli/auto_play")
                    Uri.parse(replaced)
                }
                else -> yoliUri
            }
        }
    }
}
