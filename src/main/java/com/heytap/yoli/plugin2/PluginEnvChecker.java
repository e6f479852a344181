/*
 * Checks once, by reflection, whether the RePlugin class with a getHostContext method can be
 * loaded, and keeps the answer in a static cache.
 */
package com.heytap.yoli.plugin2;

import java.lang.reflect.Method;

/**
 * 判断 RePlugin 宿主接口是否可用，结果在首次检查后缓存
 */
public class PluginEnvChecker {
    private static Boolean inPluginCache;

    public static boolean isInPluginEnv() {
        if (inPluginCache != null) {
            return inPluginCache;
        }
        try {
            Class<?> cls = Class.forName("com.qihoo360.replugin.RePlugin");
            Method method = cls.getDeclaredMethod("getHostContext");
            // getDeclaredMethod throws rather than returning null, so reaching this line caches
            // true.
            inPluginCache = method != null;
            return inPluginCache;
        } catch (Exception e) {
            // Any failure, such as a missing class or method, is cached as false.
            inPluginCache = false;
            return false;
        }
    }
}
