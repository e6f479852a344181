/*
 * Picks the Fragment class and the raw icon resource for each bottom-tab type string, and converts
 * type strings to TabTypeHelper.TabType values. All members sit on the companion object
 * TabFragmentProvider, so callers need no instance. getFragmentClass is the entry point. In debug
 * builds with the plugin-priority setting on, it uses GlobalPluginConfig.resolveTabFragment and
 * registers hooks itself. Otherwise getPluginOrBuiltinFragment tries
 * GlobalPluginConfig.loadPluginClass and drops to getBuiltinFragmentClass when that returns null.
 * The companion also holds a tab-mode key, a current mode of 1 and a default mode of 0, which its
 * getters only read.
 */
package com.heytap.yoli.plugin.maintabact

import android.content.Context
import com.heytap.mid_kit.common.base.BasePageFragment
import com.heytap.mid_kit.common.preferences.AppSettings
import com.heytap.mid_kit.common.utils.HostMethodFacade
import com.heytap.mid_kit.common.utils.TabTypeHelper
import com.heytap.yoli.plugin.localvideo.list.ui.LocalVideosListFragment
import com.heytap.yoli.plugin.maintab.ui.HomePageFragment
import com.heytap.yoli.plugin.maintab.ui.SmallVideoFragment
import com.heytap.yoli.plugin.mine.ui.mine.MineFragment
import com.heytap.yoli.plugin.test.TestFragment
import com.heytap.yoli.plugin.varietyvideo.ui.VarietyFragment
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.heytap.yoli.statistic_api.stat.AppUtilsVideo
import com.heytap.yolilivetab.home_list.view.TabLiveFragment

