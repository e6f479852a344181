/*
 * Holds the constant values the short-video feature passes between components: action strings, a
 * player-core name, an extra key, integer status and environment codes, a three-value content
 * type, activity route names and intent extra keys. Nothing here has behaviour. Each value only
 * means something to code that compares it with the same literal. Changing any string or number
 * therefore breaks every sender or receiver that still uses the old value.
 */
package com.garvato.core.shenqu;

public class ShenquConstant {

    /**
     * Each action string starts with the same "SHENQU_ACTION_" prefix. They are matched as whole
     * strings, so the prefix alone identifies nothing.
     */
    public static final String ACTION_SHENQU_LIST = "SHENQU_ACTION_SHENQU_LIST";
    public static final String ACTION_SHORTVIDEO_LIST = "SHENQU_ACTION_SHORTVIDEO_LIST";
    public static final String ACTION_SHORTVIDEO_TOPIC = "SHENQU_ACTION_SHORTVIDEO_TOPIC";
    public static final String ACTION_PLAY = "SHENQU_ACTION_PLAY";
    public static final String ACTION_VIDEO_RECORD = "SHENQU_ACTION_VIDEO_RECORD";
    public static final String ACTION_ME_SHORT_VIDEO = "SHENQU_ACTION_ME_SHORT_VIDEO";
    public static final String ACTION_OTHER_SHORT_VIDEO = "SHENQU_ACTION_OTHER_SHORT_VIDEO";

    /**
     * The player-core name and EXTRA_KEY are plain lookup strings, and matching is case-sensitive.
     */
    public static final String PLAYER_CORE = "playercore";
    public static final String EXTRA_KEY = "KEY";

    /**
     * Each CODE_n equals n. The set has gaps (there is no 11, 12, 19 to 22, 24 or 25), so code
     * must not treat the codes as a continuous range or loop from 0 to 30 expecting a constant at
     * every step.
     */
    public interface StatusCode {
        int CODE_0 = 0;
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_13 = 13;
        int CODE_14 = 14;
        int CODE_15 = 15;
        int CODE_16 = 16;
        int CODE_17 = 17;
        int CODE_18 = 18;
        int CODE_23 = 23;
        int CODE_26 = 26;
        int CODE_27 = 27;
        int CODE_28 = 28;
        int CODE_29 = 29;
        int CODE_30 = 30;
    }

    /**
     * These values are not in ascending order: LOCAL is 2 and RELEASE is 6. All sixteen values are
     * distinct, so a switch over them has no clashing cases. Adding a new mode needs a number not
     * already taken, such as one of the unused 7 to 10.
     */
    public interface EnvMode{
        int LOCAL = 2;
        int ENV_1 = 1;
        int ENV_3 = 3;
        int ENV_4 = 4;
        int ENV_5 = 5;
        int ENV_11 = 11;
        int ENV_12 = 12;
        int ENV_13 = 13;
        int ENV_21 = 21;
        int ENV_22 = 22;
        int ENV_23 = 23;
        int ENV_31 = 31;
        int ENV_32 = 32;
        int ENV_33 = 33;
        int ENV_34 = 34;
        int RELEASE = 6;
    }

    /**
     * The declaration order gives ordinals None=0, Shenqu=1, ShortVideo=2. Reordering the values
     * changes ordinal() and the index into values() for any code that relies on them.
     */
    public static enum Type {
        None, Shenqu, ShortVideo
    }

    /**
     * Route names are string keys resolved by exact match, so the sender and the registered
     * receiver must use the identical literal.
     */
    public static interface ActivityRoute {
        String ROUTE_UGC_VIDEO_VIA_MAIN = "ToActivityUGCVideoViaMain";

        String ROUTE_SHORT_VIDEO_DISPLAY = "ToActivityShortVideoDisplay";

        String ROUTE_VIDEO_RECORD = "ToActivityVideoRecord";
        String ROUTE_ME_VIDEO = "ToActivityMeVideo";
        String ROUTE_OTHER_VIDEO = "ToActivityOtherVideo";
        String ROUTE_SHENQU_VIDEO_SQUARE = "ToActivityShenquVideoSquare";
        String ROUTE_SHENQU_MAIN = "ToActivityShenquMain";
        String ROUTE_SHENQU_LIKED_LIST = "ToActivityShenquLikedList";
        String ROUTE_PRODUCTION = "ToActivityProduction";
        String ROUTE_VIDEO_LOCAL = "ToActivityVideoLocal";
        String ROUTE_MY_SHENQU_INFO = "ToActivityMyShenquInfo";
        String ROUTE_VIDEO_TOPIC_GROUP = "ToActivityVideoTopicGroup";
        String ROUTE_VIDEO_TOPIC_GROUP_VIA_MAIN = "ToActivivyVideoTopicGroupViaMain";
        String ROUTE_TINY_VIDEO_TOPIC = "ToActivityTinyVideoTopic";
    }

