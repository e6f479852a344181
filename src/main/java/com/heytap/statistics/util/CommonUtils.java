/*
 * Static helpers with no shared state: a main-thread test, Android version checks, null and empty
 * string conversions, and packing or unpacking a package/key/value triple as one comma-joined
 * string.
 */
package com.heytap.statistics.util;

import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.heytap.statistics.dao.StatKeep;

@StatKeep
public class CommonUtils {
    private CommonUtils() {
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * 判断是否为Android Q及以上
     */
    public static boolean isAboveAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAboveAndroidP() {
        return  Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static String nullIfEmpty(String last) {
        return TextUtils.isEmpty(last) ? null : last;
    }

    /**
     * Null arguments are formatted as the text "null". A value that contains a comma makes
     * disPackOpenId return more than three parts.
     */
    public static String packOpenId(String pkg, String key, String value) {
        return String.format("%s,%s,%s", pkg, key, value);
    }

    /**
     * Returns null for null or empty input. String.split drops trailing empty parts, so "a,b,"
     * gives two elements, not three.
     */
    public static String[] disPackOpenId(String packedString) {
        if (TextUtils.isEmpty(packedString)) {
            return null;
        } else {
            return packedString.split(",");
        }
    }

    public static String emptyIfNull(String id) {
        return id == null ? "" : id;
    }
}
