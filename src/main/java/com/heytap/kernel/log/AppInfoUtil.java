/*
 * Reads and caches two facts about the running app: its version name and whether it is debuggable.
 * Each value is looked up once through the Context and then served from a static field, so later
 * calls skip the package manager.
 */
package com.heytap.kernel.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

class AppInfoUtil {

    /**
     * The fallback below makes the cached name non-empty after the first call, so this early
     * return serves every later call, including a cached "1.0.0".
     */
    private static int cachedDebuggableState = -1;// -1 is unknown state, 0 is false, 1 is true
    private static String cachedVersionName;

    static String getVersionName(Context context) {

        if (!TextUtils.isEmpty(cachedVersionName)) {
            return cachedVersionName;
        }

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                cachedVersionName = packageInfo.versionName;
            }
        } catch (Throwable e) {

        }

        // Covers a failed lookup, a null PackageInfo or an empty versionName.
        if (TextUtils.isEmpty(cachedVersionName)) {
            cachedVersionName = "1.0.0";
        }

        return cachedVersionName;
    }

    static boolean isTestVersion(Context context) {
        // Case-sensitive substring match, so "1.2.0-test" matches but "1.2.0-TEST" does not.
        return getVersionName(context).contains("test");
    }

    static boolean isAppDebuggable(Context context) {
        if (cachedDebuggableState == -1) {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            // A null ApplicationInfo counts as not debuggable and is cached as 0, so it is never
            // re-read.
            cachedDebuggableState = (applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) ? 1 : 0;
        }
        return cachedDebuggableState != 0;
    }

}
