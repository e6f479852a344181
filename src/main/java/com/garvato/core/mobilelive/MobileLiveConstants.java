/*
 * Collects string keys, route names, action names and integer codes for the mobile live feature in
 * one class with no behavior. Many top-level fields are public static but not final, so any code
 * can reassign them at runtime, and readers in other classes fetch the current value rather than
 * an inlined constant. Fields inside the nested ExtraKeys and ActivityRoutes interfaces are
 * implicitly public static final, so they stay fixed even without the final keyword. Several names
 * share values, so a value alone does not identify which name produced it.
 */
package com.garvato.core.mobilelive;

/**
 * Constants for Mobile Live.
 */
public class MobileLiveConstants {

    /**
     * Not final, unlike CLICK_TYPE_ME below, so its value can change after class loading.
     */
    public static String KEY_TYPE = "typeKey";
    //点击了我某个按钮的值
    public static final String CLICK_TYPE_ME = "click_type_me";

    /**
     * Three click state codes, 0 to 2; being final compile-time constants, they are inlined
     * wherever they are used.
     */
    public static final int CLICK_STATE_ZERO = 0;
    public static final int CLICK_STATE_ONE = 1;
    public static final int CLICK_STATE_TWO = 2;

    /**
     * Page mode codes 0 to 2, numerically the same as the click states.
     */
    public static final int PAGE_MODE_ZERO = 0;
    public static final int PAGE_MODE_ONE = 1;
    public static final int PAGE_MODE_TWO = 2;

    /**
     * Source type numbers 1 to 5; none is final, so all can be reassigned.
     */
    public static int SOURCE_TYPE_ONE = 1;
    public static int SOURCE_TYPE_TWO = 2;
    public static int SOURCE_TYPE_THREE = 3;
    public static int SOURCE_TYPE_FOUR = 4;
    public static int SOURCE_TYPE_FIVE = 5;

    /**
     * The ALT fields repeat the values 2, 3 and 5 of SOURCE_TYPE_TWO, THREE and FIVE, and this run
     * continues from 6 to 14 with no entry for 4.
     */
    public static int SOURCE_TYPE_TWO_ALT = 2;
    public static int SOURCE_TYPE_THREE_ALT = 3;
    public static int SOURCE_TYPE_FIVE_ALT = 5;
    public static int SOURCE_TYPE_SIX = 6;
    public static int SOURCE_TYPE_SEVEN = 7;
    public static int SOURCE_TYPE_EIGHT = 8;
    public static int SOURCE_TYPE_NINE = 9;
    public static int SOURCE_TYPE_TEN = 10;
    public static int SOURCE_TYPE_ELEVEN = 11;
    public static int SOURCE_TYPE_TWELVE = 12;
    public static int SOURCE_TYPE_THIRTEEN = 13;
    public static int SOURCE_TYPE_FOURTEEN = 14;

    /**
     * Level codes 0 to 3; THREE is declared apart from the others but continues the same numeric
     * run.
     */
    public static final int LEVEL_CODE_ZERO = 0;
    public static final int LEVEL_CODE_ONE = 1;
    public static final int LEVEL_CODE_TWO = 2;

    public static final int LEVEL_CODE_THREE = 3;

    /**
     * Action codes, with NONE at 0.
     */
    public static final int ACTION_CODE_NONE = 0;
    public static final int ACTION_CODE_ONE = 1;
    public static final int ACTION_CODE_TWO = 2;

    /**
     * Its string mobile_live_title_key differs from LIVE_TITLE_KEY below, whose value lacks the
     * _key suffix, so the two name separate entries.
     */
    public static final String TITLE_KEY = "mobile_live_title_key";
    public static final String WEB_URL = "yyweburl";
    /**
     * Component visibility codes run 0, 1, 2 for visible, invisible and gone; the VISIBILITY_CODE
     * fields below reuse the same three values in a different declaration order.
     */
    public static final int LIVE_COMPONENT_VISIBILITY_VISIBLE = 0;

