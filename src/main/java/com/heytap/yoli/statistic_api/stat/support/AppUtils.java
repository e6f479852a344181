/*
 * Reports whether the app is built debuggable. It reads the application flags once and caches the
 * answer in a static tri-state field.
 */
package com.heytap.yoli.statistic_api.stat.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppUtils {
    private static final String TAG = "AppUtils";

    //-1: avoid to setting, have not judged
    // 0: app ordinary mode
    // 1: app development mode
    private static int debuggableState = -1;

    public static boolean isDebuggable(Context context) {
        if (debuggableState == -1) {
            // The state is set to 0 before the lookup, so a null ApplicationInfo settles the
            // answer as not debuggable and the flags are never read again.
            debuggableState = 0;
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo != null) {
                if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    debuggableState = 1;
                }
            }
        }
        return debuggableState != 0;
    }
}
