/*
 * Groups string constants into nested interfaces, one per area of the app. Each interface carries
 * a MODULE value plus the key names used within that area. Fields in an interface are implicitly
 * public static final, so callers reference them as SpKeys.X.KEY. Code looks these values up by
 * their string, so renaming a Java constant is harmless at run time. Editing a string value
 * changes the key itself, and data written under the old string is no longer found.
 */
package com.heytap.mid_kit.common.live;

public interface SpKeys {

    /**
     * Each MODULE string is distinct except in the two video guide interfaces below. Keep any new
     * MODULE value different unless sharing is intended.
     */
    interface AppState {
        String MODULE = "yoli_app";
        /**
         * 返回主进程是否处于前台状态
         */
        String MAIN_PROCESS_FOREGROUND_KEY = "key_is_main_process_foreground";
    }

    /**
     * 业务端静音状态
     */
    interface MuteBusinessKeys {
        /**
         * Holds only a MODULE value and no key names.
         */
        String MODULE = "mute_business";
    }

    interface FlutterKeys {
        String MODULE = "flutter";

        String BUILD_TYPE_KEY = "build_type";
    }

    interface LiveKeys {
        String MODULE = "live_video";

        String GO_LIVE_KEY = "is_go_live";
    }

    interface WordKeys {
        String MODULE = "words";

        String HOT_WORDS_KEY = "hot_words";

        String HISTORY_WORDS_KEY = "his_words";
    }

    interface AnnounceKeys {
        String MODULE = "announce";

        String ANNOUNCE_INFO_KEY = "announce_info";
    }


    interface StatusKeys {
        /**
         * Holds playback, preload, first-use and date-related key names for this area. Their
         * values are the exact strings shown.
         */
        String MODULE = "satus";

        String MOBILE_NET_PLAY_KEY = "moblenet_play";
        String PRELOAD_ENABLED_KEY = "enable_preload";
        String DATE_KEY = "date";
        String FIRST_USE_KEY = "is_first_use";
        String LAST_REFUSE_DATE_KEY = "last_refuse_date";
    }

    interface PushKeys {
        String MODULE = "push";

        /**
         * 注册设备id
         */
        String REGISTER_ID_KEY = "register_id";
        String SWITCH_STATUS_KEY = "switch_status";
    }

    interface ChannelKeys {
        String MODULE = "channel";

        String TAB_STRATEGY_KEY = "channelStrategy";

        String FIRST_CHANNEL_SOURCE_KEY = "firstChannelSource";
    }

    /**
     * The STAGE_ constants are int values kept beside DEAL_STAGE_KEY rather than key names.
     * STAGE_NONE is 0, and the other two are 4 and 8.
     */
    interface MessageKeys {
        String MODULE = "my_msg";
        String DEAL_STAGE_KEY = "deal_stage";

        int STAGE_NONE = 0 ;
        int STAGE_FOUR = 4 ;
        int STAGE_EIGHT = 8 ;

        String ASSISTANT_MSG_COUNT_KEY = "key_assistant_msg_count";
    }

    interface BubbleKeys {
        String MODULE = "bubble";

        String TAB_BUBBLE_KEY = "tab_bubble";
        String TAB_COMMON_BUBBLE_KEY = "tab_common_bubble";
    }

    interface LocalVideoKeys {
        String MODULE = "localvideo";

        String LOCAL_VIDEO_TIP_KEY = "KEY_LOCAL_VIDEO_TIP";

        String AUTOPLAY_TIP_KEY = "key_autoplay_tip";
    }

    interface SettingKeys {
        String MODULE = "setting_config";

        String INSTALL_ORIGIN_KEY = "install_origin";

        String APP_ICON_INDEX_KEY = "app_icon_index";

        String APP_VERSION_KEY = "app_version";

        String DEVELOPER_RELEASE_KEY = "developer_release";

        String SOFT_SOLUTION_OPEN_KEY = "is_open_soft_solution";

        String KEY_BUUID = "buuid";
    }


    /**
     * Both this interface and VideoGuideKeys use MODULE "videoguide", so their key strings must
     * stay distinct. Here it is "video_guide_play", while the other uses "video_guide" and
     * "praise_text".
     */
    interface VideoGuidePlayKeys {
        String MODULE = "videoguide";

        String VIDEO_GUIDE_PLAY_KEY = "video_guide_play";
    }

    interface VideoGuideKeys {
        String MODULE = "videoguide";

        String VIDEO_GUIDE_KEY = "video_guide";

        String PRAISE_TEXT_KEY = "praise_text";
    }

    /**
     * Collects key names for environment and debug switches, such as HTTPS handling, test
     * environments, crash handling, WebView debugging and login status display. Some of them carry
     * their own notes below.
     */
    interface EnvConfigKeys {
        String MODULE = "envconfig";
        String HTTPS_CONFIG_KEY = "https_config";
        String SOURCE_KEY = "key_source";
        String ENV_CONFIG_KEY = "env_config";
        /**
         * 首页控件优先下线到缓存开关配置使用的key
         */
        String MAIN_PAGE_PLUGIN_PRIOR_KEY = "main_page_plugin_prior_config";
        /**
         * 活动页控件优先下线到缓存开关配置使用的key
         */
        String ACTIVITY_PLUGIN_PRIOR_KEY = "activity_plugin_prior_config";
        /**
         * 是否开启LeakCanary检测
         */
        String LEAK_CANARY_KEY = "leak_canary";

        String CRASH_HANDLER_SAVE_KEY = "crash_handler_save";

        String PUSH_TEST_ENV_KEY = "push_test_env";

        String CREDIT_TEST_ENV_KEY = "credit_test_env";

        String MARKET_UPDATE_TEST_ENV_KEY = "market_update_test_env";

        String IGNORE_HTTPS_KEY = "ignore_https";

        String WEBVIEW_DEBUGGING_KEY = "webview_debugging_enabled";

        String SHOW_LOGIN_STATUS_KEY = "show_login_status";
    }

    interface LastTimeKeys {
        String MODULE = "lasttime";

        String REPLY_LAST_TIME_KEY = "reply_last_time";

        String UP_LAST_TIME_KEY = "up_last_time";
    }

    /**
     * CHECK_STATE_KEY and STATE_AGREE_KEY are two separate keys. One covers whether the user has
     * either agreed or refused, and the other whether they agreed.
     */
    interface PrivacyKeys {
        String MODULE = "privacy";

        String GSLB_SAVE_KEY = "gslb_save";

        String PRIVACY_AGREE_KEY = "privacy_agree";

        //是否同意过或者拒绝过
        String CHECK_STATE_KEY = "check_state";
        //是否同意过
        String STATE_AGREE_KEY = "state_agree";
    }
}
