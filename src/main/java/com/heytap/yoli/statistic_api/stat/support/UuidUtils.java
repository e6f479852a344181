/*
 * Supplies an identifier that persists across launches. It is held in a static field, read on
 * first call from a private SharedPreferences file through AppContext, and, if none is stored,
 * generated and written back. Later calls return the cached value without touching storage.
 */
package com.heytap.yoli.statistic_api.stat.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.heytap.yoli.migration.AppContext;

import java.util.UUID;

/**
 * UuidUtil
 */
public class UuidUtils {

    private static String uuid = "";
    private static final String UUID_KEY = "uuid";
    private static final String PREFS_NAME = "com.heytap.yoli.utils.UuidUtil";

    /**
     * 获取本地保存的UUID，没有则生成并保存
     */
    public static String getUuid(Context context) {
        if (!uuid.isEmpty()) {
            return uuid;
        }
        uuid = readStoredUuid(context);
        if (!uuid.isEmpty()) {
            return uuid;
        }
        // Removing the hyphens leaves a 32-character lowercase hex string.
        uuid = UUID.randomUUID().toString().replace("-", "");
        saveUuid(context, uuid);
        return uuid;
    }

    private static String readStoredUuid(Context context) {
        SharedPreferences settings = AppContext.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return settings.getString(UUID_KEY, "");
    }

    private static void saveUuid(Context context, String uuid) {
        SharedPreferences settings = AppContext.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(UUID_KEY, uuid);
        // commit writes synchronously, so the value is on disk before getUuid returns.
        editor.commit();
    }
}
