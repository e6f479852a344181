/*
 * Collects the route strings the app uses to name pages, fragments and components. Most are bare
 * paths of the form /Module/Page with no scheme, and a few are full URIs that start with the
 * garvato scheme. The class only holds constants, so changing a value changes the route for every
 * user of that constant.
 */
package com.garvato.core;

public class SchemeURL {
    /**
     * Scheme part of the full URIs. WEB_MAIN_Y_YUE is built from it, while CHANNEL_LIVE spells the
     * same scheme out literally and would not follow a change here.
     */
    public static final String SCHEME = "garvato";
    /**
     * The three entrance routes share the /Entrance prefix and differ only in their last segment.
     */
    public static final String ENTRANCE_FRAGMENT = "/Entrance/Fragment";
    public static final String MAIN_ENTEANCE = "/Entrance/MainActivity";
    public static final String ENTEANCE_REDIRECT = "/Entrance/Redirect";
    public static final String PLAY_ONE = "/PayOne/Hall";
    public static final String PLAY_ONE_REDIRECT = "/PayOne/RedirectHall";
    public static final String LOTTERY_DRAW = "/GameTemplate/LotteryDraw";
    // 我的关注页
    public static final String PERSONAL_CENTER_MY_SUBSCRIBE = "/PersonalCenter/UserCare";
    // 我的粉丝页
    public static final String PERSONAL_CENTER_MY_FANS = "/PersonalCenter/MyFans";
    // 我的反馈页
    public static final String FEED_BACK = "/PersonalCenter/Feed_Back";

    // 设置页
    public static final String PERSONAL_CENTER_SETTING = "/PersonalCenter/Setting";

    /**
     * WEB_VIEW and WEB_MAIN are bare paths; WEB_MAIN_Y_YUE below is the full-URI form of the
     * WEB_MAIN path with a url query added.
     */
    public static final String WEB_VIEW = "/Web/View";
    public static final String WEB_MAIN = "/Web/Features";
    /**
     * The target address is percent-encoded so that it travels as one url query value inside the
     * outer URI.
     */
    public static final String WEB_MAIN_Y_YUE = SCHEME + "://Web/Features?url=https%3A%2F%2Fwap.mobile.example%2Fyue";

    public static final String USER_PAGE = "/User/View";
    public static final String USER_PAGE_FRAGMENT = "/User/Fragment";
    /**
     * TEST_LIVE_SERVICE nests one segment below the TEST_LIVE path.
     */
    public static final String TEST_LIVE = "/test/live";
    public static final String TEST_LIVE_SERVICE = "/test/live/service";
    public static final String MORE_HOME_RED_PACKET = "/More/RedPacketHome";   // 更多红包首页
    public static final String HOME_RED_PACKET = "/Discovery/RedPacketHome";   // 红包中心首页
    public static final String QUIZ_LIST_HOME = "/Discovery/MissionQuizList";
    public static final String IM_PAOSAO_GROUP_CHAT = "/Im/GroupChatPaoSao";
    public static final String IM_GREETING_MSG_SETTING = "/Im/GreetingMsgSetting";
    public static final String MEDIA_TAKE_PHOTO = "/Media/TakePhoto";

    /**
     * 移动直播预览页
     */
    public static final String MOBILE_LIVE_PREVIEW = "/MobileLive/PreViewPage";

    public static final String PHOTO_PICKER_ACTIVITY = "/gallery/PhotoPickActivity";
    public static final String PHOTO_UPLOAD_PREVIEW_ACTIVITY = "/gallery/PhotoUploadPreviewActivity";
    public static final String PHOTO_DISPLAY_DISPLAY_ACTIVITY = "/common/PhotoDisplayActivity";

    /**
     * ONEPIECE
     */
    public static final String ONEPIECE_PROMOTE_FRAGMENT = "/onepiece/PromoteFragment";
    public static final String ONEPIECE_OUTDOOR_AD_FRAGMENT = "/onepiece/OutdoorAdFragment";
    public static final String ONEPIECE_USER_INFO_ACTIVIY = "/onepiece/OnepieceUserInfoActivity";
    public static final String ONEPIECE_LIVE_PROMOTE_FRAGMENT = "/onepiece/LivePromoteFragment";
    public static final String ONEPIECE_SUBSCRIBED_SHOP_FRAGMENT = "/onepiece/SubscribedShopFragment";
    public static final String ONEPIECE_LIVE_TUI_GUANG = "/onepiece/LiveTuiguangPopupComponent";

    public static final String ONEPIECE_SPREAD_ANCHOR_PRODUCT_LIST = "/onepiece/SpreadAnchorProductListComponent";


    public static final String ANCHOR_WORK_DETAIL = "/User/AnchorWork";

    /**
     * NEAR_TAB_NAME (/Nearby/HomeTab) and DISCOVER_NEAR (/Nearby/Home) are two separate routes
     * under the same prefix.
     */
    public static final String NEAR_TAB_NAME = "/Nearby/HomeTab";
    public static final String FOLLOW_TAB_NAME = "/Follow/Home";
    public static final String LIVE_TAB_NAME = "/YY5LiveIndex/Home";
    /**
     * A full URI whose scheme is written out here rather than taken from SCHEME; its path part is
     * Channel/Live.
     */
    public static final String CHANNEL_LIVE = "garvato://Channel/Live";

    public static final String ME_TAB_NAME = "/Me/Home";

    public static final String LOGIN_MAIN = "/Login/Main";
    public static final String LOGIN_PHONENUM = "/Login/PhoneNum";

    public static final String WEREWOLF_MAIN = "/WolfGame/Home";