    /**
     * Mixes String extra keys with int constants. The int members (TYPE_*, TAB_2) are values, not
     * keys. Several keys carry a video URL under different literals (PARAM_VIDEO_URL,
     * VIDEO_URL_KEY, VIDEO_URL). A value stored under one of them cannot be read back under
     * another.
     */
    public static interface IntentKey {
        String FRAGMENT_TAG = "com.yy.mobile.ui.ugc.vieo.tag";
        String PARAM_VIDEO_URL = "param_video_url";
        String UID = "uid";
        String SHENQU_ID_KEY = "shenquId";
        String COUNT_KEY = "count";
        String EXTRA_MAIN_SHENQU_TAB = "extra_main_shenqu_tab";

        String CAMERA_WORKFLOW_STRATEGY_KEY = "key_camera_workflow_strategy";
        String FROM_TOPIC_KEY = "key_from_topic";
        String JUMP_TO_PATH_KEY = "key_jump_to_path";
        String JUMP_FROM_PATH_KEY = "key_jump_from_path";
        /**
         * An int value placed among string keys. It is not itself an extra key.
         */
        int TYPE_2 = 2;

        String VIDEO_ID_KEY = "com.yy.mobile.ui.ugc.video_id";
        String VIDEO_URL_KEY = "com.yy.mobile.ui.ugc.videoUrl";
        String VIDEO_DPI_KEY = "com.yy.mobile.ui.ugc.video_dpi";
        int TYPE_33 = 33;
        String VIDEO_KEY = "com.yy.mobile.ui.ugc.video";

        String SHENQU_ID_EXTRA = "com.yy.mobile.ui.shenqu.shenqu_id";
        int TYPE_127 = 127;
        String COME_FROM_ID_KEY = "com.yy.mobile.ui.shenqu.come_from_id";
        String VIDEO_COMMUNITY_TAB = "VideoCommunityTab";
        int TYPE_0 = 0;
        int TYPE_1 = 1;
        int TAB_2 = 2;
        String FRAGMENT_TYPE_KEY = "fragment_type";
        /**
         * A URI-shaped string used as a whole value. Its parts are not parsed by anything in this
         * file.
         */
        String TV_RESID_URL = "garvato://Shenqu/TV/D/resid/url";
        String GENDER_KEY = "gender";
        String QUPAI_UID_KEY = "QuPaiUid";
        String YYUID_KEY = "key_yyuid";
        String VIDEO_URL = "videoUrl";
        String DPI_KEY = "dpi";
        String EXTEND_KEY = "extend";
        String NAV_ID_KEY = "NAV_ID";
        String GROUP_TOPIC_KEY = "group_topic";
        String VIDEO_TOPIC_KEY = "video_topic";

        /**
         * The play extras share the "extra_key_play_" prefix. Readers must use these exact
         * literals, spelling included.
         */
        String PLAY_SNAPSHOT_URL_KEY = "extra_key_play_snapshort_url";
        String PLAY_ALGORITHM_TYPE_KEY = "extra_key_play_algorithmtype";
        String PLAY_FROM_KEY = "extra_key_play_from";
        String SMALL_VIDEO_LIST_KEY = "key_small_video_list_for_scroll";

        String AUTHOR_UID_KEY = "KEY_AUTHOR_UID";

        String PLAY_USER_LOGO_URL_KEY = "extra_key_play_user_logo_url";
        String PLAY_USER_LOGO_INDEX_KEY = "extra_key_play_user_logo_index";
        String PLAY_LABEL_TYPE_KEY = "extra_key_play_label_type";
        String PLAY_LABEL_NAME_KEY = "extra_key_play_label_name";
        String MODULE_BIZ_KEY = "extra_key_module_biz";
        String MODULE_TYPE_KEY = "extra_key_module_type";

        String SHENQU_MAIN_FRAGMENT_KEY = "shenqu_main_fragment";
    }

}
