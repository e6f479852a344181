/*
 * Finds RePlugin's host context through reflection and decides whether a named plugin may be used.
 * The reflected method is looked up once and cached in a holder, so later calls reuse it. Plugin
 * checks use develop mode as an override, then ask a host-provided checker.
 */
package com.heytap.mid_kit.common.plugin;

import android.content.Context;

import com.heytap.mid_kit.common.preferences.AppSettings;
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface;
import com.heytap.yoli.pluginmanager.plugin_api.api.IPluginEnableCheck;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;

import java.lang.reflect.Method;

public class LoginManager {

    /**
     * getHostContext 反射缓存
     */
    private static ReflectionHelper<Method> reflectionCache =  null;

    @Deprecated
    public static Method getHostContextMethod() {
        // A non-null holder means the lookup already ran; it may hold null if the lookup failed,
        // and then null is returned without retrying.
        if (reflectionCache != null) {
            return reflectionCache.value;
        }
        Method method;
        try {
            Class cls = Class.forName("com.qihoo360.replugin.RePlugin");
            method = cls.getDeclaredMethod("getHostContext");
            reflectionCache = new ReflectionHelper<>(method);
        } catch (Exception e) {
            method = null;
            reflectionCache = new ReflectionHelper<>(null);
        }
        return method;
    }

    @Deprecated
    public static Context getHostContext(Method method) {
        // Returns null when the lookup failed, so callers can pass getHostContextMethod()
        // directly.
        if (method == null) {
            return null;
        }
        Context context = null;
        try {
            // A null receiver is used because the method is invoked as a static method; any
            // invocation error or failed cast leaves the result null.
            context = (Context) method.invoke(null);
        } catch (Exception e) {
            //ignore
        }
        return context;
    }

    public static boolean isDevelopMode() {
        return CommonBuildConfig.DEBUG || CommonBuildConfig.isEnableDevelopToolsInRelease;
    }

    public static boolean isPluginEnable(String pluginName) {
        // In develop mode this setting enables every plugin, whatever the build flag or checker
        // says.
        if (isDevelopMode() && AppSettings.isActivityPluginPriorConfig()) {
            return true;
        }

        IPluginEnableCheck pluginEnableCheck = HostInterface.getHostInterface().get(IPluginEnableCheck.class);
        // All three must hold: RePlugin is enabled in the build, the host registered a checker,
        // and that checker accepts the name.
        return CommonBuildConfig.isRePluginEnable && pluginEnableCheck != null && pluginEnableCheck.isPluginEnable(pluginName);
    }
}
