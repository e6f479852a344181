/*
 * Stores one long per channel in a private preferences file, keyed by a fixed prefix plus the
 * channel id. Each static method fetches the preferences again through SharedPrefsManager and
 * writes, deletes or reads that single entry.
 */
package com.heytap.yoli.plugin.maintab.ui;

import android.content.Context;

import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.sp.SharedPrefsManager;

public class ChannelRefreshPref {

    private static final String PREF_NAME = "refresh_timestamp";
    private static final String CHANNEL_KEY_PREFIX = "channel_id_";

    private static Context getHostContext() {
        return AppContextHolder.getInstance().getAppContext();
    }

    public static void putToPref(String channelId, long value) {
        SharedPrefsManager.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit().putLong(CHANNEL_KEY_PREFIX + channelId, value).apply();
    }

    public static void removeToPref(String channelId) {
        SharedPrefsManager.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit().remove(CHANNEL_KEY_PREFIX + channelId).apply();
    }

    /**
     * An id that was never written, or that was removed, reads as 0.
     */
    public static long getFromPref(String channelId) {
        return SharedPrefsManager.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getLong(CHANNEL_KEY_PREFIX + channelId, 0);
    }
}
