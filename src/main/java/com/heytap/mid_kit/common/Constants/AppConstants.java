/*
 * Collects shared string keys, action names, page names, statistic event IDs and small integer
 * codes that other classes use for intents, bundles, JSON fields and event reports. Every member
 * is a static field, so the class keeps no state beyond what class loading sets. Java copies each
 * final String or int field with a literal value into every class that uses it, so changing one
 * means rebuilding those classes. Several names share one value, and code that matches on the
 * string treats them as the same key.
 */
package com.heytap.mid_kit.common.Constants;

import android.os.Build;

public class AppConstants {

    /**
     * The action names from here through showTransmitDialogAction are plain strings that the
     * receiving code compares as literals, so renaming a value changes routing on both sides.
     */
    public static final String jumpPocketboyAction = "jumpPocketboyActivity";
    public static final String jumpToPocketboyActivity2Action = "jumpToPocketboyActivity2";
    public static final String jumpToMorePageAction = "jumpToMorePageActivity";
    public static final String jumpToHotSpotAction = "jumpToHotSpotActivity";
    public static final String jumpToHistoryAction = "jumpToHistoryActivity";
    public static final String jumpToCollectAction = "jumpToCollectActivity";
    public static final String jumpToInformationAction = "jumpToInformationActivity";
    public static final String jumpToSettingAction = "jumpToSettingActivity";
    public static final String jumpToReportAction = "jumpToReportActivity";
    public static final String showTransmitDialogAction = "showTransmitDialog";

    public static final String showMcsTestDialogAction = "showMCSTestDialog";

    /**
     * Each event name is the text VideoModeStatUtils, an underscore and a report name, so all six
     * share one prefix.
     */
    public static final String reportStartPlayEvent = "VideoModeStatUtils_reportStartPlay";
    public static final String reportPausePlayEvent = "VideoModeStatUtils_reportPausePlay";
    public static final String reportVideoLogErrorEvent = "VideoModeStatUtils_reportVideoLogError";
    public static final String reportPlayResultEvent = "VideoModeStatUtils_reportPlayResult";
    public static final String reportPlayErrorEvent = "VideoModeStatUtils_reportPlayError";
    public static final String reportPlayTimeEvent = "VideoModeStatUtils_reportPlayTime";

    /**
     * Follows the same prefix, underscore and name pattern as the report events, with
     * VideoAdvertTools as the prefix.
     */
    public static final String requestOpenDetailEvent = "VideoAdvertTools_requestOpenDetail";
    public static final String dataKey = "data";
    /**
     * Holds the same string as POSITION further down, so either name reads and writes the same
     * bundle entry.
     */
    public static final String positionKey = "position";
    public static final String cometypeKey = "cometype";
    public static final String videoInfoListKey = "video_info_list";
    public static final String interfaceKey = "interface";
    /**
     * Same value as commentTypeKey, so both names address one entry.
     */
    public static final String commentKey = "comment";
    public static final String sourcePageInfoKey = "source_pageinfo";
    public static final String categoryNameKey = "category_name";
    public static final String fromMcsBridgeKey = "from_mcs_bridge";
    public static final String oldPushKey = "oldpush";



    //deeplink
    public static final String sourceKey = "source";
    public static final String isAdKey = "is_ad";
    public static final String isH5TabKey = "is_h5_tab";
    public static final String supportDarkKey = "support_dark";
    public static final String supportWebextKey = "support_webext";
    /**
     * This key and the push and deep-link keys up to backUrlKey repeat values that DeepLinkKeys
     * declares as separate constants, so a change in one class leaves the other untouched.
     */
    public static final String fromWebDeepLinkKey = "from_web_deepLink";
    public static final String pushDataKey = "pushData";
    public static final String fromAppPushKey = "from_app_push";
    public static final String fromDeepLinkKey = "from_deep_link";
    public static final int code1010 = 1010;
    public static final String typeTagKey = "typeTag";
    public static final String guideKey = "guide";
    public static final String fromPushKey = "fromPush";
    public static final String backUrlKey = "back_url";
    /**
     * Unlike the literals around it, this reads Build.BRAND once when the class initializes, so it
     * is not copied into callers and holds the device brand for the life of the process.
     */
    public static final String deviceBrand = Build.BRAND;

    public static final String playbackDetailActivityName = "PlaybackDetailActivityN";
    public static final String htmlDetailActivityName = "HtmlDetailActivityN";
    public static final String htmlDetailActivityFromAdName = "HtmlDetailActivityN_from_AD";

