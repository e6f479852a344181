/*
 * String constants shared by the channel navigation code: fragment tag names, the label-list route
 * and the tab ids.
 */
package com.garvato.core;

public class LivingNavConstants {

    /**
     * 频道子导航Fragment
     */
    public static final String LIVING_SUB_NAV_FRAGMENT = "LivingSubNavFragment";

    /**
     * 频道子导航Fragment（独立）
     */
    public static final String LIVING_SUB_NAV_FRAGMENT_ALONE = "LivingSubNavFragmentAlone";

    /**
     * 子导航首页
     */
    public static final String SUB_NAV_HOME_FRAGMENT = "SubNavHomeFragment";

    /**
     * 频道更多页Fragment
     */
    public static final String LIVING_MORE_PAGE_FRAGMENT = "LivingMorePageFragment";

    /**
     * 频道标签页Fragment
     */
    public static final String LIVING_LABEL_PAGE_FRAGMENT = "LivingLabelPageFragment";

    /**
     * 关注直播Fragment
     */
    public static final String FOLLOW_LIVE_FRAGMENT = "FollowLiveFragment";

    /**
     * Like the other fragment tags, its value is its own name in camel case.
     */
    public static final String NAV_PAGE_FRAGMENT = "NavPageFragment";

    /**
     * 标签列表uri
     */
    public static final String LABEL_LIST_URI = "garvato://YY5LiveIndex/labelList";

    /*
     * 各个tab的id
     */
    public static final String TAB_0 = "0";
    /**
     * Tab ids are digits held as strings, TAB_0 through TAB_8, so compare them with equals rather
     * than ==.
     */
    public static final String TAB_1 = "1";
    public static final String TAB_2 = "2";
    public static final String TAB_3 = "3";
    public static final String TAB_4 = "4";
    public static final String TAB_5 = "5";
    public static final String TAB_6 = "6";
    public static final String TAB_7 = "7";
    public static final String TAB_8 = "8";

    /**
     * 首页频道的Tag
     */
    public static final String LIVING_HOME_FRAGMENT = "LivingHomeFragment";
}
