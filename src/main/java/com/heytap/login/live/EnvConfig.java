/*
 * Keeps two boolean flags in private SharedPreferences, reached through the application context
 * from AppContextHolder. The HTTPS flag is written and read in the "envconfig" file. The GSLB flag
 * is only read here, from the "privacy" file. Both reads default to false when the key was never
 * written.
 */
package com.heytap.login.live;

import android.content.Context;
import android.content.SharedPreferences;

import com.heytap.yoli.app_instance.AppContextHolder;

public class EnvConfig {
    private static final String ENV_PREFS_NAME = "envconfig";
    private static final String HTTPS_CONFIG_KEY = "https_config";
    private static final String PRIVACY_PREFS_NAME = "privacy";
    private static final String GSLB_SAVE_KEY = "gslb_save";

    /**
     * apply() writes to disk in the background, but the in-memory preferences update at once, so
     * an isHttpsEnabled call right after sees the new value.
     */
    public static void setHttpsEnabled(boolean enabled) {
        AppContextHolder.getInstance().getAppContext().getSharedPreferences(ENV_PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(HTTPS_CONFIG_KEY, enabled).apply();
    }

    public static boolean isHttpsEnabled() {
        return AppContextHolder.getInstance().getAppContext().getSharedPreferences(ENV_PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(HTTPS_CONFIG_KEY, false);
    }

    public static boolean isGslbSaved(){
        SharedPreferences preferences = AppContextHolder.getInstance().getAppContext().
                getSharedPreferences(PRIVACY_PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(EnvConfig.GSLB_SAVE_KEY, false);
    }

}