    public static final String jumpToSmallAction = "jumpToSmallActivity";
    public static final String jumpToLocalVideosAction = "jumpToLocalVideosList";
    public static final String jumpToSearchAction = "jumpToSearchActivity";

    public static final String jumpToAlbumAction = "jumpToAlbumActivity";
    public static final String jumpToTopicAction = "jumpToTopicActivity";
    public static final String jumpToDetailVarietyAction = "jumpToDetailVarietyActivity";

    public static final String jumpToPublisherHomeAction = "jumpToPublisherHomeActivity";
    public static final String jumpToSetPwdAction = "jumpToSetPwdActivity";
    public static final String jumpToUserPrivacyAction = "jumpToUserPrivacyActivity";
    public static final String jumpToPatchAdFullScreenAction = "jumpToPatchAdFullScreenActivity";
    public static final String jumpToAwardHtmlAction = "jumpToAwardHtmlActivity";

    public static final int delayMs = 500;
    public static final String fullscreenShareKey = "fullscreenshare";
    public static final String transmitKey = "transmit";
    public static final String topicAlbumKey = "topic_album";
    public static final String noInterestKey = "no_interest";

    /**
     * These six ints are simply 1 to 6; nothing in this class links them to named cases, so their
     * meaning lives wholly in the code that compares them.
     */
    public static final int enumValue1 = 1;
    public static final int enumValue2 = 2;
    public static final int enumValue3 = 3;
    public static final int enumValue4 = 4;
    public static final int enumValue5 = 5;
    public static final int enumValue6 = 6;
    public static final String topicAlbumInfoKey = "topic_album_info";

    //统计
    public static final String pocketBoyShareKey = "pocket_boy_share";

    // event statistic
    public static final String statEvent20180031Id = "20180031";
    /**
     * Event IDs are kept as digit strings rather than ints, so comparisons need equals, and their
     * order here does not follow numeric order: 20180158 sits between 20180031 and 20180032.
     */
    public static final String statEvent20180158Id = "20180158";

    public static final String statEvent20180032Id = "20180032";
    public static final String statEvent20180033Id = "20180033";

    public static final String statEvent20180034Id = "20180034";
    public static final String statEvent20180035Id = "20180035";

    public static final String statEvent20180154Id = "20180154";
    public static final String statEvent20180155Id = "20180155";

    public static final String statEvent20180156Id = "20180156";
    public static final String statEvent20180157Id = "20180157";

    public static final String statEvent20180163Id = "20180163";
    public static final String statEvent20180164Id = "20180164";
    public static final String statEvent20180165Id = "20180165";

    public static final String enterFromKey = "enter_from";
    public static final String listEntranceKey = "list_entrance";
    public static final String shortVideoDetailPageName = "ShortVideoDetailPage";
    public static final String noticeCommentPageName = "NoticeCommentPage";

    public static final String varietyBannerName = "VarietyBanner";
    public static final String varietyItemName = "VarietyItem";
    public static final String listBannerName = "ListBanner";

    // jump param
    public static final String urlKey = "url";
    public static final String extensionKey = "extension";
    public static final String playbackModeKey = "playback_mode";
    public static final String fromKey = "from";
    public static final String videoInfoKey = "video_info";
    public static final String isPlayingKey = "isplaying";
    /**
     * Named for a comment type, yet it holds the same "comment" string as commentKey.
     */
    public static final String commentTypeKey = "comment";
    public static final String pushKey = "push";
    public static final String visibleKey = "visible";
    /**
     * Lowercase groupid here, while groupIdCamelKey below uses groupId; the strings differ, so
     * readers that use different names look up different fields.
     */
    public static final String groupIdKey = "groupid";
    public static final String inverseKey = "inverse";

    public static final String openTypeFromMainPageKey = "open_type_from_main_page";
    public static final String isErrorKey = "iserror";
    /**
     * Camel-case playPosition differs in case from PlayStateConstants.playPositionKey, which is
     * PlayPosition, so the two never match as keys.
     */
    public static final String playTimeKey = "playTime";
    public static final String playPositionKey = "playPosition";
    public static final String isOpenCommentKey = "isOpenComment";

    /**
     * The go_tab_key and dark-word keys keep the _key suffix inside their values, so the stored
     * key text is go_tab_key, not go_tab.
     */
    public static final String goTabKey = "go_tab_key";
    public static final String darkWordKey = "dark_word_key";


    public static final String darkTransparentKey = "dark_transparent_key";
    public static final String emptyDarkWordKey = "empty_dark_word_key";
    public static final String darkWordEntranceKey = "dark_word_entrance_key";



