/*
 * Keeps the last pre-fetch time and a cookie in private SharedPreferences. Each accessor opens the
 * preferences again through getPrefs, and each getter returns its default when the key has never
 * been written.
 */
package com.ixtavio.acs.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One private prefs file, "com.ixtavio.acs.common.prefs", holding the last pre-fetch time (default 0)
 * and a cookie (default "").
 */
public abstract class AcsPrefs {
    private static final String TAG = "m";
    private static final String PREFS_SUFFIX = ".prefs";
    private static final String PREFS_NAME = "com.ixtavio.acs.common";
    private static final String LAST_PRE_FETCH_TIME_KEY = "lastPreFetchTime";
    private static final long DEFAULT_PRE_FETCH_TIME = 0;
    private static final String COOKIE_KEY = "cookie";

    public static long getLastPreFetchTime(Context context) {
        long lastPreFetchTime = DEFAULT_PRE_FETCH_TIME;
        SharedPreferences sp = getPrefs(context);
        if (null != sp) {
            lastPreFetchTime = sp.getLong(LAST_PRE_FETCH_TIME_KEY, DEFAULT_PRE_FETCH_TIME);
        }

        return lastPreFetchTime;
    }

    public static void setLastPreFetchTime(Context context, long time) {
        SharedPreferences sp = getPrefs(context);
        if (null != sp) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong(LAST_PRE_FETCH_TIME_KEY, time);
            // apply() writes to disk asynchronously, but getLastPreFetchTime in the same process
            // sees the new value at once.
            editor.apply();
        }
    }

    public static void setCookie(Context context, String cookie) {
        SharedPreferences sp = getPrefs(context);
        if (null != sp) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(COOKIE_KEY, cookie);
            // A null cookie removes the key, so a later getCookie returns "".
            editor.apply();
        }
    }

    public static String getCookie(Context context) {
        String cookie = "";
        SharedPreferences sp = getPrefs(context);
        if (null != sp) {
            cookie = sp.getString(COOKIE_KEY, "");
        }
        return cookie;
    }

    private final static SharedPreferences getPrefs(Context context) {
        // The file name joins the two constants, so changing either one switches to a new, empty
        // file and the stored values are no longer read.
        return context.getSharedPreferences(
                PREFS_NAME + PREFS_SUFFIX,
                Context.MODE_PRIVATE);
    }
}
