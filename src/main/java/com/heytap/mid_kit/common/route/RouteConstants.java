/*
 * Defines route path strings and a deep-link scheme as interface constants. Several paths are
 * built by concatenating a base constant with a suffix, and these are compile-time constants. A
 * few entries, such as PUSH_LANDING_KEY and POCKETBOY_KEY, have no leading slash and are plain key
 * strings, not paths.
 */
package com.heytap.mid_kit.common.route;

public interface RouteConstants {
    //yoli
    String MAIN = "/yoli/main";
    String MAIN_TAB = "/yoli/main/tab";
    String SEARCH = "/yoli/search";
    //长视频列表
    String MAIN_LONG_VIDEO = "/yoli/main/longvideo";
    //长视频详情
    String LONG_VIDEO_DETAIL = "/longvideo/videodetail";
    //用户隐私
    String USER_PRIVACY="/yoli/user_privacy";
    //深链注册
    String SCHEME = "yoli://yoli.com";
    String YOLI_HOME = "/yoli";
    String YOLI_SCHEME_HOME = SCHEME + YOLI_HOME;
    String SMALL_VIDEO = "/yoli/small_video";
    String SHORT_VIDEO = "/yoli/short_video";
    String PATH_PUSH_LANDING = "/yoli/path_push_landing";
    String PUSH_LANDING_KEY = "pushLanding";
    String ALBUM = "/yoli/album";
    String TOPIC = "/yoli/topic";

    //flutter
    String FLUTTER = "/flutter";

    //common
    String COMMON = "/common";

    //h5
    String H5 = "/yoli/h5";

    //feedback
    String FEEDBACK = "/yoli/feedback";

    //main tabs
    String MAIN_REC="/yoli/main/rec";
    String MAIN_SMALL_VIDEO = "/yoli/main/small_video";
    String MAIN_VARIETY = "/yoli/main/variety";
    String MAIN_MINE = "/yoli/main/mine";
    String MAIN_LIVE = "/yoli/main/live";
    String MAIN_LIVE_INTO = "/yoli/main/live/into";


    /**
     * Base for the mine tab routes. For example, MINE_TAB_HISTORY resolves to
     * "/mine_tab_yoli/history".
     */
    String MINE_TAB = "/mine_tab_yoli";
    //观看历史
    String MINE_TAB_HISTORY = MINE_TAB + "/history";
    /**
     * Base for the mine activity routes. For example, MINE_ACT_MESSAGE resolves to
     * "/mine_act_lib_yoli/message".
     */
    String MINE_ACT_LIB = "/mine_act_lib_yoli";
    //消息
    String MINE_ACT_MESSAGE = MINE_ACT_LIB + "/message";
    //点赞
    String MINE_TAB_LIKES = MINE_TAB + "/likes";
    //收藏
    String MINE_TAB_COLLECT = MINE_TAB + "/collect";

    //关于隐私
    String ABOUT_PRIVACY = MINE_ACT_LIB + "/about_privacy";
    //设置
    String SETTINGS = MINE_ACT_LIB + "/settings";
    //播放设置
    String AUTO_PLAY = MINE_ACT_LIB + "/auto_play";
    //发布人主页
    String PUBLISHER_HOME = "/yoli/publisher_home";
    //更多
    String MORE = MINE_ACT_LIB + "/more";


    String SEARCH_VIDEO = "/search_video_yoli";
    /**
     * Resolves to "/search_video_yoli/hotspot".
     */
    String SEARCH_VIDEO_HOTSPOT = SEARCH_VIDEO + "/hotspot";

    String LONG_VIDEO = "/longvideo";

    /**
     * Resolves to "/yoli/small_video/pocketboy", built on SMALL_VIDEO.
     */
    String SMALL_VIDEO_POCKETBOY = SMALL_VIDEO + "/pocketboy";
    String POCKETBOY_KEY = "pocketboy";

    String SHARE_TO = "/yoli/share_to";
    String SHARE = "/yoli/share";

    String SHARE_VIDEO = "/yoli/share_video";
    String SHARE_VIDEO_FULLSCREEN = "/yoli/share_video_fullscreen";
    String PUBLISHER = "/yoli/publisher";

    /**
     * Resolves to "/flutter/tap". The two COMMON-based entries below give "/common/update_task"
     * and "/common/add_history".
     */
    String FLUTTER_TAP = FLUTTER + "/tap";

    String UPDATE_TASK = COMMON + "/update_task";
    String ADD_HISTORY = COMMON + "/add_history";
}
