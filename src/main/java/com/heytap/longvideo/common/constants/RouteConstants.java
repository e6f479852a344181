/*
 * Groups route paths and the extra keys used with them into nested holder classes of string
 * constants.
 */
package com.heytap.longvideo.common.constants;

/**
 * 【路由路径常量】
 */
public class RouteConstants {

    /**
     * Path常量
     */
    public static class PathKeys {
        /**
         * 播放历史
         */
        public static final String HISTORY = "/yoli/history";
        /**
         * 打开WebView
         */
        public static final String H5 = "/yoli/h5";
        /**
         * 全网搜 SearchActivity
         */
        public static final String SEARCH = "/yoli/search";
    }


    /**
     * 暗黑模式 常量值
     */
    public static class DarkKeys {

        /**
         * 由浏览器点击进入，"1"是浏览器
         */
        public static final String FROM = "from";
        /**
         * 是否是暗黑模式
         */
        public static final String DARK_WORDS = "darkWords";
        /**
         * 是否是透明状态栏
         */
        public static final String TRANSPARENT = "transparent";
        /**
         * 浏览器运营文案入口信息：eg {"level1title":"10000","level1content": "待续模式"}
         */
        public static final String DARKWORD_ENTRANCE_INFO =
                "darkwordEntranceInfo";

    }

    /**
     * 底部导航栏 Tab 枚举
     */
    public static class TabKeys {
        /**
         * Tab值: main_tab_home
         */
        public static final String TAB = "tab";
    }

    /**
     * Holds the single extra key "url" for passing a URL.
     */
    public static class UrlKeys {
        /**
         * Key differs from ParamKeys.LINK_VALUE ("linkValue"), so a value put under one is not
         * found under the other.
         */
        public static final String URL = "url";
    }
}
