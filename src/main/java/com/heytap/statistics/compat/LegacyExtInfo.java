/*
 * Keeps older static calls working by forwarding to ExtInfoProvider. The two-argument overloads
 * first store the given ssoid through StatisticsSdk.setSsoID, so the store finishes before the
 * delegated string is built.
 */
package com.heytap.statistics.compat;

import android.content.Context;

import com.heytap.statistics.StatisticsSdk;
import com.heytap.statistics.info.ExtInfoProvider;

/**
 * Deprecated entry point that delegates to ExtInfoProvider.
 */
@Deprecated
public class LegacyExtInfo {
    public static String getExtSystem(Context context) {
        return ExtInfoProvider.getExtSystem(context);
    }

    public static String getExtSystem(Context context, String ssoid) {
        StatisticsSdk.setSsoID(context, ssoid);
        return ExtInfoProvider.getExtSystem(context);
    }

    public static String getExtUser(Context context) {
        return ExtInfoProvider.getExtUser(context);
    }

    /**
     * The ssoid is stored before getExtUser runs, so any read of it while that string is built
     * comes after the store.
     */
    public static String getExtUser(Context context, String ssoid) {
        StatisticsSdk.setSsoID(context, ssoid);
        return ExtInfoProvider.getExtUser(context);
    }
}
