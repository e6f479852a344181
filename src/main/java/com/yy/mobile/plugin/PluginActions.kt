/*
 * Holds four action-name constants for plugins and builds maps from each base action name to the
 * action name that should be used.
 */
package com.yy.mobile.plugin

import kotlin.jvm.JvmStatic

object PluginActions {
    /**
     * 启动插件指令
     */
    const val START = "PLUGINCNETER_PLUGIN_START"

    /**
     * 插件展示的指令
     */
    const val VIEW = "ACTION_PLUGIN_VIEW"

    /**
     * 插件数据更新指令
     */
    const val PAYLOAD_INFO = "PLUGINCNETER_PAYLOAD_INFO"

    /**
     * 关闭指令
     */
    const val CLOSE = "PLUGINCENTER_PLUGIN_CLOSE"

    /**
     * Maps every action to itself, with no plugin suffix.
     */
    @JvmStatic
    fun defaultActionMap(): Map<String, String> {
        return mapOf(
                PluginActions.START to PluginActions.START,
                PluginActions.VIEW to PluginActions.VIEW,
                PluginActions.PAYLOAD_INFO to PluginActions.PAYLOAD_INFO,
                PluginActions.CLOSE to PluginActions.CLOSE
        )
    }

    /**
     * Adds an underscore and the plugin id to each action, so every plugin gets its own action
     * names. For example, with id abc, START maps to PLUGINCNETER_PLUGIN_START_abc.
     */
    @JvmStatic
    fun createActionMap(pluginInfo: PluginInfo): Map<String, String> {
        return mapOf(
                PluginActions.START to "${PluginActions.START}_${pluginInfo.pluginId()}",
                PluginActions.VIEW to "${PluginActions.VIEW}_${pluginInfo.pluginId()}",
                PluginActions.PAYLOAD_INFO to "${PluginActions.PAYLOAD_INFO}_${pluginInfo.pluginId()}",
                PluginActions.CLOSE to "${PluginActions.CLOSE}_${pluginInfo.pluginId()}"
        )
    }
}
