/*
 * Defines the string keys and flag values that Intent senders and receivers must share. LiveJumper
 * writes the KEY_ values as Bundle keys. It writes the FLAG_GOTO_ values under a "service_flag"
 * entry when it starts LauncherService.
 */
package com.heytap.live.business_module.service

object LiveConstants {

    /**
     * Intent 之间数据传递
     */
     const val KEY_LIVE_LIST_INFO = "key_livelistinfo"
     /**
      * LiveJumper stores this as a Long, so readers must use getLong; a read of the wrong type
      * returns the default instead.
      */
     const val KEY_SID = "sid"
     const val KEY_SSID = "ssid"
     const val KEY_PAGE_ID: String = "pageID"
     const val KEY_COVER_IMG: String = "coverImg"
     const val KEY_STREAM_INFO: String = "streamInfo"
     /**
      * The replay jump stores this as an Int, next to KEY_LIVE_LIST_INFO and
      * KEY_IS_MOBLE_PLAY_CHOICE.
      */
     const val KEY_POSITION: String = "key_position"
     const val KEY_IS_MOBLE_PLAY_CHOICE: String = "key_isMoblePlayChoice"
     const val KEY_UID: String = "uid"
     const val KEY_ROUTE_PATH: String = "key_route_path"
     const val KEY_ANCHOR_ID: String = "key_anchor_id"

    /**
     * flag
     *
     *
     * 启动App
     */
     const val FLAG_APP_LAUNCHER = "flag_app_launcher"

    /**
     * 启动直播间
     */
     const val FLAG_GOTO_LIVE = "flag_goto_live"

    /**
     * 启动直播回放
     */
     const val FLAG_GOTO_REPLAY = "flag_goto_replay"

    /**
     * 开播和观看：打开自己的房间
     */
     const val FLAG_GOTO_MINE_LIVE_ROOM = "flag_goto_mine_live_room"

    /**
     * YY路由
     */
     const val FLAG_YY_ROUTE = "flag_yy_route"

    /**
     * 开播观看长连接
     */

     const val FLAG_START_LIVE_LONGLINK = "flag_start_live_longlink"
     /**
      * Every flag value must stay different from every other, because receivers tell actions apart
      * only by this string.
      */
     const val FLAG_END_LIVE_LONGLINK = "flag_end_live_longlink"

    /**
     * 悬浮窗状态
     */
     const val FLAG_FLOATING_WINDOW_OPEN = "flag_floating_window_open"
     /**
      * Open, close and open-error are three separate values, so a receiver can tell a failed open
      * from a normal one.
      */
     const val FLAG_FLOATING_WINDOW_CLOSE = "flag_floating_window_close"
     const val FLAG_FLOATING_WINDOW_OPEN_ERROR = "flag_floating_window_openerror"
    /**
     * 悬浮窗加入直播间
     */
     const val FLAG_JOIN_CHANNEL_FROM_WINDOW = "flag_join_channel_from_window"

     const val FLAG_REQUEST_USER_TASK = "flag_request_user_task"
     const val FLAG_FOLLOW_ANCHOR = "flag_follow_anchor"

     const val NEED_LOGIN = "need_login"

     const val YY_DAU_IS_VISIBLE = "yy_dau_isvisible"
}
