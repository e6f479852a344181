/*
 * Persists three values in one private SharedPreferences file: the last prefetch time, the cookie
 * from the last ad request and a device UUID. Every accessor opens that file through
 * getCommonSharedPrefs. Reads fall back to 0 or "" when a key is absent. Writes use apply(), so
 * the in-memory value changes at once and the disk write happens asynchronously.
 */
package com.ixtavio.acs.base.ad.api.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Declared abstract even though every member is static, so the class cannot be instantiated.
 */
public abstract class SharePrefsUtils {
    private static final String COMMON_SHARED_PREFS_NAME = "com.ixtavio.acs_v2.common";
    private static final long DEFAULT_LAST_PRE_FETCH_TIME = 0;
    private static final String LAST_PRE_FETCH_TIME = "lastPreFetchTime";
    private static final String LAST_REQ_AD_COOKIE = "cookie";
    private static final String SHARED_PREFS_SUFFIX = ".prefs";
    private static final String TAG = "SharePrefsUtils";
    private static final String UUID = "uuid";

    private static final SharedPreferences getCommonSharedPrefs(Context context) {
        // The file name is the common name plus ".prefs". MODE_PRIVATE limits access to this app.
        // A null context throws NullPointerException here, and only setUUID guards against that.
        return context.getSharedPreferences(COMMON_SHARED_PREFS_NAME + SHARED_PREFS_SUFFIX, Context.MODE_PRIVATE);
    }

    public static long getLastPreFetchTime(Context context) {
        SharedPreferences commonSharedPrefs = getCommonSharedPrefs(context);
        // Zero means no prefetch time has been recorded yet.
        return commonSharedPrefs != null ? commonSharedPrefs.getLong(LAST_PRE_FETCH_TIME, 0) : 0;
    }

    public static String getLastReqAdCookie(Context context) {
        SharedPreferences commonSharedPrefs = getCommonSharedPrefs(context);
        return commonSharedPrefs != null ? commonSharedPrefs.getString(LAST_REQ_AD_COOKIE, "") : "";
    }

    public static String getUUID(Context context) {
        SharedPreferences commonSharedPrefs = getCommonSharedPrefs(context);
        return commonSharedPrefs != null ? commonSharedPrefs.getString(UUID, "") : "";
    }

    public static void setLastPreFetchTime(Context context, long lastPreFetchTime) {
        SharedPreferences commonSharedPrefs = getCommonSharedPrefs(context);
        if (commonSharedPrefs != null) {
            SharedPreferences.Editor edit = commonSharedPrefs.edit();
            edit.putLong(LAST_PRE_FETCH_TIME, lastPreFetchTime);
            edit.apply();
        }
    }

    public static void setLastReqAdCookie(Context context, String cookie) {
        SharedPreferences commonSharedPrefs = getCommonSharedPrefs(context);
        if (commonSharedPrefs != null) {
            SharedPreferences.Editor edit = commonSharedPrefs.edit();
            // On Android, putString with null acts like remove, so a null cookie clears the key
            // and the getter then returns "".
            edit.putString(LAST_REQ_AD_COOKIE, cookie);
            edit.apply();
        }
    }

    public static void setUUID(Context context, String uuid) {
        // Unlike the other setters, this one ignores a null context and an empty value, so a
        // stored UUID is never replaced by an empty one.
        if (context == null || TextUtils.isEmpty(uuid)) {
            return;
        }
        SharedPreferences commonSharedPrefs = getCommonSharedPrefs(context);
        if (commonSharedPrefs != null) {
            SharedPreferences.Editor edit = commonSharedPrefs.edit();
            edit.putString(UUID, uuid);
            edit.apply();
        }
    }
}
