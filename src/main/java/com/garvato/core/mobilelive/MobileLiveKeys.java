/*
 * Central table of string keys and int codes shared across the mobile-live code: storage keys,
 * extra names, action strings, route paths, and small numbered groups such as modes, statuses,
 * stages and actions. Senders and readers match on the exact text, so callers should use these
 * names rather than literals. Top-level fields declared without final are ordinary mutable
 * statics. Every field inside the ExtraKeys and Routes interfaces is implicitly public static
 * final.
 */
package com.garvato.core.mobilelive;

public class MobileLiveKeys {

    /**
     * Declared without final, so these are not compile-time constants: they cannot serve as switch
     * case labels, and every read returns whatever value the field holds at that moment.
     */
    public static String MOBILE_LIVE_KEY = "mobilelive";
    public static String COUNT_KEY = "count";
    public static String CAMERA_FACING_KEY = "camera_facing";
    public static String STOP_TIME_KEY = "mobilelive_stop_time";
    public static String COVER_IMG_URL_KEY = "mobilelive_cover_img_url";
    public static String PREVIEW_COVER_TITLE_KEY = "mobilelive_preview_cover_title";
    public static String COVER_IMG_SAVE_TIME_KEY = "mobilelive_cover_img_save_time";

    /**
     * These two are final and equal LEVEL_ONE_C and LEVEL_TWO_C, which are declared further down
     * without final.
     */
    public static final int LEVEL_ONE_B = 1;
    public static final int LEVEL_TWO_B = 2;
    public static String KEY_TYPE = "typeKey";
    /**
     * The four int settings below are mutable statics with no unit stated. DEFAULT_FPS and
     * DEFAULT_FRAME_RATE both hold 30 but are separate fields, so changing one leaves the other
     * untouched.
     */
    public static int MAX_PREVIEW_WIDTH = 400;
    public static int DEFAULT_FPS = 30;
    public static int DEFAULT_FRAME_RATE = 30;
    public static int MAX_BITRATE = 300;

    /**
     * MODE_, STATUS_, STAGE_ and ACTION_ each number their members from zero, so an int field left
     * at its default matches the zero member of each group.
     */
    public final static int MODE_DEFAULT = 0;
    public final static int MODE_PORTRAIT = 1;
    public final static int MODE_LANDSCAPE = 2;

    public final static int STATUS_IDLE = 0;
    public final static int STATUS_LIVING = 1;
    public final static int STATUS_ENDED = 2;

    public final static int STAGE_NONE = 0;
    public final static int STAGE_FIRST = 1;
    public final static int STAGE_SECOND = 2;

    public final static int ACTION_NONE = 0;
    public final static int ACTION_FIRST = 1;
    public final static int ACTION_SECOND = 2;
    public final static int ACTION_THIRD = 3;

    /**
     * Nested holder for one more zero-based series; its members are reached as
     * MobileLiveKeys.MobileLiveKinds.KIND_A_ZERO and so on.
     */
    public static class MobileLiveKinds {
        public final static int KIND_A_ZERO = 0;
        public final static int KIND_A_ONE = 1;
        public final static int KIND_A_TWO = 2;
        public final static int KIND_A_THREE = 3;
    }

    // Key & Value constants.
    public static String KICKOFF_KEY = "mobile_live_kickoff";
    public static String STYLE_KEY = "mobile_live_style";
    public static String KICKOFF_MSG_KEY = "mobile_live_kickoff_msg";
    public static String REPLAY_STYLE_KEY = "mobile_replay_live_style";

