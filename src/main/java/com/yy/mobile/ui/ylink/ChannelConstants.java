/*
 * Holds shared constants: key names for channel parameters, one action string, origin codes and
 * small numeric strings. LiveTemplateActivity reads CHANNEL_SCREENSHOT_URL as an Intent extra, so
 * the code that writes an extra and the code that reads it must use the same constant. Every field
 * is public static final with a constant value, so Java copies the value into each class that uses
 * it, and a change only takes effect in classes that are recompiled.
 */
package com.yy.mobile.ui.ylink;

public class ChannelConstants {
    /**
     * These constants are lookup keys, not values. Renaming a key string breaks any reader that
     * looks for the old key, including data saved under it.
     */
    public static final String CHANNEL_SID = "channel_sid";
    public static final String CHANNEL_SSID = "channel_ssid";
    public static final String CHANNEL_ANCHOR_UID = "channel_anchor_uid";
    public static final String CHANNEL_TEMPLATE_ID = "channel_templateId";
    /**
     * LiveTemplateActivity.onCreate reads this with getStringExtra and passes it to
     * NewAudienceVideoViewFragment. It arrives as null when the extra is absent.
     */
    public static final String CHANNEL_SCREENSHOT_URL = "channel_screenshot_url";
    public static final String CHANNEL_TYPE = "channel_type";
    public static final String CHANNEL_MOBILE_LIVE_PATH = "channel_mobile_live_path";
    public static final String CHANNEL_MOBILE_EXTEND_INFO = "channel_mobile_extend_info";
    public static final String CHANNEL_MOBILE_QUERY = "channel_mobile_query";

    public static final String CHANNEL_STREAM_INFO = "channel_stream_info";
    public static final String USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    public static final String CHANNEL_FRAGMENT_TAG = "channel_fragment_tag";
    /**
     * This is an Intent action string rather than an extra key, and action matching compares the
     * exact text.
     */
    public static final String TO_CHANNEL_VIDEO_ACTION = "com.yy.mobile.ui.toChannelVideo";

    public static final String MAIN_FLAG = "mainflag";
    public static final String LOL_GAME = "lolgame";
    public static final String GAME_LIVE = "gamelive";
    public static final String OTHER_CHANNEL_FROM = "other_channel_from";
    public static final String NOTIFY_CHANNEL_FROM_FOREGROUND = "notify_channel_from_foreground";

    public static final String KEY_UID_MARK = "key_uid_mark";
    public static final String KEY_EVENT_ID = "key_eventid";

    public static final String CHANNEL_SHOW_NICK_NAME = "channel_show_nick_name";

    public static final String CHANNEL_OFFICIAL_PROGRAM = "channel_official_program";

    /**
     * This is an int, while the VALUE_ constants below are Strings, so INT_ONE and VALUE_1 never
     * compare equal.
     */
    public static final int INT_ONE = 1;

    public static final String CHANNEL_SECOND_VIDEO_CONTROLLER = "channel_second_video_controller";
    public static final String CHANNEL_FROM = "channel_from";
    public static final String CHANNEL_BIZ = "channel_biz";
    public static final String CHANNEL_CATEGORY = "channel_category";

    /**
     * 推荐--页面来源
     */
    public static final String RECOMMEND_SOURCE = "recommed";


    /**
     * The origin codes are kept as Strings, so they must be compared with equals, not ==.
     */
    public static final String HOT_LIVE_SOURCE = "90001";
    public static final String NEW_LIVE_SOURCE = "12004";
    public static final String FOLLOW_LIVE_SOURCE = "12008";

    public static final String RECORD_LIVE_SOURCE = "13010";
    public static final String CHAT_ROOM_SOURCE = "13002";
    public static final String PLAY_BACK_SOURCE = "90002";
    public static final String REMIND_LIVE_SOURCE = "12010";

    public static final String SHORT_VIDEO = "shortVideo";
    public static final String VALUE_18 = "18";

    public static final String TOKEN = "token";

    public static final String HOME_CLICK_DESC = "home_click_desc";


    /**
     * These are decimal digit strings, not ints. NEAR_BY_LIVE sits inside the run but holds a word
     * rather than a number.
     */
    public static final String VALUE_0 = "0";
    public static final String VALUE_1 = "1";
    public static final String VALUE_2 = "2";
    public static final String VALUE_3 = "3";
    public static final String VALUE_4 = "4";
    public static final String VALUE_5 = "5";
    public static final String NEAR_BY_LIVE = "near_by_live";
    public static final String VALUE_7 = "7";
    public static final String VALUE_8 = "8";
    public static final String VALUE_9 = "9";
    public static final String VALUE_10 = "10";
    public static final String VALUE_11 = "11";
    public static final String VALUE_12 = "12";
    public static final String VALUE_13 = "13";

    public static final String VALUE_14 = "14";
    public static final String VALUE_15 = "15";
    public static final String VALUE_16 = "16";

}
