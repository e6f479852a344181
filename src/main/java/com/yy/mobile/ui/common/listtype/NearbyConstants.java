/*
 * Holds shared constants: gender codes, refresh and timeout durations in milliseconds, preference
 * and cache key strings, list item type ids, request code, and filter, scope, load status and sort
 * order codes. It has no logic; the values matter only where other code compares or stores them.
 */
package com.yy.mobile.ui.common.listtype;

/**
 * 附近的人常量池
 */
public class NearbyConstants {

    /**
     * Male is 1 and female is 0, so a zero or default int value reads as female wherever these
     * codes are compared.
     */
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 0;

    /**
     * 1000 * 10 gives 10,000 ms, that is ten seconds.
     */
    public static final long NEARBY_REFRESH_INTERVAL = 1000 * 10;

    public final static String HIIDO_ENV_PREF_KEY = "HIIDO_ENV_SETTINGS_PREF_KEY";
    /**
     * Release and test env types are the distinct codes 1 and 2.
     */
    public final static int HIIDO_ENV_TYPE_RELEASE = 1;
    public final static int HIIDO_ENV_TYPE_TEST = 2;

    public final static long SECOND_MS = 1000;
    /**
     * 120 * 1000 gives 120,000 ms, two minutes.
     */
    public final static long TWO_MINUTES_MS = 120 * SECOND_MS;
    /**
     * 3 * 24 * 60 * 60 is computed as int (259,200), then widened by multiplying with the long
     * SECOND_MS, giving 259,200,000 ms for three days.
     */
    public final static long THREE_DAYS_MS = 3 * 24 * 60 * 60 * SECOND_MS;

    public static final String SHOW_KEY = "show";
    public static final String SUPER_CONTEXT_KEY = "super_context";
    /**
     * Changing any of these key strings means data filed under the old string is no longer found
     * by the new one.
     */
    public static final String NEARBY_CACHED_TIME_KEY = "share_pre_near_by_people_cached_time";
    public static final String NEARBY_CACHED_DATA_KEY = "share_pre_near_by_people_cached_data";
    public static final String NEARBY_CACHED_GENDER_KEY = "share_pre_near_by_people_cached_gender";
    public static final String NEARBY_SWITCH_KEY = "share_pre_is_show_near_by_people";
    public static final String LOGIN_SUCCEED_ACTION = "NEAR_LIVE_ON_LOGIN_SUCCEED_FROM_MOBILE_LIVE";

    // load data time out
    public static final int LOAD_TIMEOUT_MS = (int) (SECOND_MS * 2);


    // ListType
    /** 头像列表 */
    public static final int TYPE_AVATAR_LIST = 210;
    /** Banner */
    public static final int TYPE_BANNER = 220;
    /** GRID */
    public static final int TYPE_GRID = 230;
    /** 标题 */
    public static final int TYPE_TITLE = 240;
    /** Footer，例如更多之类的 */
    public static final int TYPE_FOOTER = 250;
    /** 空布局 */
    public static final int TYPE_EMPTY = 260;
    /** 头像条目 */
    public static final int TYPE_AVATAR_ITEM = 211;
    /** 名字条目 */
    public static final int TYPE_NAME_ITEM = 212;
    /** 性别条目 */
    public static final int TYPE_GENDER_ITEM = 213;
    /** 年龄条目 */
    public static final int TYPE_AGE_ITEM = 214;
    /** 加载条目 */
    public static final int TYPE_LOADING = 300;


    public static final int REQUEST_REFRESH = 1;






    // 筛选状态
    public static final int FILTER_ALL = 0;
    // 在线
    public static final int FILTER_ONLINE = 1;
    // 视频
    public static final int FILTER_VIDEO = 2;

    // 当前城市
    public static final int SCOPE_LOCAL = 0;
    // 全国
    public static final int SCOPE_GLOBAL = 1;

    /** 空闲 */
    public static final int STATUS_IDLE = 0;
    /** 加载中 */
    public static final int STATUS_LOADING = 1;
    /** 加载完成 */
    public static final int STATUS_LOADED = 2;
    /** 加载失败 */
    public static final int STATUS_ERROR = 3;

    /** 默认排序 */
    public static final int ORDER_DEFAULT = 0;

    /** 距离优先排序，按照距离优先排序 */
    public static final int ORDER_DISTANCE = 1;

    /** 活跃度优先排序，按照活跃度优先排序 */
    public static final int ORDER_ACTIVE = 2;

    /**
     * Key string for the page load time cost.
     */
    public final static String LOAD_TIMECOST_KEY = "nearby_page_load_timecost";

    /**
     * Key string for the nearby appearance setting switch.
     */
    public static final String NEAR_SWITCH_SETTING_KEY = "APPEAR_NEAR_SETTING_SWITCH";


    /**
     * Tag string for a new push token.
     */
    public static final String PUSH_TOKEN_TAG = "YY_PUSH_NEW_TOKEN_TAG";
}
