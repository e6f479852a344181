/*
 * Reads the app's own facts. The app code and channel come from PrefsStore; the version name and
 * label come from the PackageManager, and each of those two falls back to an empty string after
 * logging when the lookup throws.
 */
package com.heytap.statistics.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.heytap.statistics.storage.PrefsStore;

/**
 * The app's own facts: the app code and channel set through the SDK, and the package's name and
 * version.
 */
public class AppUtils {
    private static final String TAG = "AppUtils";

    public static int getAppCode(Context context) {
        return PrefsStore.getAppCode(context);
    }

    public static String getChannel(Context context) {
        return PrefsStore.getChannel(context);
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A package with no versionName declared gives an empty string rather than null.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            Logger2.e(TAG, e);
            return "";
        }
    }

    public static String getAppName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // getApplicationLabel falls back to the package name when the app declares no label.
            return String.valueOf(context.getPackageManager().getApplicationLabel(info));
        } catch (Exception e) {
            Logger2.e(TAG, e);
            return "";
        }
    }
}
