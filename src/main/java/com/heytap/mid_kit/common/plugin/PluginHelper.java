/*
 * Gives plugin helpers. It finds and calls the host-context accessor of the RePlugin framework by
 * reflection. It also decides whether a named plugin is enabled. The reflective lookup runs once
 * per process: its result, including a failed lookup, is cached in a ValueHolder. The enable check
 * asks the build flags first, then a debug preference, then an IPluginEnableCheck from the host
 * interface.
 */
package com.heytap.mid_kit.common.plugin;

import android.content.Context;

import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface;
import com.heytap.yoli.pluginmanager.plugin_api.api.IPluginEnableCheck;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;

import java.lang.reflect.Method;

public class PluginHelper {

    /**
     * Null means the lookup has not run yet. A holder whose value is null means the lookup ran and
     * failed.
     */
    private static ValueHolder<Method> rePluginHostContextCache;

    /**
     * 获取RePlugin框架内获取RePlugin.getHostContext()方法的Method
     *
     * @return RePlugin.getHostContext()方法的Method
     */
    @Deprecated
    public static Method getRePluginGetHostContextMethod() {
        // Once cached, the lookup is never retried, even after a failure.
        if (rePluginHostContextCache != null) {
            return rePluginHostContextCache.value;
        }
        try {
            Class rePluginClass = Class.forName("com.qihoo360.replugin.RePlugin");
            Method method = rePluginClass.getDeclaredMethod("getHostContext");
            rePluginHostContextCache = new ValueHolder<>(method);
            return method;
        } catch (Exception e) {
            // A missing class or method is cached as well, so every later call returns null at
            // once.
            rePluginHostContextCache = new ValueHolder<>(null);
            return null;
        }
    }

    /**
     * 在RePlugin中,获取宿主的Context
     *
     * @param method getHostContext()方法的Method
     * @return 宿主的Context
     */
    @Deprecated
    public static Context invokeRePluginGetHostContext(Method method) {
        if (method == null) {
            return null;
        }
        try {
            // The method is static, so it is invoked with a null receiver. Any reflection error,
            // or a result that is not a Context, yields null.
            return (Context) method.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 插件是否可以在debug的情况下可以动态修改
     *
     * @return true 可动态修改，false 不可修改
     */
    public static boolean isPlugnCanDebug() {
        return CommonBuildConfig.DEBUG || CommonBuildConfig.isEnableDevelopToolsInRelease;
    }

    /**
     * 是否启用了插件化
     *
     * @return true 启用插件化，false 未启用插件化
     */
    public static boolean isPluginEnable(String pluginName) {
        // In debug builds, or release builds with developer tools, the stored preference forces
        // every plugin on. It skips the host check entirely.
        if (isPlugnCanDebug() && AppPrefs.getActivityPluginPriorConfig()) {
            return true;
        }
        IPluginEnableCheck pluginCheck = HostInterface.getHostInterface().get(IPluginEnableCheck.class);
        // All three must hold. A host with no registered IPluginEnableCheck makes every plugin
        // disabled.
        return CommonBuildConfig.isRePluginEnable && pluginCheck != null && pluginCheck.isPluginEnable(pluginName);
    }

}