    public static final int LIVE_COMPONENT_VISIBILITY_INVISIBLE = 1;
    public static final int LIVE_COMPONENT_VISIBILITY_GONE = 2;
    public final static int VISIBILITY_CODE_TWO = 2;
    public static final int VISIBILITY_CODE_ZERO = 0;
    public static final int VISIBILITY_CODE_ONE = 1;

    /**
     * The keys from here down are non-final strings, mostly prefixed mobile_live_;
     * REPLAY_STYLE_KEY instead starts with mobile_replay.
     */
    public static String KICKOFF_KEY = "mobile_live_kickoff";//是否被踢置手机直播
    public static String KICKOFF_BY_PRICY_KEY = "mobile_live_kickoff_by_pricy";//是否是因为马上开课而被踢下线
    public static String STYLE_KEY = "mobile_live_style";//直播风格
    public static String KICKOFF_MSG_KEY = "mobile_live_kickoff_msg";//踢置手机直播的消息
    public static String REPLAY_STYLE_KEY = "mobile_replay_live_style";//回放风格标识
    public static String LANDSCAPE_LIVE_KEY = "mobile_live_landscape";//是否是横屏直播
    public static String DESCANT_TOP_SID_KEY = "descant_top_sid";
    public static String DESCANT_SUB_SID_KEY = "descant_sub_sid";
    public static String PRAISE_NUM_KEY = "mobile_live_praisenum";//点赞数
    public static String TIME_LENGTH_KEY = "mobile_live_timelength";//开播已经持续时间了
    public static String GUEST_NUM_KEY = "mobile_live_guestnum";//直播间观众数
    public static String UID_KEY = "mobile_live_uid";//主播ID
    public static String FOLLOW_NUM_KEY = "mobile_live_guanzhunum";//关注数
    public static String PLAY_TIME_KEY = "mobile_live_play_time";//回放已经播放的时间
    public static String MOBILE_INFO_KEY = "mobile_live_mobileinfo";//MobileLiveInfo(手机直播所需要的信息)
    public static String LIVE_TITLE_KEY = "mobile_live_title";//直播标题
    public static String ERROR_MSG_KEY = "mobile_live_error_msg";//手机直播退出的错误信息标识
    public static String IS_SHOW_DIALOG_KEY = "mobile_live_is_show_dialog";//是否显示手机直播的错误提示框