    // json param
    public static final String classifyIdKey = "classifyId";
    public static final String groupIdCamelKey = "groupId";
    public static final String titleKey = "title";
    /**
     * Same id string as idKey and DeepLinkKeys.idKey.
     */
    public static final String jsonIdKey = "id";
    public static final String seniorNameKey = "seniorName";


    public static final String videoTypeKey = "videoType";
    public static final String nameKey = "name";
    public static final String dateKey = "date";

    /**
     * Duplicates videoTypeKey exactly, so either name reads the same JSON field.
     */
    public static final String videoTypeAltKey = "videoType";

    public static final String pocketboyName = "pocketboy";

    public static final String accuseArgKey = "accuseArg";
    public static final String flagUserPrivacyKey = "flag_user_privacy";
    /**
     * Pairs with leftSearchEntranceKey at the end of the class as the two search-entry keys.
     */
    public static final String rightSearchEntranceKey = "right_search_entrance";

    public static final String pluginKey = "plugin";
    /**
     * Third name for the url string, alongside urlKey and KEY_URL.
     */
    public static final String urlAltKey = "url";

    public static final String  statEvent20180170Id  = "20180170";
    public static final String statEvent20180171Id = "20180171";

    /**
     * code49 and code49Alt both hold 49, and code48 and code48Alt both hold 48, so one switch
     * cannot list both names of a pair as separate cases.
     */
    public static final int code49 = 49;
    public static final int code48 = 48;
    private static final int code1000 = 1000;
    public static final int code49Alt = 49;
    public static final int code48Alt = 48;

    public static final String shortVideoName = "shortVideo";
    public static final String smallVideoName = "smallVideo";
    public static final String youaiName = "youai";
    public static final String channelListName = "channelList";
    public static final String albumListName = "albumList";
    public static final String topicListName = "topicList";
    public static final String relatedPageName = "relatedPage";
    /**
     * Equal to pushKey, but named as a type value rather than a bundle key.
     */
    public static final String pushTypeName = "push";
    public static final String albumName = "album";
    public static final String topicName = "topic";

    //横竖屏播放
    public static final String portraitName = "portrait";
    /**
     * Paired with portraitName as the two orientation strings defined here.
     */
    public static final String landscapeName = "landscape";

    public static final String settingIdKey = "setting_id";

    public static final String appUidKey = "app_uid";

    /**
     * Upper-case CLEAR, unlike the camel-case action names above, so a case-sensitive comparison
     * with clear fails.
     */
    public static final String clearAction = "CLEAR";

    public static final String requestFromKey = "request_from";
    public static final String openUrlKey = "open_url";
    /**
     * A category code kept as the string 10002, so it is compared with equals rather than as a
     * number.
     */
    public static final String category = "10002";

    /**
     * Equal to topicName, so either constant matches the same topic value.
     */
    public static final String topicTypeValue = "topic";
    public static final String searchTypeValue = "search";

    public static final String idKey = "id";


    public static final int MIN_REFRESH_TIME = 300;
    public static final String KEY_CHANNEL_ID = "channel_id";
    public static final String KEY_DATA_URI = "uri_data";

    public static final String LAUNCHER_BY_PUSH = "launcher_by_push";
    /**
     * Holds 1000, the same value as the private code1000, which only this class can read.
     */
    public static final int REQUEST_CODE = 1000;

    public static final String APP_PACKAGE = "app_package";

    public static final String EXTRA_CHANNEL_ID = "android.intent.extra.CHANNEL_ID";;
    /**
     * Same text as the platform's Settings.EXTRA_APP_PACKAGE extra name.
     */
    public static final String EXTRA_APP_PACKAGE = "android.provider.extra.APP_PACKAGE";

    public static final String MESSAGE = "message_id";
    public static final String POSITION = "position";
    public static final String KEY_TITLE = "ad_title";

    public static final String KEY_URL = "url";

    public static final String KEY_AD_ID = "ad_id";
    public static final String ALBUM = "album";

    public static final String COME_FROM_KEY = "come_from";
    public static final String PAGEID = "pageid";
    public static final String KEY_TAB_INFO = "tabInfoOperator";
    /**
     * Uses tab_id with an underscore, while DeepLinkKeys.KEY_TAB_ID uses tabId, so the two are
     * different keys despite sharing a name.
     */
    public static final String KEY_TAB_ID = "tab_id";

    /** 左上角搜索入口的key */
    public static final String leftSearchEntranceKey = "left_search_entrance";

}
