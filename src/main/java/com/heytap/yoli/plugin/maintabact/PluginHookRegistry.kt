/*
 * Adds or removes RePlugin hooking entries for the fragment classes of the five plugin-backed tab
 * types. Each entry maps the host's class name for a tab fragment to the same class name inside
 * its plugin package. PluginFragmentConfig.getPluginFragment calls register when it picked the
 * plugin class and unregister otherwise, so the class names and package ids here must stay
 * identical to the ones used there. Null and unmapped tab types are ignored by both methods.
 */
package com.heytap.yoli.plugin.maintabact

import com.heytap.mid_kit.common.utils.TabTypeHelper
import com.qihoo360.replugin.RePlugin

object PluginHookRegistry {
    /**
     * Each entry uses the fragment's full class name as the key and a component name built from
     * the plugin package plus that same class name, with null as the third argument. HOME_PAGE and
     * SMALL_VIDEO both point into the maintab package.
     */
    fun registerHookingClass(type: String?) {
        if (type != null) {
            when {
                type == TabTypeHelper.TabType.HOME_PAGE.type -> {
                    RePlugin.registerHookingClass(
                        "com.heytap.yoli.plugin.maintab.ui.HomePageFragment",
                        RePlugin.createComponentName(
                            "com.heytap.yoli.plugin.maintab",
                            "com.heytap.yoli.plugin.maintab.ui.HomePageFragment"
                        ), null
                    )
                }
                type == TabTypeHelper.TabType.SMALL_VIDEO.type -> {
                    RePlugin.registerHookingClass(
                        "com.heytap.yoli.plugin.maintab.ui.SmallVideoFragment",
                        RePlugin.createComponentName(
                            "com.heytap.yoli.plugin.maintab",
                            "com.heytap.yoli.plugin.maintab.ui.SmallVideoFragment"
                        ), null
                    )
                }
                type == TabTypeHelper.TabType.MY_ENTRY.type -> {
                    RePlugin.registerHookingClass(
                        "com.heytap.yoli.plugin.mine.ui.mine.MineFragment",
                        RePlugin.createComponentName(
                            "com.heytap.yoli.plugin.mine",
                            "com.heytap.yoli.plugin.mine.ui.mine.MineFragment"
                        ), null
                    )
                }
                type == TabTypeHelper.TabType.FEATURED.type -> {
                    RePlugin.registerHookingClass(
                        "com.heytap.yoli.plugin.varietyvideo.ui.VarietyFragment",
                        RePlugin.createComponentName(
                            "com.heytap.yoli.plugin.varietyvideo",
                            "com.heytap.yoli.plugin.varietyvideo.ui.VarietyFragment"
                        ), null
                    )
                }
                type == TabTypeHelper.TabType.LOCALVIDEO.type -> {
                    RePlugin.registerHookingClass(
                        "com.heytap.yoli.plugin.localvideo.list.ui.LocalVideosListFragment",
                        RePlugin.createComponentName(
                            "com.heytap.yoli.plugin.localvideo",
                            "com.heytap.yoli.plugin.localvideo.list.ui.LocalVideosListFragment"
                        ), null
                    )
                }
            }
        }
    }

    /**
     * Removal goes by class name alone, undoing the registerHookingClass entry for the same type.
     * getPluginFragment calls this after every lookup that fell back, including ones where nothing
     * had been registered before.
     */
    fun unRegisterHookingClass(type: String?) {
        if (type != null) {
            when {
                type == TabTypeHelper.TabType.HOME_PAGE.type -> {
                    RePlugin.unregisterHookingClass("com.heytap.yoli.plugin.maintab.ui.HomePageFragment")
                }
                type == TabTypeHelper.TabType.SMALL_VIDEO.type -> {
                    RePlugin.unregisterHookingClass("com.heytap.yoli.plugin.maintab.ui.SmallVideoFragment")
                }
                type == TabTypeHelper.TabType.MY_ENTRY.type -> {
                    RePlugin.unregisterHookingClass("com.heytap.yoli.plugin.mine.ui.mine.MineFragment")
                }
                type == TabTypeHelper.TabType.FEATURED.type -> {
                    RePlugin.unregisterHookingClass("com.heytap.yoli.plugin.varietyvideo.ui.VarietyFragment")
                }
                type == TabTypeHelper.TabType.LOCALVIDEO.type -> {
                    RePlugin.unregisterHookingClass("com.heytap.yoli.plugin.localvideo.list.ui.LocalVideosListFragment")
                }
            }
        }
    }

}
