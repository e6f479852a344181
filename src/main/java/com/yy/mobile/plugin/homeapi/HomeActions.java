/*
 * Collects string keys that name home-page actions; senders and handlers match on the string
 * value, not the field name. Two values differ from their field names, TO_JS_WEB_VIEW and
 * REQUEST_SEARCH_HOT_KEY, so code comparing raw strings must use the value exactly as written.
 * Every field is a compile-time String constant, so other classes inline the value when compiled,
 * and changing one requires rebuilding those callers.
 */
package com.yy.mobile.plugin.homeapi;

public class HomeActions {

    /**
     * 进入更多直播页面
     */
    public static final String TO_LIVING_MORE_PAGE = "TO_LIVING_MORE_PAGE";

    /**
     * 进入登录界面
     */
    public static final String TO_LOGIN = "TO_LOGIN";

    public static final String TO_LOGIN_FROM = "TO_LOGIN_FROM";

    /**
     * 进入个人中心
     */
    public static final String TO_PERSON_PAGE = "TO_PERSON_PAGE";

    /**
     * 进入频道
     */
    public static final String TO_CHANNEL = "TO_CHANNEL";

    /**
     * 跳转到子导航页面
     */
    public static final String TO_SUB_NAV = "TO_SUB_NAV";

    public static final String LIVE_CORE_SEND_LIVE_UIDS = "LIVE_CORE_SEND_LIVE_UIDS";

    public static final String LIVE_PLUGIN_CORE_SEND_STATIC = "LIVE_PLUGIN_CORE_SEND_STATIC";

    /**
     * 打开JS页面
     */
    public static final String TO_JS_WEB_VIEW = "TO_JS_SUPPORTED_WEB_VIEW";

    // 全屏打开JS页面
    public static final String TO_JS_WEB_VIEW_FULLSCREEN = "TO_JS_SUPPORTED_WEB_VIEW_FULLSCREEN";

    /**
     * 请求位置
     */
    public static final String REQUEST_LOCATION = "REQUEST_LOCATION";

    // 主页key的导航
    public static final String ACTION_KEY_NAVIGATION = "ACTION_KEY_NAVIGATION";

    public static final String SEND_SLIP_PARAM = "SEND_SLIP_PARAM";

    public static final String START_SEARCH = "START_SEARCH";

    /**
     * 进入直播预览页面
     */
    public static final String TO_LIVE_PREVIEW_PAGE = "TO_LIVE_PREVIEW_PAGE";

    /**
     * 设置首页附近直播选择的位置
     */
    public static final String SET_HOME_LIVE_NEARBY_SELECTED_LOCATION = "SET_HOME_LIVE_NEARBY_SELECTED_LOCATION";

    /**
     * 请求搜索热词
     */
    public static final String REQUEST_SEARCH_HOT_KEY = "REQUST_SEARCH_HOT_KEY";
    public static final String GET_COST_STATIC_BEGIN = "GET_COST_STATIC_BEGIN";

    /**
     * 请求订阅
     */
    public static final String REQUEST_SUBSCRIBE = "REQUEST_SUBSCRIBE";

    public static final String SEND_NOTICE_REQUEST = "SEND_NOTICE_REQUEST";

    public static final String LIVING_PAGER_FRAGMENT_RESUME = "LIVING_PAGER_FRAGMENT_RESUME";

    /**
     * 按ID加载插件
     */
    public static final String LOAD_PLUGIN_BY_ID = "LOAD_PLUGIN_BY_ID";
    /**
     * 请求个人中心入口数据
     */
    public static final String REQUEST_PERSONAL_CENTER_DATA = "REQUEST_PERSONAL_CENTER_DATA";
}
