/*
 * Contract for switching the home screen to a page named by a string key, with constant page and
 * container keys that callers pass in.
 */
package com.heytap.mid_kit.common.utils;

/**
 * 首页导航器
 */
public interface HomePageNavigator {
    /**
     * 显示首页对应的页面Key.
     */
    void showWithPageKey(String pageKey);

    void quitHomePage();

    /**
     * 页面Key定义
     */
    interface PageKeys {
        String HOMEPAGE = "homepage";
        String SMALL_VIDEO = "smallvideo";
        String LOCAL_VIDEO = "localvideo";
        String MY_ENTRY = "myentry";

    }

    /**
     * 容器Key定义
     */
    interface ContainerKeys {
        /**
         * TAB
         */
        String TAB = "tab";

        /**
         * h5
         */
        String H5 = "h5";
    }
}