    /**
     * Each key string in this block is distinct, so no two entries collide.
     */
    public static String DIALOG_ERROR_MSG_KEY = "mobile_live_dialog_error_msg";//手机直播的错误提示框错误消息提示
    public static String REPLAY_ID_KEY = "mobile_live_replay_id";//回放id
    public static String REPLAY_BG_IMG_KEY = "mobile_live_replay_bg_img";//直播回放封面背景图
    public static String REPLAY_URL_KEY = "mobile_live_replay_url";//直播回放url
    public static String REPLAY_TITLE_KEY = "mobile_live_replay_title";//直播回放标题
    public static String TYPE_TURN_KEY = "mobile_live_type_turn";//是否是翻牌模式下的手机直播
    public static String LEAVE_TYPE_KEY = "mobile_live_leave_type";//离开模式
    public static String TOP_CHANNEL_ID_KEY = "mobile_live_topchannel_id";//跳转的主频道ID
    public static String SUB_CHANNEL_ID_KEY = "mobile_live_subchannel_id";//跳转的子频道ID
    public static String START_TIME_KEY = "mobile_live_start_time";//手机直播开始的时间
    /**
     * FROMPERSONPAGE is final, unlike the keys just above.
     */
    public static final String FROMPERSONPAGE = "personpage";
    /**
     * Interface fields are implicitly public static final, so every key here is a fixed constant
     * although none is marked final.
     */
    public interface ExtraKeys{
        public static String CID = "cid";
        public static String SID = "sid";
        public static String TITLE = "title";
        public static String UID = "uid";
        public static String ANCHOR_ID_KEY = "anchorId";
        public static String TIME_LENGTH_KEY_EXTRA = "timeLength";
        public static String FROM_KEY = "fromKey";
        public static String MOBILE_LIVE_TITLE_KEY = "mobileLiveTitle";
        public static String REPLAY_ID_KEY_EXTRA = "replayId";
        public static String PLAY_URL_KEY = "playurl";
        public static String MOBILE_TYPE_KEY = "mobileType";
        public static String PROGRAM_ID_KEY = "programId";
        public static String SCREEN_SHOOT_URL_KEY = "screenShootUrl";
        public static String IS_CAMERA_FRONT_KEY = "isCameraFront";
        public static String IS_LANDSCAPE_KEY = "isLandscape";
        public static String ERROR_MSG_KEY_EXTRA = "errorMsg";
        public static String IS_GREEN_CHANNEL_KEY = "is_green_channle";
        public static String PLAY_ENTRANCE_KEY = "play_entrance";
        public static String IS_INTENT_REPLAY_KEY = "isIntentReplay";
        public static String PRAISE_NUM_KEY_EXTRA = "praiseNum";
        public static String GUANZHU_NUM_KEY = "guanzhuNum";
        public static String GUEST_NUM_KEY_EXTRA = "guestNum";
        public static String BG_IMG_URL_KEY = "bgImgurl";
        public static String IS_LIVE_TURN_KEY = "isLiveTurn";
        public static String LEAVE_TYPE_KEY_EXTRA = "LeaveType";
        public static String TID_KEY = "tid";
        public static String TIME_START_KEY = "timeStart";
        /**
         * REPLAY_PATH_KEY and REPLAY_PATH_KEY_ALT hold the same string, so they are equal and
         * interchangeable as keys.
         */
        public static String REPLAY_PATH_KEY = "toMobileLiveReplayPath";
        public static String IMG_URL_KEY = "imgUrl";
        public static String REPLAY_PATH_KEY_ALT = "toMobileLiveReplayPath";
        public static String CTYPE_KEY = "ctype";
        public static String CHANNEL_TYPE_KEY = "channelType";
        public static String IS_KICKOFF_KEY = "iskickoff";
        public static String IS_PRICY_REASON_KEY = "isPricyReason";
        public static String FROM_VALUE_KEY = "fromValue";
        public static String RESULT_CODE = "resultCode";

        /**
         * Leave codes, with ONE at 1 declared before ZERO at 0; these are also implicitly final.
         */
        public static int LEAVE_CODE_ONE = 1;
        public static int LEAVE_CODE_ZERO = 0;
    }
    /**
     * Route names kept as string identifiers; as in ExtraKeys, every field is implicitly public
     * static final, and the mixed casing in the values is part of each string.
     */
    public interface ActivityRoutes{
        public static String EMPTY_PATH = "";
        public static final String TO_SUB_CHANNEL_LINK_LIST_RESULT = "toSubChannelLinkListForResult";
        public static final String TO_MOBILE_LIVE_MULTI_MIC = "toMobileLiveMultiMicActivity";//手机直播多人连麦
        public static final String TO_MOBILE_LIVE_REPLAY_WITH_TITLE = "toMobileLiveReplayWithTitle";//携带标题的回放页
        public static final String TO_MOBILE_LIVE_WITH_CID_AND_CTYPE = "toMobileLiveWithCidAndCtype";//携带Cid和cType的直播页
        public static final String TO_CAMERA_PREVIEW_ACTIVITY = "toCameraPerviewActivity";
        public static final String  TO_TURN_TABLE_ATTACHED_ACTIVITY = "toTurnTableAttachedActivity";//翻卡挂件的直播间
        public static final String TO_MOBILE_LIVE_PRICY_LEAVE = "toMobileLivePricyLeave";//马上开课直播间跳转回放
        public static final String TO_MOBILE_LIVE_PERSONAL_REPLAY_ACTIVITY = "toMobileLivePersonalReplayActivity";
        public static final String TO_MOBILE_LIVE_PERSONAL_REPLAY_PATH = "toMobileLivePersonalReplayActivityPath";//带参数的个人回放页面
        public static final String TO_MOBILE_REPLAY_LEAVE_LANDSCAPE = "toMobileReplayLeaveWithLandscapeLive";//跳转到全屏直播间
        public static final String TO_MOBILE_LIVE_WITH_CID_OF_GUEST = "toMobileLiveWithCidOfGuest";//游客进入手机直播
        public static final String TO_SWIVEL_CHAIR_ACTIVITY = "ToSwivelChairActivity";//转椅直播间
        public static final String TO_MOBILE_LIVE_M_SHOW_ACTIVITY = "toMobileLiveMShowActivity";//M秀直播间
        public static final String TO_CHANNEL_AFTER_TICKET = "toChannelAfterTicket";//推票跳转该频道。
        public static final String TO_MOBILE_LIVE_GREEN_CHANNEL = "toMobileLiveGreenChannle";//跳转到绿色频道
    }

