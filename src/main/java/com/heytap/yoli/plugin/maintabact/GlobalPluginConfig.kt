/*
 * Decides which Fragment class to show for a tab type string. It prefers a class loaded from a
 * RePlugin plugin and falls back to a class built into the app. On the release path,
 * loadPluginClass calls resolvePluginFragment, which maps each known type to a plugin package, a
 * class name and a built-in default and passes them to loadPluginClassOrDefault. It then registers
 * or unregisters the type with PluginHookRegistry depending on whether the plugin class was used.
 * resolveTabFragment and loadFragmentClass form a separate debug path that falls back to
 * TestFragment instead. In debug builds loadPluginClass also records, per plugin package, whether
 * the plugin was used, and isFirstPageModuleUsePlugin reads that record back.
 */
package com.heytap.yoli.plugin.maintabact

import com.heytap.abt.api.log.LogHelper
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

object GlobalPluginConfig {
    const val TAG = "GlobalPluginConfig"

    /**
     * 调试模式下记录各插件是否以插件方式加载首页模块。 <pluginPackage, firstpageStatus>
     */
    val firstpageStatus = mutableMapOf<String, Boolean>()

    /**
     * 加载插件 class 并根据类型设置 hook 或清除 hook。
     *
     * @param type 插件类型
     * @return 加载的 class 或 null
     */
    fun loadPluginClass(type: String?): Class<*>? {
        var pluginClass: Class<*>? = null
        // A null type returns null and leaves PluginHookRegistry untouched.
        type?.let {
            val (fragmentClass, isPlugin) = resolvePluginFragment(type)
            pluginClass = fragmentClass
            // For a type outside the five plugin-backed ones, resolvePluginFragment yields (null,
            // false), so the type is still unregistered even though no class comes back.
            if (isPlugin) PluginHookRegistry.registerHookingClass(type)
            else PluginHookRegistry.unRegisterHookingClass(type)
            // A class is non-null only for the five known types, because loadPluginClassOrDefault
            // always returns at least the default. HOME_PAGE and SMALL_VIDEO map to the same
            // package key, so whichever loads last overwrites the other's entry.
            if (CommonBuildConfig.DEBUG && pluginClass != null) {
                firstpageStatus[getPluginPackage(type)] = isPlugin
            }
        }
        return pluginClass
    }

    /**
     * @description 通过传入的bundle type 得到对应的fragment
     * @param type tab的类型
     * @return 对应的fragment类
     */
    fun resolvePluginFragment(type: String?): Pair<Class<*>?, Boolean> {
        type?.let {
            // Types are matched by string equality. Each matched branch supplies the plugin
            // package, the class name inside it and the built-in class to use when the plugin
            // class is not taken.
            if (type == TabTypeHelper.TabType.HOME_PAGE.type) {
                return loadPluginClassOrDefault(
                    "com.heytap.yoli.plugin.maintab",
                    "com.heytap.yoli.plugin.maintab.ui.HomePageFragment",
                    HomePageFragment::class.java
                )
            } else if (type == TabTypeHelper.TabType.SMALL_VIDEO.type) {
                return loadPluginClassOrDefault(
                    "com.heytap.yoli.plugin.maintab",
                    "com.heytap.yoli.plugin.maintab.ui.SmallVideoFragment",
                    SmallVideoFragment::class.java
                )
            } else if (type == TabTypeHelper.TabType.MY_ENTRY.type) {
                return loadPluginClassOrDefault(
                    "com.heytap.yoli.plugin.mine",
                    "com.heytap.yoli.plugin.mine.ui.mine.MineFragment",
                    MineFragment::class.java
                )
            } else if (type == TabTypeHelper.TabType.FEATURED.type) {
                return loadPluginClassOrDefault(
                    "com.heytap.yoli.plugin.varietyvideo",
                    "com.heytap.yoli.plugin.varietyvideo.ui.VarietyFragment",
                    VarietyFragment::class.java
                )
            } else if (type == TabTypeHelper.TabType.LOCALVIDEO.type) {//本地视频
                return loadPluginClassOrDefault(
                    "com.heytap.yoli.plugin.localvideo",
                    "com.heytap.yoli.plugin.localvideo.list.ui.LocalVideosListFragment",
                    LocalVideosListFragment::class.java
                )
            }
            // A non-null type that is not one of the five, such as TOPIC or LIVE, gets no class.
            // The caller then chooses its own fallback.
            return Pair(null, false)
        }
        LogHelper.v(TAG, "getPluginFragment, but the type is null")
        return Pair(null, false)
    }

    fun loadPluginClassOrDefault(
        pkg: String?, className: String?, default: Class<*>?
    ): Pair<Class<*>?, Boolean> {
        var pluginClass: Class<*>? = null
        val pluginEnableCheck =
            HostInterface.getHostInterface().get(IPluginEnableCheck::class.java)
        // All three checks must pass before the plugin class loader is consulted. If RePlugin is
        // disabled, the host provides no IPluginEnableCheck, or the package is reported disabled,
        // the built-in default is used.
        if (CommonBuildConfig.isRePluginEnable && pluginEnableCheck != null && pluginEnableCheck.isPluginEnable(
                pkg
            )
        ) {
            // A null class loader, or one that lacks the class, falls through to the default.
            pluginClass = try { RePlugin.fetchClassLoader(pkg)?.loadClass(className) } catch (e: ClassNotFoundException) { null }
        }
        // Example: with isRePluginEnable false, the HOME_PAGE call returns
        // (HomePageFragment::class.java, false), so loadPluginClass unregisters the hook.
        return if (null != pluginClass) {
            Pair(pluginClass, true)
        } else {
            Pair(default, false)
        }
    }

