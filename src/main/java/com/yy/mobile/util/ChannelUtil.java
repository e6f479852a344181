/*
 * Resolves the channel name once and caches it in a static field for all later calls. The other
 * channel getters are aliases of getChannelID, and getSvnBuildVersion reports the build revision
 * from BuildConfig.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.yy.mobile.BuildConfig;

/**
 * The market channel the app was built for, read once from the application's meta-data
 * "CHANNEL"; an app without that entry reports "official".
 */
public class ChannelUtil {

    private static final String META_CHANNEL = "CHANNEL";
    private static final String DEFAULT_CHANNEL = "official";

    private static volatile String sChannel;

    public static String getChannelID(Context context) {
        // This check takes no lock. Two threads calling first may both read the meta-data, but
        // they store the same value.
        if (sChannel == null) {
            sChannel = readChannel(context);
        }
        return sChannel;
    }

    public static String getChannel(Context context) {
        return getChannelID(context);
    }

    public static String getMarketChannel(Context context) {
        return getChannelID(context);
    }

    public static String getChannelSource(Context context) {
        return getChannelID(context);
    }

    public static String getSvnBuildVersion(Context context) {
        return String.valueOf(BuildConfig.SVN_REVISION);
    }

    private static String readChannel(Context context) {
        // A null context yields the default, and that default is cached. Later calls with a real
        // context then also return "official".
        if (context == null) {
            return DEFAULT_CHANNEL;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(META_CHANNEL);
            // String.valueOf is used because a numeric manifest value comes back as a number, not
            // a String.
            return value == null ? DEFAULT_CHANNEL : String.valueOf(value);
        } catch (Exception e) {
            // Any failure, such as the package not being found, also falls back to the default,
            // and that default is cached too.
            return DEFAULT_CHANNEL;
        }
    }
}
