/*
 * Maps a tab type string to three things: the Fragment class that backs the tab, a night or day
 * raw icon resource id, and a TabTypeHelper.TabType value. All of it goes through stateless
 * companion functions. Fragment lookup runs getTabFragment, then getTabFragmentCore, then
 * PluginFragmentConfig.getPluginFragment, then getTabFragmentFromHostDefault, and each stage is
 * used only when the earlier ones do not decide the class. In DEBUG builds with the main-page
 * plugin preference on, getTabFragment instead takes the class from PluginFragmentConfig's test
 * entry and records the type in PluginHookRegistry. Every lookup compares the string against
 * TabType.type values in branch order and ends in a fallback, so an unknown type still gets a
 * class, icon or enum value.
 */
package com.heytap.yoli.plugin.maintabact

import android.content.Context
import com.heytap.longvideo.core.ui.home.LongVideoMainFragment
import com.heytap.mid_kit.common.base.BasePageFragment
import com.heytap.mid_kit.common.live.AppPrefs
import com.heytap.mid_kit.common.utils.TabTypeHelper
import com.heytap.mid_kit.common.utils.HostMethodFacade
import com.heytap.yoli.plugin.localvideo.list.ui.LocalVideosListFragment
import com.heytap.yoli.plugin.maintab.ui.HomePageFragment
import com.heytap.yoli.plugin.maintab.ui.SmallVideoFragment
import com.heytap.yoli.plugin.mine.ui.mine.MineFragment
import com.heytap.yoli.plugin.test.TestFragment
import com.heytap.yoli.plugin.varietyvideo.ui.VarietyFragment
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.heytap.yoli.statistic_api.stat.AppUtilsVideo
import com.heytap.yolilivetab.home_list.view.TabLiveFragment

