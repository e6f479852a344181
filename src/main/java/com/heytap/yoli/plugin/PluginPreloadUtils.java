/*
 * Preloads the search-video plugin's activity class through the plugin's own class loader, ahead
 * of its first use. Three guards run in order: plugin enabled, plugin info present, class loader
 * non-null. Each failed guard returns early, logging at verbose level in the last two cases. Load
 * failures are caught and logged, never thrown to the caller.
 */
package com.heytap.yoli.plugin;

import com.heytap.abt.api.log.LogHelper;
import com.heytap.mid_kit.common.plugin.PluginHelper;
import com.qihoo360.replugin.RePlugin;

public class PluginPreloadUtils {
    private static final String TAG = "PluginPreloadUtils";

    public static void preloadSearchPlugin() {
        if (!PluginHelper.isPluginEnable("com.heytap.yoli.plugin.searchvideo")) {
            return;
        }
        if (RePlugin.getPluginInfo("com.heytap.yoli.plugin.searchvideo") == null) {
            LogHelper.v(TAG, "no need checkSearchPluginRepload, no plugin info");
            return;
        }
        ClassLoader classLoader = RePlugin.fetchClassLoader("com.heytap.yoli.plugin.searchvideo");
        if (classLoader == null) {
            LogHelper.v(TAG, "no need checkSearchPluginRepload, classloader is null");
            return;
        }
        String className = "com.heytap.yoli.plugin.searchvideo.SearchActivity";
        try {
            // The plugin's loader is needed here because the app's default loader is not used for
            // plugin classes.
            Class<?> clazz = classLoader.loadClass(className);
            if (clazz != null) {
                LogHelper.v(TAG, "success preload activity class:%d", clazz.hashCode());
            }
        } catch (Exception e) {
            LogHelper.v(TAG, "fail preload activity class:%s", className);
        }
    }
}