    /**
     * Action strings for starting screens; each is a fixed literal.
     */
    public static final String EXTRA_KEY = "KEY";
    public static final String ACTION_START_LIVE_ROOM = "START_ACTION_LIVE_ROOM";
    public static final String ACTION_START_MOBILE_LIVE = "START_ACTION_MOBILE_LIVE";
    public static final String ACTION_START_REPLAY = "START_ACTION_REPLAY";
    public static final String ACTION_START_MULTI_MIC = "START_ACTION_MULTI_MIC";
    public static final String ACTION_START_REVENUE = "START_ACTION_REVENUE";
    /**
     * This value begins with a space character, which is part of the string, so it is not equal to
     * the same text without the space.
     */
    public static final String ACTION_TURN_CHAIR = " LIVE_ACTION_TURN_CHAIR";
    public static final String GAME_SHOW_TYPE_KEY = "GAME_SHOW_TYPE";

    // 弹幕最大字数
    public static int MAX_TEXT_LENGTH = 400;
    // 聊天间隔时间
    public static int CHAT_LIMIT_SECONDS = 30;
    // 更换弹幕时间间隔
    public static int REFRESH_SECONDS = 30;
    // 最大在线人数
    public static int MAX_COUNT_LIMIT = 300;

    // 打点标识，手机游戏
    public static String MOBILELIVE_STAT_KEY = "mobilelive";
    // 打点标识，计数
    public static String COUNT_KEY = "count";

    // 虚拟用户总数，在虚拟用户查询回包的extendInfo中
    public static String VIRTUAL_USER_COUNT_KEY = "virtual_user_count";

    // 打点标识，前后置相机
    public static String CAMERA_FACING_KEY = "camera_facing";

    // 打点标识，手机游戏的直播暂停
    public static String STOP_TIME_KEY = "mobilelive_stop_time";

    //手机游戏封面背景图
    public static String COVER_IMG_URL_KEY = "mobilelive_cover_img_url";
    //手机游戏自定义封面标题
    public static String PREVIEW_COVER_TITLE_KEY = "mobilelive_preview_cover_title";
    //手机游戏封面保存时间
    public static String COVER_IMG_SAVE_TIME_KEY = "mobilelive_cover_img_save_time";

	/**
	 * START_FROM_ANCHOR_KEY and the two picture path keys are final, while the limits and stat
	 * keys just above are not.
	 */
	public static final String START_FROM_ANCHOR_KEY = "EXTRA_START_FROM_ANCHOR_PER";
    public final static String TAKE_PIC_LOCAL_PATH_KEY = "take_pic_local_path_key";
    public final static String TAKE_PIC_WEB_PATH_KEY = "take_pic_web_path_key";

    /**
     * Channel type codes 0 to 3 in a nested static class, all final.
     */
    public static class ChannelTypeCodes {
        public static final int CHANNEL_TYPE_ZERO = 0;
        public static final int CHANNEL_TYPE_ONE = 1;
        public static final int CHANNEL_TYPE_TWO = 2;

        public static final int CHANNEL_TYPE_THREE = 3;
    }


}