class TabFragmentMapper {
    companion object {
        val SMALL_VIDEO_MODE = "small_video_tab_mode"
        val SMALL_VDIEO_MODE_LIST = 1
        val SMALL_VDIEO_MODE_IMMERSE = 0

        /**
         * Returns the class to instantiate for a tab. The test pair is consulted only when both
         * CommonBuildConfig.DEBUG and AppPrefs.getMainPagePluginPriorConfig() are true. In every
         * other case the result is the same as getTabFragmentCore(context, type).
         */
        fun getTabFragment(context: Context, type: String): Class<*> {
            if (CommonBuildConfig.DEBUG) {
                if (AppPrefs.getMainPagePluginPriorConfig()) {
                   // The pair's second value decides whether the type is registered with or
                   // removed from PluginHookRegistry. Its first value is the class to return, and
                   // it may be null.
                   var pluginFrgTest = PluginFragmentConfig.getPluginFragmentTest(type)
                    // Registration is updated before the null check below, so it changes even when
                    // the returned class ends up being TestFragment.
                    if (pluginFrgTest.second) {
                        //标记jar 热插拔类型
                        PluginHookRegistry.registerHookingClass(type)
                    } else {
                        PluginHookRegistry.unRegisterHookingClass(type)
                    }
                    var fragmentClazz = pluginFrgTest.first
                    // A null class from the test pair does not fall through to the normal lookup;
                    // it yields TestFragment instead.
                    if (fragmentClazz != null) {
                        return fragmentClazz
                    } else {
                        return TestFragment::class.java
                    }
                } else {
                    return getTabFragmentCore(context, type)
                }
            } else {
                return getTabFragmentCore(context, type)
            }
        }

        /**
         * H5, TOPIC and ALBUM are resolved before the plugin config is asked, so a plugin entry
         * for those types is never used. H5 takes its class from HostMethodFacade, while TOPIC and
         * ALBUM get BasePageFragment. For any other type a non-null plugin class wins, and null
         * falls back to the host table; for example, HOME_PAGE with no plugin entry yields
         * HomePageFragment.
         */
        fun getTabFragmentCore(context: Context, type: String): Class<*> {
            val fragmentClazz = when {
                type == TabTypeHelper.TabType.H5.type -> {
                    HostMethodFacade.getH5Fragment()
                }
                type == TabTypeHelper.TabType.TOPIC.type -> {
                    BasePageFragment::class.java
                }
                type == TabTypeHelper.TabType.ALBUM.type -> {
                    BasePageFragment::class.java
                }
                else -> {
                    // The elvis operator means only a null plugin result reaches the host table.
                    PluginFragmentConfig.getPluginFragment(type)
                            ?: getTabFragmentFromHostDefault(context, type)
                }
            }
            return fragmentClazz
        }

        /**
         * Goes straight to the host table for every value of isForseDefault, skipping the plugin
         * lookup that the two-argument overload performs.
         */
        fun getTabFragmentCore(context: Context, type: String, isForseDefault: Boolean): Class<*> {
            return getTabFragmentFromHostDefault(context, type)
        }

        /**
         * Fixed table of host-side fragment classes, where the first branch whose TabType.type
         * equals the string wins. Types with no branch here, including SPECIAL_TOPIC, SHORT_VIDEO
         * and DEEPLINK, get BasePageFragment.
         */
        fun getTabFragmentFromHostDefault(context: Context, type: String): Class<*> {
            //home
            val fragmentClazz = when {
                type == TabTypeHelper.TabType.HOME_PAGE.type -> {
                    HomePageFragment::class.java
                }

                //small video
                type == TabTypeHelper.TabType.SMALL_VIDEO.type -> {
                    SmallVideoFragment::class.java
                }
                //my
                type == TabTypeHelper.TabType.MY_ENTRY.type -> {
                    MineFragment::class.java
                }

                // These H5, TOPIC and ALBUM results match getTabFragmentCore, so both overloads
                // agree for these three types.
                type == TabTypeHelper.TabType.H5.type -> {
                    HostMethodFacade.getH5Fragment()
                }

                type == TabTypeHelper.TabType.TOPIC.type -> {
                    BasePageFragment::class.java
                }

                type == TabTypeHelper.TabType.ALBUM.type -> {
                    BasePageFragment::class.java
                }
                // Featured
                type == TabTypeHelper.TabType.FEATURED.type -> {
                    VarietyFragment::class.java
                }
                //LocalVideo
                type == TabTypeHelper.TabType.LOCALVIDEO.type -> {
                    LocalVideosListFragment::class.java
                }
                //live
                type == TabTypeHelper.TabType.LIVE.type -> {
                    TabLiveFragment::class.java
                }
                //longVideo
                type == TabTypeHelper.TabType.LONG_VIDEO.type -> {
                    LongVideoMainFragment::class.java
                }
                else -> {
                    BasePageFragment::class.java
                }
            }
            return fragmentClazz
        }


        /**
         * Returns a raw resource id for the tab icon. The night set is chosen when
         * AppUtilsVideo.isNightMode(context) is true and the day set otherwise, and the mode is
         * read afresh on each call.
         */
        fun getLocalIconJson(type: String, context: Context): Int {
            val isAppDarkMode = AppUtilsVideo.isNightMode(context)
            if (isAppDarkMode) {
                return when {
                    type == TabTypeHelper.TabType.HOME_PAGE.type -> {
                        R.raw.home_tab_night
                    }

                    //small video
                    type == TabTypeHelper.TabType.SMALL_VIDEO.type -> {
                        R.raw.small_video_tab_night
                    }
                    //local_video
                    type == TabTypeHelper.TabType.LOCALVIDEO.type -> {
                        R.raw.local_video_tab_night
                    }
                    //Featured
                    type == TabTypeHelper.TabType.FEATURED.type -> {
                        R.raw.featured_tab_night
                    }
                    //live
                    type == TabTypeHelper.TabType.LIVE.type -> {
                        R.raw.live_tab_night
                    }
                    //my
                    type == TabTypeHelper.TabType.MY_ENTRY.type -> {
                        R.raw.my_entry_tab_night
                    }

                    // H5, TOPIC, ALBUM and any unlisted type share the my_entry night resource id
                    // with MY_ENTRY.
                    type == TabTypeHelper.TabType.H5.type -> {
                        R.raw.my_entry_tab_night
                    }

                    type == TabTypeHelper.TabType.TOPIC.type -> {
                        R.raw.my_entry_tab_night
                    }

                    type == TabTypeHelper.TabType.ALBUM.type -> {
                        R.raw.my_entry_tab_night
                    }
                    //Long Video
                    type == TabTypeHelper.TabType.LONG_VIDEO.type -> {
                        R.raw.long_video_tab_night
                    }
                    else -> {
                        R.raw.my_entry_tab_night
                    }
                }
            } else {
                // The day set mirrors the night branches one for one, with the same fallback to
                // the my_entry resource.
                return when {
                    type == TabTypeHelper.TabType.HOME_PAGE.type -> {
                        R.raw.home_tab
                    }

                    //small video
                    type == TabTypeHelper.TabType.SMALL_VIDEO.type -> {
                        R.raw.small_video_tab
                    }
                    //LocalVideo
                    type == TabTypeHelper.TabType.LOCALVIDEO.type -> {
                        R.raw.local_video_tab
                    }

                    // Featured
                    type == TabTypeHelper.TabType.FEATURED.type -> {
                        R.raw.featured_tab
                    }
                    //live
                    type == TabTypeHelper.TabType.LIVE.type -> {
                        R.raw.live_tab
                    }
                    //my
                    type == TabTypeHelper.TabType.MY_ENTRY.type -> {
                        R.raw.my_entry_tab
                    }

                    type == TabTypeHelper.TabType.H5.type -> {
                        R.raw.my_entry_tab
                    }

                    type == TabTypeHelper.TabType.TOPIC.type -> {
                        R.raw.my_entry_tab
                    }

                    type == TabTypeHelper.TabType.ALBUM.type -> {
                        R.raw.my_entry_tab
                    }
                    //Long Video
                    type == TabTypeHelper.TabType.LONG_VIDEO.type -> {
                        R.raw.long_video_tab
                    }
                    else -> {
                        R.raw.my_entry_tab
                    }
                }
            }
        }

        /**
         * Turns a type string into its TabType constant. Strings with no branch map to H5, and
         * LIVE and LONG_VIDEO are among them. For example, TabType.LIVE.type returns TabType.H5
         * here, while getTabFragmentFromHostDefault gives it TabLiveFragment.
         */
        fun parseTabType(type: String): TabTypeHelper.TabType {
            return when {
                type == TabTypeHelper.TabType.HOME_PAGE.type -> {
                    TabTypeHelper.TabType.HOME_PAGE
                }

                //small video
                type == TabTypeHelper.TabType.SMALL_VIDEO.type -> {
                    TabTypeHelper.TabType.SMALL_VIDEO
                }

                //my
                type == TabTypeHelper.TabType.MY_ENTRY.type -> {
                    TabTypeHelper.TabType.MY_ENTRY
                }

                type == TabTypeHelper.TabType.H5.type -> {
                    TabTypeHelper.TabType.H5
                }

                type == TabTypeHelper.TabType.TOPIC.type -> {
                    TabTypeHelper.TabType.TOPIC
                }

                type == TabTypeHelper.TabType.ALBUM.type -> {
                    TabTypeHelper.TabType.ALBUM
                }

                type == TabTypeHelper.TabType.FEATURED.type -> {
                    TabTypeHelper.TabType.FEATURED
                }

                type == TabTypeHelper.TabType.SPECIAL_TOPIC.type -> {
                    TabTypeHelper.TabType.SPECIAL_TOPIC
                }

                type == TabTypeHelper.TabType.SHORT_VIDEO.type -> {
                    TabTypeHelper.TabType.SHORT_VIDEO
                }

                type == TabTypeHelper.TabType.DEEPLINK.type -> {
                    TabTypeHelper.TabType.DEEPLINK
                }
                type == TabTypeHelper.TabType.LOCALVIDEO.type -> {
                    TabTypeHelper.TabType.LOCALVIDEO
                }
                else -> {
                    TabTypeHelper.TabType.H5
                }
            }
        }
    }
}
