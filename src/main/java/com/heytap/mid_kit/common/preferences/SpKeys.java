/*
 * Gathers preference string constants into nested interfaces, each pairing a namespace string with
 * the key names stored under it. Interface fields are implicitly public static final, so callers
 * share them as compile-time constants. Values are looked up by these exact strings, so changing a
 * value points callers at a different entry and leaves data saved under the old string unread.
 */
package com.heytap.mid_kit.common.preferences;

/**
 * sp key 列表
 */
public interface SpKeys {

    /**
     * The namespace and key strings are the stored identifiers; changing one strands values
     * already saved under the old string.
     */
    interface SettingKeys {
        String namespace = "setting_config";
        String KEY_BUUID = "buuid";
        String APP_VERSION = "app_version";
        String INSTALL_ORIGIN = "install_origin";
        String APP_ICON_INDEX = "app_icon_index";
    }

    /**
     * Flags for choosing environments and debug features; the comments on each key describe the
     * switch it holds.
     */
    interface EnvConfigKeys {
        String namespace = "envconfig";
        String ENV_CONFIG = "env_config";
        //是否优先加载mainPage插件
        String MAIN_PAGE_PLUGIN_PRIOR_CONFIG = "main_page_plugin_prior_config";
        //是否优先加载activity插件
        String ACTIVITY_PLUGIN_PRIOR_CONFIG = "activity_plugin_prior_config";
        //是否开启内存泄漏检测
        String LEAK_CANARY = "leak_canary";
        //是否开启程序异常退出后信息保存
        String CRASH_HANDLER_SAVE = "crash_handler_save";
        //是否开启push测试模式环境
        String PUSH_TEST_ENV = "push_test_env";
        //积分接口环境控制
        String CREDIT_TEST_ENV = "credit_test_env";
        //market升级环境
        String MARKET_UPDATE_TEST_ENV = "market_update_test_env";
        //是否忽略https的证书校验
        String IGNORE_HTTPS = "ignore_https";
        //是否开启webview调试的功能
        String WEBVIEW_DEBUGGING_ENABLED = "webview_debugging_enabled";
        //数据上报使用什么环境的接口
        String KEY_SOURCE = "key_source";
        String HTTPS_CONFIG = "https_config";
    }

    /**
     * Holds the privacy-agreement state and related values under the privacy namespace.
     */
    interface PrivacyKeys {
        String namespace = "privacy";
        String PRIVACY_AGREE = "privacy_agree";
        String CHECK_STATE = "check_state";
        String STATE_AGREE = "state_agree";
        String GSLB_SAVE = "gslb_save";
    }

    interface LastTimeKeys {
        String namespace = "lasttime";
        String REPLY_LAST_TIME = "reply_last_time";
        String UP_LAST_TIME = "up_last_time";
    }

    /**
     * Shares its namespace string with VideoGuidePlayKeys.
     */
    interface VideoGuideKeys {
        String namespace = "videoguide";
        String VIDEO_GUIDE = "video_guide";
        String PRAISE_TEXT = "praise_text";
    }

    interface VideoGuidePlayKeys {
        /**
         * Uses the same namespace as VideoGuideKeys, so both groups address the same storage and
         * their key strings must stay distinct.
         */
        String namespace = "videoguide";
        String VIDEO_GUIDE_PLAY = "video_guide_play";
    }

    interface LocalVideoKeys {
        String namespace = "localvideo";
        String LOCAL_VIDEO_TIP = "KEY_LOCAL_VIDEO_TIP";
        String AUTOPLAY_TIP = "key_autoplay_tip";
    }

    interface BubbleKeys {
        String namespace = "bubble";
        String TAB_BUBBLE = "tab_bubble";
    }

    interface MessageKeys {
        String namespace = "my_msg";
        String ASSISTANT_MSG_COUNT = "key_assistant_msg_count";
    }

    interface SearchWordsKeys {
        String namespace = "words";
        String HOT_WORDS = "hot_words";
        String HISTORY_WORDS = "his_words";
    }

    interface AnnounceKeys {
        String namespace = "announce";
        String ANNOUNCE_INFO = "announce_info";
    }

    interface StatusKeys {
        /**
         * The namespace is the string exactly as written; correcting its spelling would address a
         * different namespace and lose saved status values.
         */
        String namespace = "satus";
        String MOBILE_NET_PLAY = "moblenet_play";//是否允许流量播放
        String DATE = "date";//记录播放流量的日期
        String IS_FIRST_USE = "is_first_use";//是否首次安装
        String LAST_REFUSE_DATE = "last_refuse_date";//上次拒绝流量播放的日期
        String ENABLE_PRELOAD = "enable_preload";//是否开启预加载
    }

    interface PushKeys {
        String namespace = "push";
        String REGISTER_ID = "register_id";
    }

    interface ChannelKeys {
        String namespace = "channel";
        String CHANNEL_STRATEGY = "channelStrategy";
    }
}
