/*
 * Holds fully qualified fragment and activity class names, each paired with the plugin package
 * name that contains it. Every class name here begins with its plugin name, so a rename should
 * update both constants.
 */
package com.heytap.yoli.pluginmanager.plugin_api.constants

object PluginConstants {
    // 首页信息流页
    const val HOME_PAGE_FRAGMENT_NAME = "com.heytap.yoli.plugin.maintab.ui.HomePageFragment"

    /**
     * Same string as SMALL_VIDEO_PLUGIN_NAME, so both fragments resolve to one plugin.
     */
    const val HOME_PAGE_PLUGIN_NAME = "com.heytap.yoli.plugin.maintab"

    // 小视频信息流页
    const val SMALL_VIDEO_FRAGMENT_NAME = "com.heytap.yoli.plugin.maintab.ui.SmallVideoFragment"

    const val SMALL_VIDEO_PLUGIN_NAME = "com.heytap.yoli.plugin.maintab"

    // 综艺信息流页
    const val VARIETY_FRAGMENT_NAME = "com.heytap.yoli.plugin.varietyvideo.ui.VarietyFragment"

    const val VARIETY_PLUGIN_NAME = "com.heytap.yoli.plugin.varietyvideo"

    // 我的页
    const val MINE_FRAGMENT_NAME = "com.heytap.yoli.plugin.mine.ui.mine.MineFragment"

    const val MINE_PLUGIN_NAME = "com.heytap.yoli.plugin.mine"

    // 本地视频
    const val LOCAL_VIDEO_FRAGMENT_NAME = "com.heytap.yoli.plugin.localvideo.list.ui.LocalVideosListFragment"

    const val LOCAL_VIDEO_PLUGIN_NAME = "com.heytap.yoli.plugin.localvideo"

    // 视频搜索
    const val SEARCH_VIDEO_ACT_NAME = "com.heytap.yoli.plugin.searchvideo.SearchActivity"

    /**
     * Second activity of the search plugin; both search activities share SEARCH_VIDEO_PLUGIN_NAME.
     */
    const val SEARCH_VIDEO_OPER_ACT_NAME = "com.heytap.yoli.plugin.searchvideo.HotSpotActivity"

    const val SEARCH_VIDEO_PLUGIN_NAME = "com.heytap.yoli.plugin.searchvideo"

    // 主入口
    const val MAIN_TAB_ACT_NAME = "com.heytap.yoli.plugin.maintabact.MainTabActivity"

    /**
     * Differs from the maintab plugin name only by its suffix, so a prefix check on maintab would
     * also match it.
     */
    const val MAIN_TAB_ACT_PLUGIN_NAME = "com.heytap.yoli.plugin.maintabact"
}
