package com.heytap.yolilivetab.home_list.stat

/**
 * 直播模块统计常量类
 */
class StatConstants {

    /**
     * 统计分类ID定义
     */
    object CategoryIds {
        /**
         * This has the same value as the CATEGORY used by LiveListStatistics.
         */
        const val CATEGORY_LIST = "10051"          // 统计分类：直播 - 列表
        const val CATEGORY_BANNER = "10052"        // 统计分类：直播 - Banner
        const val CATEGORY_PLAYER = "10053"        // 统计分类：直播 - 播放器
        const val CATEGORY_SUBSCRIBE = "10054"     // 统计分类：直播 - 订阅列表
        /**
         * Both of the next constants share 10051 with CATEGORY_LIST, so comparing ids cannot tell
         * the three apart.
         */
        const val CATEGORY_LIST_ALT = "10051"      // 同列表
        const val CATEGORY_LIST_EXTRA = "10051"    // 同列表
        /**
         * This has the same value as PageIds.PAGE_FIFTH but is used as a category id.
         */
        const val CATEGORY_LIVE_ROOM = "10005"     // 分类ID 10005 直播间
    }

    /**
     * 页面ID定义
     */
    object PageIds {
        /**
         * This is the page id that getPageID gives for "tab_idx", and the PAGE_ID used by
         * PlayStatistics.
         */
        const val PAGE_HOME = "10001"              // 统计页面ID：直播 - 首页
        const val PAGE_SECOND = "10002"
        const val PAGE_THIRD = "10003"             // 直播间列表
        const val PAGE_FOURTH = "10004"            // 直播间
        const val PAGE_FIFTH = "10005"             // 全屏直播间
    }
}
