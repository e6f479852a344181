/*
 * Reports whether the app is debuggable, reading the application flag once and caching the answer
 * in a static field.
 */
package com.heytap.live.statistic_api.stat.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppUtils {
    private static final String TAG = "AppUtils";

    /**
     * -1 means not yet read; 1 and 0 mean debuggable or not.
     */
    private static int sDebuggable  = -1;

    public static boolean isDebuggable(Context context) {
        if (sDebuggable == -1) {
            ApplicationInfo info = context.getApplicationInfo();
            sDebuggable = ((null != info) && (0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE))) ? 1 : 0;
        }
        return !(0 == sDebuggable);
    }
}