    public static String PRAISE_NUM_KEY = "mobile_live_praisenum";
    public static String TIME_LENGTH_KEY = "mobile_live_timelength";
    public static String GUEST_NUM_KEY = "mobile_live_guestnum";
    public static String UID_KEY = "mobile_live_uid";
    public static String FOLLOW_NUM_KEY = "mobile_live_guanzhunum";
    public static String PLAY_TIME_KEY = "mobile_live_play_time";
    public static String MOBILE_INFO_KEY = "mobile_live_mobileinfo";
    public static String MOBILE_TITLE_KEY = "mobile_live_title";
    public static String ERROR_MSG_KEY = "mobile_live_error_msg";
    public static String SHOW_DIALOG_KEY = "mobile_live_is_show_dialog";
    public static String DIALOG_ERROR_MSG_KEY = "mobile_live_dialog_error_msg";
    public static String REPLAY_ID_KEY = "mobile_live_replay_id";
    public static String REPLAY_BG_IMG_KEY = "mobile_live_replay_bg_img";
    public static String REPLAY_URL_KEY = "mobile_live_replay_url";
    public static String REPLAY_TITLE_KEY = "mobile_live_replay_title";
    public static String TYPE_TURN_KEY = "mobile_live_type_turn";
    public static String LEAVE_TYPE_KEY = "mobile_live_leave_type";
    public static String TOP_CHANNEL_ID_KEY = "mobile_live_topchannel_id";
    public static String SUB_CHANNEL_ID_KEY = "mobile_live_subchannel_id";
    public static String START_TIME_KEY = "mobile_live_start_time";
    public static String LANDSCAPE_KEY = "mobile_live_landscape";
    public static String DESCANT_TOP_SID_KEY = "descant_top_sid";
    public static String DESCANT_SUB_SID_KEY = "descant_sub_sid";
    public static String KICKOFF_BY_PRICY_KEY = "mobile_live_kickoff_by_pricy";

    /**
     * Unlike the mutable keys above, these are static final String constants, so the compiler
     * inlines their values into any class that refers to them.
     */
    public static final String EXTRA_KEY = "KEY";
    public static final String EXTRA_START_FROM_ANCHOR_PER = "EXTRA_START_FROM_ANCHOR_PER";
    public static final String TAKE_PIC_LOCAL_PATH_KEY = "take_pic_local_path_key";
    public static final String TAKE_PIC_WEB_PATH_KEY = "take_pic_web_path_key";
    public static final String ACTION_LIVE_ROOM = "START_ACTION_LIVE_ROOM";
    public static final String ACTION_MOBILE_LIVE = "START_ACTION_MOBILE_LIVE";
    public static final String ACTION_REPLAY = "START_ACTION_REPLAY";
    public static final String ACTION_MULTI_MIC = "START_ACTION_MULTI_MIC";
    public static final String ACTION_REVENUE = "START_ACTION_REVENUE";
    /**
     * Unlike the other action strings, this value begins with a space and uses a LIVE_ prefix;
     * equality checks compare that exact text, space included.
     */
    public static final String ACTION_TURN_CHAIR = " LIVE_ACTION_TURN_CHAIR";

    public static final String GAME_SHOW_TYPE_KEY = "GAME_SHOW_TYPE";
    public static final String WEB_URL = "yyweburl";
    public static final String FROMPERSONPAGE = "personpage";
    public static final String TITLE_KEY = "mobile_live_title_key";

    /**
     * The LEVEL_ series runs from 1 to 5 and the CODE_ series from 2 to 14 with no four. All of
     * them are non-final except CODE_ZERO.
     */
    public static int LEVEL_ONE_C = 1;
    public static int LEVEL_TWO_C = 2;
    public static int LEVEL_THREE = 3;
    public static int LEVEL_FOUR_B = 4;
    public static int LEVEL_FIVE = 5;
    public static int CODE_TWO = 2;
    public static int CODE_THREE = 3;
    public static int CODE_FIVE = 5;
    public static int CODE_SIX = 6;
    public static int CODE_SEVEN = 7;
    public static int CODE_EIGHT = 8;
    public static int CODE_NINE = 9;
    public static int CODE_TEN = 10;
    public static int CODE_ELEVEN = 11;
    public static int CODE_TWELVE = 12;
    public static int CODE_THIRTEEN = 13;
    public static int CODE_FOURTEEN = 14;
    public static final int CODE_ZERO = 0;
    public static final String CLICK_TYPE_ME_KEY = "click_type_me";
    /**
     * These visibility codes are 0, 1 and 2, while Android's View.VISIBLE, INVISIBLE and GONE are
     * 0, 4 and 8. Only the visible value can be passed to setVisibility without mapping.
     */
    public static final int LIVE_COMPONENT_VISIBILITY_VISIBLE = 0;
    public static final int LIVE_COMPONENT_VISIBILITY_INVISIBLE = 1;
    public static final int LIVE_COMPONENT_VISIBILITY_GONE = 2;


