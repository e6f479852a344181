/*
 * Holds string constants that tag which entry point a plugin was opened from, as the inline notes
 * list.
 */
package com.yy.mobile.plugin;

public class PluginEntrySource {
    // 插件入口来源
    public static final String GAME_POLY = "gamepoly";          //游戏综合页的入口
    public static final String MOBILE_LIVE = "mobilelive";      //游戏聚合的入口
    public static final String ENTER_ROOM = "entroom";          //进房入口
    public static final String PLUGIN_CENTER = "plugincenter";      //插件中心的入口

}
