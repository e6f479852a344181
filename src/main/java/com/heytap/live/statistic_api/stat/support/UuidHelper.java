/*
 * Returns a per-install identifier: 32 hex characters from a random UUID with its dashes removed,
 * created once and kept in private SharedPreferences. getUuid checks the in-memory cache, then the
 * stored value, and generates and saves a new one only when both are empty.
 */
package com.heytap.live.statistic_api.stat.support;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UuidHelper {

        private static final String UUID_KEY = "uuid";

        private static final String PREFS_NAME = "com.heytap.live.utils.UuidUtil";
        /**
         * Empty means not yet loaded; the static copy spares later calls a preferences read.
         */
        private static String cachedUuid = "";

    public static String getUuid(Context context) {
        if (cachedUuid.isEmpty()) {
            cachedUuid = readStoredUuid(context);
        }

        if (cachedUuid.isEmpty()) {
            cachedUuid = UUID.randomUUID().toString().replace("-", "");
            saveUuid(context, cachedUuid);
        }

        return cachedUuid;
    }

    private static String readStoredUuid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getString(UUID_KEY, "");
    }

    private static void saveUuid(Context context, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(UUID_KEY, value);
        // commit writes synchronously, so the value is stored before getUuid returns it.
        editor.commit();
    }
}
