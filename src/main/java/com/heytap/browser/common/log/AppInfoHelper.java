/*
 * Reads the app's version name and debuggable flag from the Context and caches both in static
 * fields, so later calls skip the lookup.
 */
package com.heytap.browser.common.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

class AppInfoHelper {
    private static String cachedVersionName;
    /**
     * -1 means not read yet, 1 means debuggable and 0 means not.
     */
    private static int debuggableState = -1;

    static String getVersionName(Context context) {
        if (!TextUtils.isEmpty(cachedVersionName)) {
            return cachedVersionName;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            if (pi != null) {
                cachedVersionName = pi.versionName;
            }
        } catch (Throwable ignore) {
        }
        // A failed lookup and an empty version name both fall back to "1.0.0", so callers never
        // get null or empty.
        if (TextUtils.isEmpty(cachedVersionName)) {
            cachedVersionName = "1.0.0";
        }
        return cachedVersionName;
    }

    static boolean isTestVersion(Context context) {
        String version = getVersionName(context);
        // Case-sensitive substring test: "2.1-test" matches but "2.1-TEST" does not.
        return version.contains("test");
    }

    static boolean isAppDebuggable(Context context) {
        if (debuggableState == -1) {
            ApplicationInfo info = context.getApplicationInfo();
            debuggableState = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? 1
                    : 0;
        }
        return debuggableState != 0;
    }

}