    /**
     * Fields in an interface are implicitly public static final, so every key here is a constant
     * even where final is not written.
     */
    public interface ExtraKeys {
        public static String RESULT_CODE = "resultCode";
        public static String SID = "sid";
        public static String TITLE = "title";
        public static String UID = "uid";
        public static String ANCHOR_ID = "anchorId";
        public static String FROM_KEY = "fromKey";
        public static String CID = "cid";
        public static String MOBILE_LIVE_TITLE = "mobileLiveTitle";
        public static String REPLAY_ID_PARAM = "replayId";
        public static String PLAY_URL = "playurl";
        public static String IS_PRICY_REASON = "isPricyReason";
        public static String FROM_VALUE = "fromValue";

        public static String MOBILE_TYPE = "mobileType";
        public static String PROGRAM_ID = "programId";
        public static String SCREEN_SHOOT_URL = "screenShootUrl";
        public static String IS_CAMERA_FRONT = "isCameraFront";

        public static String IS_LANDSCAPE = "isLandscape";
        public static String ERROR_MSG = "errorMsg";

        public static String IS_GREEN_CHANNEL = "is_green_channle";
        public static String PLAY_ENTRANCE = "play_entrance";
        public static String IS_INTENT_REPLAY = "isIntentReplay";
        /**
         * 点赞 人数
         */
        public static String PRAISE_NUM = "praiseNum";
        /**
         * 观看 人数
         */
        public static String GUEST_NUM = "guestNum";
        /**
         * 关注 人数
         */
        public static String GUANZHU_NUM = "guanzhuNum";
        /**
         * 持续 时间
         */
        public static String TIME_LENGTH = "timeLength";
        /**
         * Two int flags, zero and one, sit among the string keys; like the rest of this interface,
         * they are constants.
         */
        int FLAG_ZERO_B = 0;
        int FLAG_ONE_B = 1;
        String BG_IMG_URL = "bgImgurl";
        String IS_LIVE_TURN = "isLiveTurn";
        String LEAVE_TYPE = "LeaveType";
        String TID = "tid";
        String TIME_START = "timeStart";
        /**
         * REPLAY_PATH_KEY and REPLAY_PATH_EXTRA hold the same text, so a value stored under one is
         * found under the other.
         */
        String REPLAY_PATH_KEY = "toMobileLiveReplayPath";
        String IMG_URL = "imgUrl";
        String REPLAY_PATH_EXTRA = "toMobileLiveReplayPath";
        /**
         * 直播类型
         */
        String CTYPE = "ctype";

        String CHANNEL_TYPE = "channelType";

        String IS_KICKOFF = "iskickoff";
    }


    /**
     * Path strings that are compared by exact text wherever they are used; the explicit public
     * static final only restates what an interface field already is.
     */
    public interface Routes {
        public static final String EMPTY_PATH = "";


        public static final String TO_REPLAY_LEAVE_LANDSCAPE_PATH = "toMobileReplayLeaveWithLandscapeLive";
        public static final String TO_LIVE_WITH_CID_GUEST_PATH = "toMobileLiveWithCidOfGuest";


        public static final String TO_TURN_TABLE_PATH = "toTurnTableAttachedActivity";

        public static final String TO_SWIVEL_CHAIR_PATH = "ToSwivelChairActivity";

        public static final String TO_MULTI_MIC_PATH = "toMobileLiveMultiMicActivity";

        public static final String TO_CAMERA_PREVIEW_PATH = "toCameraPerviewActivity";

        public static final String TO_REPLAY_WITH_TITLE_PATH = "toMobileLiveReplayWithTitle";

        public static final String TO_MSHOW_PATH = "toMobileLiveMShowActivity";

        public static final String TO_CHANNEL_AFTER_TICKET_PATH = "toChannelAfterTicket";

        public static final String TO_GREEN_CHANNEL_PATH = "toMobileLiveGreenChannle";

        public static final String TO_LIVE_WITH_CID_CTYPE_PATH = "toMobileLiveWithCidAndCtype";
        public static final String TO_SUB_CHANNEL_LINK_LIST_PATH = "toSubChannelLinkListForResult";

        public static final String TO_PERSONAL_REPLAY_PATH = "toMobileLivePersonalReplayActivity";
        /**
         * The text of this path begins with the whole of TO_PERSONAL_REPLAY_PATH, so a startsWith
         * test for the shorter path also matches this one.
         */
        public static final String TO_PERSONAL_REPLAY_FILE_PATH = "toMobileLivePersonalReplayActivityPath";
        public static final String TO_PRICY_LEAVE_PATH = "toMobileLivePricyLeave";

    }

}