    public static final String PREVIEW_PHOTO = "/Gallary/Preview";
    public static final String SHENQU_FOLLOW = "/Shenqu/Follower";
    /**
     * The small-video routes all sit under /TinyVideo. SMALLVIDEO_TAB_NAME has the same value as
     * BRIGHT_POINT further down.
     */
    public static final String SMALLVIDEO_ATTENTION = "/TinyVideo/Attention";
    public static final String SMALLVIDEO_CONTAINER = "/TinyVideo/Container";
    public static final String SMALLVIDEO_MERGE_TAB_NAME = "/TinyVideo/MergeTab";
    public static final String SMALLVIDEO_TAB_NAME = "/TinyVideo/Home";
    /**
     * The two queue routes nest one level deeper, under /TinyVideo/Queue, and differ only in their
     * last segment.
     */
    public static final String SMALL_VIDEO_PERSONAL_QUEUE = "/TinyVideo/Queue/Personal";
    public static final String SMALL_VIDEO_DEFAULT_QUEUE = "/TinyVideo/Queue/Default";
    public static final String SMALLVIDEO_COMMUNITY = "/TinyVideo/Shenqu";
    public static final String SMALLVIDEO_OPEN_COMMUNITY = "/TinyVideo/openShenqu";
    public static final String SMALLVIDEO_MUSIC = "/TinyVideo/Music";
    public static final String SMALLVIDEO_RECORD = "/TinyVideo/Record";
    public static final String SMALLVIDEO_TOPICGROUP = "/TinyVideo/TopicGroup";
    public static final String SMALLVIDEO_SQUARE = "/TinyVideo/Square";
    public static final String SMALLVIDEO_SAMECITY = "/TinyVideo/SameCity";

    public static final String CHAT_MESSAGE_ASSISTANT = "/Live/ChatListAssistant";

    public static final String CERTIFY_REAL_NAME = "/Certify/RealNameAuth";  //实名认证
    public static final String GAME_PLAY_ENTRY = "/AggregationPage/Game";  //聚合页的游戏通用入口
    public static final String PVP_SQUARE = "/Discovery/PvpSquare"; //竞猜广场
    public static final String PERSONAL_SETTING_ACTIVITY = "/Personal/Settings"; //设置页面
    public static final String MESSAGECENTER_MAIN = "/MessageCenter/MessageMainPage"; //我的消息
    public static final String PERSONAL_CENTER_FEEDBACK = "/PersonalCenter/Feedback";
    public static final String PERSON_SELECT_CITY = "/User/selectCity";
    public static final String PERSON_INPUT_TEXT = "/User/InputText";
    public static final String PERSON_EDIT_PROFILE = "/User/EditProfile";
    public static final String PERSONAL_CENTER_EDIT_HEAD = "/User/EditHead";
    public static final String PERSON_INTRODUCE = "/User/Introduce";
    public static final String QR_CODE_SCAN = "/Qrcode/scan";
    public static final String SELECT_COUNTRY = "/Select/Country"; // 国家选择页api

    /**
     * MOMENT
     */
    public static final String MOMENT_LIST = "/Moment/List";    //新鲜事普通首页
    /**
     * MOMENT_NEW_LIST is the MOMENT_LIST path with /NEW appended, so the two are distinct routes
     * despite their shared start.
     */
    public static final String MOMENT_NEW_LIST = "/Moment/List/NEW";
    public static final String MOMENT_PAGE = "/Moment/Page";    //新鲜事-列表页
    public static final String MOMENT_PUBLISH = "/Moment/Publish";  //频道内发图文帖
    public static final String MOMENT_DETAIL = "/Moment/Detail";    //帖子详情
    public static final String MOMENT_COMMENT_OR_REPLY = "/Moment/CommentOrReply";  //回复楼/评论楼
    public static final String MOMENT_SHARE = "/Moment/Share";  //分享
    public static final String MOMENT_VIDEO_PLAY = "/Moment/VideoPlay";    //视频播放
    public static final String MOMENT_REFER = "/Moment/Refer";

    public static final String LIVE_ENTRANCE = "/Live/Template";  //进入直播间
    public static final String GIFT_SEND = "/Gift/Send"; //送礼出口api

    /**
     * 新二级视频中间页
     */
    public static final String SECOND_VIDEO_USER_INFO_DEFAULT = "/SecondVideo/UserInfo/Default";
    /**
     * Differs from the default second-video route above in its first segment as well as its last.
     */
    public static final String SECOND_VIDEO_USER_INFO_MEIPAI = "/MeipaiSecondVideo/UserInfo/Meipai";

    public static final String FOLLOW_NOT_LIVING_DETAIL = "/Follow/NotLivingDetail";

    public static final String DISCOVER_NEAR = "/Nearby/Home";

    /**
     * Same value as SMALLVIDEO_TAB_NAME, so both constants name one route.
     */
    public static final String BRIGHT_POINT = "/TinyVideo/Home";

    /**
     * The game and recommend search routes each add one segment to the SEARCH_TAB path.
     */
    public static final String SEARCH_TAB = "/Search/Tab";
    public static final String SEARCH_TAB_GAME = "/Search/Tab/Game";
    public static final String SEARCH_TAB_RECOMMEND = "/Search/Tab/Recommend";

    /**
     * MAKEFRIENDS
     */
    public static final String MAKEFRIENDS_VOICEROOM_HOME = "/VoiceRoom/Home";
    //语音房间
    public static final String MAKEFRIENDS_VOICE_ROOM = "/MakeFriends/VoiceRoom";

    /**
     * PLUGIN
     */
    public static final String PLUGIN_BRIDGE_ENTRY = "/PluginBridge/Entry";

}