    /**
     * @description 通过传入的bundle type 得到对应的fragment
     * @param type tab的类型
     * @return 对应的fragment类
     */
    fun resolveTabFragment(type: String?): Pair<Class<*>?, Boolean> {
        type?.let {
            // Unlike resolvePluginFragment, there is no enable check here, and the fallback is
            // TestFragment rather than the built-in page. H5 is not listed, so it falls to the
            // else branch.
            return when (type) {
                TabTypeHelper.TabType.HOME_PAGE.type -> loadFragmentClass(
                    "com.heytap.yoli.plugin.maintab",
                    "com.heytap.yoli.plugin.maintab.ui.HomePageFragment"
                )

                TabTypeHelper.TabType.SMALL_VIDEO.type -> loadFragmentClass(
                    "com.heytap.yoli.plugin.maintab",
                    "com.heytap.yoli.plugin.maintab.ui.SmallVideoFragment"
                )

                TabTypeHelper.TabType.MY_ENTRY.type ->
                    if (CommonBuildConfig.isUseMinePlugin) {
                        loadFragmentClass(
                            "com.heytap.yoli.plugin.mine",
                            "com.heytap.yoli.plugin.mine.ui.mine.MineFragment"
                        )
                    } else {
                        Pair(MineFragment::class.java, false)
                    }

                // This BasePageFragment is the one imported from the maintabact.test package, not
                // the mid_kit one used by MainTabConfig.
                TabTypeHelper.TabType.TOPIC.type -> Pair(BasePageFragment::class.java, false)

                TabTypeHelper.TabType.ALBUM.type -> Pair(
                    BasePageFragment::class.java,
                    false
                )

                TabTypeHelper.TabType.FEATURED.type -> loadFragmentClass(
                    "com.heytap.yoli.plugin.varietyvideo",
                    "com.heytap.yoli.plugin.varietyvideo.ui.VarietyFragment"
                )
                //本地视频
                TabTypeHelper.TabType.LOCALVIDEO.type -> loadFragmentClass(
                    "com.heytap.yoli.plugin.localvideo",
                    "com.heytap.yoli.plugin.localvideo.list.ui.LocalVideosListFragment"
                )

                else -> Pair(TestFragment::class.java, false)
            }
        }
        // A null type gets the same TestFragment fallback as an unknown one.
        return Pair(TestFragment::class.java, false)
    }

    fun loadFragmentClass(pkg: String?, className: String?): Pair<Class<*>?, Boolean> {
        // Only ClassNotFoundException is caught. A null loader also leaves pluginClass null, which
        // yields TestFragment.
        val pluginClass = try { RePlugin.fetchClassLoader(pkg)?.loadClass(className) } catch (e: ClassNotFoundException) { null }
        return if (null == pluginClass) {
            Pair(TestFragment::class.java, false)
        } else {
            val simpleClassName = pluginClass.classLoader?.javaClass?.name
            if (simpleClassName != null) {
                // The class is accepted as a plugin class only when its defining loader's class
                // name contains neither substring. For example, a class whose loader name contains
                // "PathClassLoader" gives (TestFragment, false).
                if (!simpleClassName.contains("PathClassLoader")
                    && !simpleClassName.contains("RePluginClassLoader")
                ) {
                    Pair(pluginClass, true)
                } else {
                    Pair(TestFragment::class.java, false)
                }
            } else {
                Pair(TestFragment::class.java, false)
            }
        }
    }

    fun getPluginPackage(type: String?): String {
        var packageName = ""
        type?.let {
            packageName = when (type) {
                // HOME_PAGE and SMALL_VIDEO share one package, so they share one firstpageStatus
                // key.
                TabTypeHelper.TabType.HOME_PAGE.type, TabTypeHelper.TabType.SMALL_VIDEO.type -> "com.heytap.yoli.plugin.maintab"
                TabTypeHelper.TabType.MY_ENTRY.type -> "com.heytap.yoli.plugin.mine"
                TabTypeHelper.TabType.FEATURED.type -> "com.heytap.yoli.plugin.varietyvideo"
                TabTypeHelper.TabType.LOCALVIDEO.type -> "com.heytap.yoli.plugin.localvideo"
                else -> ""
            }
        }
        // A null or unrecognised type gives an empty string. loadPluginClass only records entries
        // for the five mapped types.
        return packageName
    }

    /**
     * 检查指定插件包名的首页状态。
     *
     * @param packageId 插件包名
     * @return 首页状态
     */
    fun isFirstPageModuleUsePlugin(packageId: String?): Boolean {
        packageId?.let {
            // The key is recorded by loadPluginClass. For an absent key the map yields null and
            // false is returned. A null packageId returns false.
            return firstpageStatus[packageId] ?: false
        }
        return false
    }
}
