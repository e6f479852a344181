/*
 * Wraps two boolean preference flags, reached through the application context held by
 * AppContextHolder. A GSLB test switch is read from the "privacy" file, and an HTTPS switch is
 * written and read in the "envconfig" file. Both reads return false when nothing is stored.
 */
package com.heytap.login.domain;

import android.content.Context;
import android.content.SharedPreferences;

import com.heytap.yoli.app_instance.AppContextHolder;

public class EnvPrefs {

    /**
     * YoliDomains reads this same file and key by name to build its domains, so renaming either
     * here would separate the two.
     */
    private static final String ENV_CONFIG_PREF = "envconfig";
    private static final String HTTPS_CONFIG_KEY = "https_config";

    private static final String PRIVACY_PREF = "privacy";
    private static final String GSLB_SAVE_KEY = "gslb_save";


    /**
     * Nothing in this class writes GSLB_SAVE_KEY; it is only read here.
     */
    public static boolean isGSLBTestEnabled() {
        SharedPreferences sharedPreferences = AppContextHolder.getInstance().getAppContext().getSharedPreferences(PRIVACY_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(GSLB_SAVE_KEY, false);
    }

    public static void putHttpsConfig(boolean httpsConfigOpen) {
        SharedPreferences sharedPreferences = AppContextHolder.getInstance().getAppContext().getSharedPreferences(ENV_CONFIG_PREF, Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later getHttpsConfig already sees the new value.
        sharedPreferences
                .edit()
                .putBoolean(HTTPS_CONFIG_KEY, httpsConfigOpen)
                .apply();
    }

    public static boolean getHttpsConfig() {
        SharedPreferences sharedPreferences = AppContextHolder.getInstance().getAppContext().getSharedPreferences(ENV_CONFIG_PREF, Context.MODE_PRIVATE);
        boolean httpsConfigOpen = sharedPreferences.getBoolean(HTTPS_CONFIG_KEY, false);
        return httpsConfigOpen;
    }
}