class MainTabConfig {
    companion object TabFragmentProvider {
        /* tab 模式的本地存储 key */
        private var tabModeKey : String = "small_video_tab_mode"
        /* 当前 tab 模式 */
        private var tabMode : Int = 1
        /* tab 模式的默认值 */
        private val defaultMode : Int = 0

        fun getTabModeKey() : String {
            return tabModeKey
        }

        fun getTabMode() : Int {
            return tabMode
        }

        fun getDefaultMode() : Int {
            return defaultMode
        }

        fun getFragmentClass(context: Context, type: String): Class<*> {
            // Both conditions are needed for the debug path. If either is false, the release
            // lookup below is used.
            if (CommonBuildConfig.DEBUG && AppSettings.isMainPagePluginPriorConfig()) {
                // The second component is the plugin flag: true means a class from a plugin loader
                // was accepted, and it decides the hook registration below.
                val (pluginClass, it) = GlobalPluginConfig.resolveTabFragment(type)
                if (it) {
                    PluginHookRegistry.registerHookingClass(type)
                } else {
                    PluginHookRegistry.unRegisterHookingClass(type)
                }
                // Every branch of resolveTabFragment supplies a class, so the elvis only satisfies
                // the nullable type. In this branch H5 resolves to TestFragment, not the H5 page.
                return pluginClass ?: TestFragment::class.java
            } else {
                return getPluginOrBuiltinFragment(context, type)
            }
        }

        fun getPluginOrBuiltinFragment(context: Context, type: String): Class<*> {
            // H5, TOPIC and ALBUM return before any plugin lookup, so PluginHookRegistry is not
            // touched for them.
            return if (type == TabTypeHelper.TabType.H5.type) {
                HostMethodFacade.getH5Fragment()
            } else if (type == TabTypeHelper.TabType.TOPIC.type) {
                BasePageFragment::class.java
            } else if (type == TabTypeHelper.TabType.ALBUM.type) {
                BasePageFragment::class.java
            } else {
                // For the five plugin-backed types loadPluginClass never returns null, so the
                // built-in table is reached only for other types. Example: LIVE gets (null, false)
                // from resolvePluginFragment, its hook is unregistered, and TabLiveFragment is
                // returned.
                GlobalPluginConfig.loadPluginClass(type) ?: getBuiltinFragmentClass(context, type)
            }
        }

        fun getBuiltinFragment(context: Context, type: String,isSoloTabMode:Boolean): Class<*> {
            // Returns the same class as getBuiltinFragmentClass for the given type.
            return getBuiltinFragmentClass(context, type)
        }

        fun getBuiltinFragmentClass(context: Context, type: String): Class<*> {
            // Any unrecognised type falls back to the mid_kit BasePageFragment.
            return when (type) {
                TabTypeHelper.TabType.HOME_PAGE.type -> HomePageFragment::class.java

                TabTypeHelper.TabType.SMALL_VIDEO.type -> SmallVideoFragment::class.java

                TabTypeHelper.TabType.MY_ENTRY.type -> MineFragment::class.java

                TabTypeHelper.TabType.H5.type -> {
                    HostMethodFacade.getH5Fragment()
                }

                TabTypeHelper.TabType.TOPIC.type -> BasePageFragment::class.java

                TabTypeHelper.TabType.ALBUM.type -> BasePageFragment::class.java

                TabTypeHelper.TabType.FEATURED.type -> VarietyFragment::class.java

                // 本地视频
                TabTypeHelper.TabType.LOCALVIDEO.type -> LocalVideosListFragment::class.java

                // LIVE has no plugin mapping, so this built-in class is what
                // getPluginOrBuiltinFragment returns for it.
                TabTypeHelper.TabType.LIVE.type -> TabLiveFragment::class.java

                else -> BasePageFragment::class.java
            }
        }

        fun getTabIconRes(type: String, context: Context): Int {
            // Night mode selects the night variant of each icon. Otherwise the day table below
            // applies.
            if (AppUtilsVideo.isNightMode(context)) {
                return when (type) {
                    TabTypeHelper.TabType.HOME_PAGE.type -> R.raw.home_tab_night
                    TabTypeHelper.TabType.SMALL_VIDEO.type -> R.raw.small_video_tab_night
                    TabTypeHelper.TabType.LOCALVIDEO.type -> R.raw.local_video_tab_night
                    TabTypeHelper.TabType.FEATURED.type -> R.raw.featured_tab_night
                    TabTypeHelper.TabType.LIVE.type -> R.raw.live_tab_night
                    TabTypeHelper.TabType.MY_ENTRY.type -> R.raw.my_entry_tab_night
                    // MY_ENTRY, H5, TOPIC, ALBUM and any unknown type all share the my-entry icon.
                    TabTypeHelper.TabType.H5.type -> R.raw.my_entry_tab_night
                    TabTypeHelper.TabType.TOPIC.type -> R.raw.my_entry_tab_night
                    TabTypeHelper.TabType.ALBUM.type -> R.raw.my_entry_tab_night
                    else -> R.raw.my_entry_tab_night
                }
            }

            return when (type) {
                TabTypeHelper.TabType.HOME_PAGE.type -> R.raw.home_tab
                TabTypeHelper.TabType.SMALL_VIDEO.type -> R.raw.small_video_tab
                TabTypeHelper.TabType.LOCALVIDEO.type -> R.raw.local_video_tab
                TabTypeHelper.TabType.FEATURED.type -> R.raw.featured_tab
                TabTypeHelper.TabType.LIVE.type -> R.raw.live_tab
                TabTypeHelper.TabType.MY_ENTRY.type -> R.raw.my_entry_tab
                TabTypeHelper.TabType.H5.type -> R.raw.my_entry_tab
                TabTypeHelper.TabType.TOPIC.type -> R.raw.my_entry_tab
                TabTypeHelper.TabType.ALBUM.type -> R.raw.my_entry_tab
                else -> R.raw.my_entry_tab
            }
        }

        fun parseTabType(type: String): TabTypeHelper.TabType {
            // Unrecognised strings, including LIVE's type string, which has no branch here, map to
            // H5.
            return when (type) {
                TabTypeHelper.TabType.HOME_PAGE.type -> TabTypeHelper.TabType.HOME_PAGE

                TabTypeHelper.TabType.SMALL_VIDEO.type -> TabTypeHelper.TabType.SMALL_VIDEO

                // 我的页面
                TabTypeHelper.TabType.MY_ENTRY.type -> TabTypeHelper.TabType.MY_ENTRY

                TabTypeHelper.TabType.H5.type -> TabTypeHelper.TabType.H5

                TabTypeHelper.TabType.TOPIC.type -> TabTypeHelper.TabType.TOPIC

                TabTypeHelper.TabType.ALBUM.type -> TabTypeHelper.TabType.ALBUM

                TabTypeHelper.TabType.FEATURED.type -> TabTypeHelper.TabType.FEATURED

                TabTypeHelper.TabType.SPECIAL_TOPIC.type -> TabTypeHelper.TabType.SPECIAL_TOPIC

                TabTypeHelper.TabType.SHORT_VIDEO.type -> TabTypeHelper.TabType.SHORT_VIDEO

                TabTypeHelper.TabType.DEEPLINK.type -> TabTypeHelper.TabType.DEEPLINK
                TabTypeHelper.TabType.LOCALVIDEO.type -> TabTypeHelper.TabType.LOCALVIDEO
                else -> TabTypeHelper.TabType.H5
            }
        }

    }
}
