/*
 * Resolves which Fragment class to show for a tab type, preferring the class inside a RePlugin
 * plugin and falling back to the built-in class. getPluginFragment(type) maps the type to a plugin
 * package and class name through getPluginFragmentCore. It then keeps RePlugin's hooking
 * registration in step with whether the plugin class was used. In debug builds it also records
 * that choice per package in firstPageStatus. The test variants return TestFragment or
 * BasePageFragment whenever the plugin class cannot be confirmed.
 */
package com.heytap.yoli.plugin.maintabact

import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.utils.TabTypeHelper
import com.heytap.yoli.plugin.localvideo.list.ui.LocalVideosListFragment
import com.heytap.yoli.plugin.maintab.ui.HomePageFragment
import com.heytap.yoli.plugin.maintab.ui.SmallVideoFragment
import com.heytap.yoli.plugin.maintabact.test.BasePageFragment
import com.heytap.yoli.plugin.mine.ui.mine.MineFragment
import com.heytap.yoli.plugin.test.TestFragment
import com.heytap.yoli.plugin.varietyvideo.ui.VarietyFragment
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface
import com.heytap.yoli.pluginmanager.plugin_api.api.IPluginEnableCheck
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.qihoo360.replugin.RePlugin

/**
 * 根据提供的标签类型，确认需要返回的类类型。并且输出这些类的类加载器状态
 */
object PluginFragmentConfig {
    const val TAG = "GlobalPluginConfig"

    /**
     * Maps a package id to whether the last lookup for it used the plugin class. It is written
     * only in debug builds, so in release builds it stays empty.
     */
    private val firstPageStatus = mutableMapOf<String, Boolean?>()

    fun getPluginFragment(type: String?): Class<*>? {
        var fragmentClazz: Class<*>? = null
        if (type != null) {
            val fragmentPair = getPluginFragmentCore(type)
            fragmentClazz = fragmentPair.first
            // The second element is true only when the class came from the plugin's loader.
            // Registering or unregistering after every lookup keeps RePlugin's hooking state
            // matched to the latest choice.
            if (fragmentPair.second) {
                PluginHookRegistry.registerHookingClass(type)
            } else {
                PluginHookRegistry.unRegisterHookingClass(type)
            }

            // 记录插件模块加载状态
            if (CommonBuildConfig.DEBUG && fragmentClazz != null) {
                firstPageStatus[getPackaIdByType(type)] = fragmentPair.second
            }
        }
        return fragmentClazz
    }

    /**
     * Null and unmapped types both give (null, false); a null type is also logged.
     */
    fun getPluginFragmentCore(type: String?): Pair<Class<*>?, Boolean> {
        if (type != null) {
            return when {
                type == TabTypeHelper.TabType.HOME_PAGE.type -> {
                    getPluginFragment(
                        "com.heytap.yoli.plugin.maintab",
                        "com.heytap.yoli.plugin.maintab.ui.HomePageFragment",
                        HomePageFragment::class.java
                    )
                }
                type == TabTypeHelper.TabType.SMALL_VIDEO.type -> {
                    getPluginFragment(
                        "com.heytap.yoli.plugin.maintab",
                        "com.heytap.yoli.plugin.maintab.ui.SmallVideoFragment",
                        SmallVideoFragment::class.java
                    )
                }
                type == TabTypeHelper.TabType.MY_ENTRY.type -> {
                    getPluginFragment(
                        "com.heytap.yoli.plugin.mine",
                        "com.heytap.yoli.plugin.mine.ui.mine.MineFragment",
                        MineFragment::class.java
                    )
                }
                type == TabTypeHelper.TabType.FEATURED.type -> {
                    getPluginFragment(
                        "com.heytap.yoli.plugin.varietyvideo",
                        "com.heytap.yoli.plugin.varietyvideo.ui.VarietyFragment",
                        VarietyFragment::class.java
                    )
                }
                type == TabTypeHelper.TabType.LOCALVIDEO.type -> {
                    getPluginFragment(
                        "com.heytap.yoli.plugin.localvideo",
                        "com.heytap.yoli.plugin.localvideo.list.ui.LocalVideosListFragment",
                        LocalVideosListFragment::class.java
                    )
                }
                else -> null to false
            }
        } else {
            CommonLog.v(TAG, "getPluginFragment, but the type is null")
        }
        return null to false
    }

    /**
     * The plugin class is tried only when isRePluginEnable is on, the host provides an
     * IPluginEnableCheck, and that check enables this package. Any failed step returns the given
     * default with false. Only ClassNotFoundException is caught, so other errors from loadClass
     * reach the caller.
     */
    fun getPluginFragment(
        packageId: String?,
        fragmentName: String?,
        defaultFrgamentClass: Class<*>?
    ): Pair<Class<*>?, Boolean> {
        // 1、判断外层开关 isRePluginEnable
        // 2、判断业务后台开关 IPluginEnableCheck
        val enableCheckImpl =
            HostInterface.getHostInterface().get(IPluginEnableCheck::class.java)
        val isRePluginEnable = CommonBuildConfig.isRePluginEnable
        if (isRePluginEnable && enableCheckImpl != null && enableCheckImpl.isPluginEnable(
                packageId
            )
        ) {
            val classLoader = RePlugin.fetchClassLoader(packageId)
            if (classLoader != null) {
                val fragmentClass = try { classLoader.loadClass(fragmentName) } catch (e: ClassNotFoundException) { null }
                if (fragmentClass != null) {
                    return fragmentClass to true
                }
            }
            return defaultFrgamentClass to false
        }
        return defaultFrgamentClass to false
    }

