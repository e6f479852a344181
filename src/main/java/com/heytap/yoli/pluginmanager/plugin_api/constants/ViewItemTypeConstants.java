/*
 * Integer codes for the cell styles of the home list. Feed cells use 0 to 14 and small-video cells
 * use 100 to 103, and the gap between the two ranges keeps them apart. Several codes carry short
 * notes naming their style.
 */
package com.heytap.yoli.pluginmanager.plugin_api.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description：首页列表里面，Cell不同的样式
 *
 */
public class ViewItemTypeConstants {
    public static final int DEFAULT_VIEW_ITEM = 0;
    public static final int VIDEO_VIEW_ITEM = 1;
    public static final int ADV_VIEW_ITEM_1 = 2;
    public static final int SOWING_BANNER_VIEW_ITEM = 3;
    public static final int ANNOUNCEMENT_VIEW = 4;     // 公告
    public static final int VIDEO_ADVERT = 5;   // 视频广告
    public static final int ICON_GROUP = 6; // 应用icon
    public static final int LIVE_ROOM = 7;
    public static final int SKY_FALL = 8;
    public static final int LONG_VIDEO_POSTER_VIEW = 9;
    public static final int SLIDE_TOPIC_STYLE_LIST_VIEW = 10; // 专题
    public static final int SMALL_VIDEO_GROUP = 11; // 短视频三联
    public static final int OPERATION_HORIZONTAL_SWIPE_LIST_VIEW = 12;   // 横向滑动列表
    public static final int SMALL_VIDEO_BIG_GROUP = 13; // 短视频三联大布局
    public static final int LIVE_VIDEO_GROUP = 14;
    public static final int SMALL_VIDEO_VIEW_ITEM = 100;
    public static final int SMALL_AD_VIEW_ITEM = 101;   // 小视频类型的普通中插广告
    public static final int SMALL_AD_VIDEO_HORIZONAL_VIEW_ITEM = 102;
    public static final int SMALL_AD_VIDEO_VERTICAL_VIEW_ITEM = 103;

    /**
     * With SOURCE retention and no members, this annotation is dropped at compile time and does
     * not by itself limit which ints are accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewItemType {
    }

}
