package com.yy.mobile.sdkwrapper.player.vod.constants;

/**
 * 视图类型注解定义
 */
public @interface ViewType {
    /**
     * 普通视图
     */
    int VIEW_TYPE_NORMAL = 0;

    /**
     * 正方形视图
     */
    int VIEW_TYPE_SQUARE = 1;

    /**
     * 全屏视图
     */
    int VIEW_TYPE_FULL = 2;
}