    /**
     * Unlike getPluginFragmentCore, every path returns a non-null class. Null or unmapped types
     * give TestFragment, TOPIC and ALBUM always use BasePageFragment, and MY_ENTRY uses the
     * built-in MineFragment unless isUseMinePlugin is set.
     */
    fun getPluginFragmentTest(type: String?): Pair<Class<*>?, Boolean> {
        if (type != null) {
            return when {
                type == TabTypeHelper.TabType.HOME_PAGE.type -> {
                    getPluginFragmentForTest(
                        "com.heytap.yoli.plugin.maintab",
                        "com.heytap.yoli.plugin.maintab.ui.HomePageFragment"
                    )
                }
                type == TabTypeHelper.TabType.SMALL_VIDEO.type -> {
                    getPluginFragmentForTest(
                        "com.heytap.yoli.plugin.maintab",
                        "com.heytap.yoli.plugin.maintab.ui.SmallVideoFragment"
                    )
                }
                type == TabTypeHelper.TabType.MY_ENTRY.type -> {
                    if (!CommonBuildConfig.isUseMinePlugin) {
                        MineFragment::class.java to false
                    } else {
                        getPluginFragmentForTest(
                            "com.heytap.yoli.plugin.mine",
                            "com.heytap.yoli.plugin.mine.ui.mine.MineFragment"
                        )
                    }
                }
                type == TabTypeHelper.TabType.TOPIC.type -> {
                    BasePageFragment::class.java to false
                }
                type == TabTypeHelper.TabType.ALBUM.type -> {
                    BasePageFragment::class.java to false
                }
                type == TabTypeHelper.TabType.FEATURED.type -> {
                    getPluginFragmentForTest(
                        "com.heytap.yoli.plugin.varietyvideo",
                        "com.heytap.yoli.plugin.varietyvideo.ui.VarietyFragment"
                    )
                }
                type == TabTypeHelper.TabType.LOCALVIDEO.type -> {
                    getPluginFragmentForTest(
                        "com.heytap.yoli.plugin.localvideo",
                        "com.heytap.yoli.plugin.localvideo.list.ui.LocalVideosListFragment"
                    )
                }
                else -> TestFragment::class.java to false
            }
        }
        return TestFragment::class.java to false
    }

    /**
     * Must match the package ids used in getPluginFragmentCore. Null and unmapped types give the
     * empty string.
     */
    fun getPackaIdByType(type: String?): String {
        var pageId = ""
        if (type != null) {
            when {
                type == TabTypeHelper.TabType.HOME_PAGE.type -> pageId =
                    "com.heytap.yoli.plugin.maintab"
                type == TabTypeHelper.TabType.SMALL_VIDEO.type -> pageId =
                    "com.heytap.yoli.plugin.maintab"
                type == TabTypeHelper.TabType.MY_ENTRY.type -> pageId =
                    "com.heytap.yoli.plugin.mine"
                type == TabTypeHelper.TabType.FEATURED.type -> pageId =
                    "com.heytap.yoli.plugin.varietyvideo"
                type == TabTypeHelper.TabType.LOCALVIDEO.type -> pageId =
                    "com.heytap.yoli.plugin.localvideo"
            }
        }
        return pageId
    }

    /**
     * Skips the enable checks made by getPluginFragment and asks RePlugin for the package's class
     * loader directly. Any failure gives TestFragment with false.
     */
    fun getPluginFragmentForTest(
        packageId: String?,
        fragmentName: String?
    ): Pair<Class<*>?, Boolean> {
        val classLoader = RePlugin.fetchClassLoader(packageId)
        if (classLoader != null) {
            val fragmentClass = try { classLoader.loadClass(fragmentName) } catch (e: ClassNotFoundException) { null }
            if (fragmentClass != null) {
                val loader = fragmentClass.classLoader
                val loaderName = loader?.javaClass?.name
                if (loaderName != null) {
                    // loadClass can return a class that another loader defined through delegation.
                    // A defining loader whose class name contains either substring does not count
                    // as the plugin, so a class resolved through Android's PathClassLoader gives
                    // TestFragment.
                    if (!loaderName.contains("PathClassLoader") && !loaderName.contains("RePluginClassLoader")) {
                        return fragmentClass to true
                    }
                } else {
                    // A class whose loader is reported as null is treated as not coming from the
                    // plugin.
                    return TestFragment::class.java to false
                }
            }
        }
        return TestFragment::class.java to false
    }

    fun isFirstPageModuleUsePlugin(packageId: String?): Boolean {
        if (packageId != null) {
            // A missing entry and a stored null both read as false.
            return firstPageStatus[packageId] ?: false
        }
        return false
    }

    fun getFirstpageStatus(): MutableMap<String, Boolean?> {
        // Returns the live map itself, so changes made by callers also change what
        // isFirstPageModuleUsePlugin reports.
        return firstPageStatus
    }
}
