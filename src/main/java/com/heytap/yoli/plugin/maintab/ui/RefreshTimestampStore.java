/*
 * Stores the last refresh time of each channel in a private preferences file. Each entry's key is
 * the prefix followed by the id, so a null id becomes "channel_id_null".
 */
package com.heytap.yoli.plugin.maintab.ui;

import android.content.Context;

import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.migration.AppContext;

public class RefreshTimestampStore {
    private static final String PREF_FILE = "refresh_timestamp";
    private static final String KEY_STATUS_NAME_PREFIX = "channel_id_";

    private static Context getAppContext() {
        return AppContextHolder.getInstance().getAppContext();
    }

    public static void saveRefreshTime(String channelId, long time) {
        AppContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit().putLong(KEY_STATUS_NAME_PREFIX + channelId, time).apply();
    }

    public static void clearRefreshTime(String channelId) {
        AppContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit().remove(KEY_STATUS_NAME_PREFIX + channelId).apply();
    }

    /**
     * Returns 0 for a channel that was never saved or has been cleared, so 0 cannot be told apart
     * from an explicitly saved 0.
     */
    public static long getRefreshTime(String channelId) {
        return AppContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).getLong(KEY_STATUS_NAME_PREFIX + channelId, 0);
    }
}
