/*
 * Reads and writes boolean flags in two private preference files: an environment file holding the
 * HTTPS switch and a privacy file holding the GSLB save flag. The files are reached through two
 * different context helpers, and both reads default to false when the key has never been written.
 */
package com.heytap.login.yoli;

import android.content.Context;

import com.heytap.yoli.migration.AppContext;
import com.heytap.yoli.app_instance.AppContextHolder;

/**
 * 登录模块的数据管理类
 */
public class LoginPrefs {
    private static final String PRIVACY_PREFS_NAME = "privacy";
    /**
     * This class only reads this key; isGslbSaved returns false until it is written.
     */
    private static final String GSLB_SAVE_KEY = "gslb_save";

    // 存储的字段名称，开启http/https。true：启用https，false：启用http
    private static final String ENV_PREFS_NAME = "envconfig";
    private static final String HTTPS_CONFIG_KEY = "https_config";

    public static void setHttpsConfig(boolean httpsConfig) {
        // apply() saves in the background, while the in-memory preferences change at once, so
        // isHttpsEnabled returns the new value immediately.
        AppContext.getSharedPreferences(ENV_PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(HTTPS_CONFIG_KEY, httpsConfig).apply();
    }

    public static boolean isHttpsEnabled() {
        return AppContext.getSharedPreferences(ENV_PREFS_NAME, Context.MODE_PRIVATE).getBoolean(HTTPS_CONFIG_KEY, false);
    }

    public static boolean isGslbSaved() {
        return AppContextHolder.getInstance().getAppContext().getSharedPreferences(PRIVACY_PREFS_NAME, Context.MODE_PRIVATE).getBoolean(GSLB_SAVE_KEY, false);
    }
}
