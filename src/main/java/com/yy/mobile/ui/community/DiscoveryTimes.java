/*
 * Persists integer values under a preference key built from a base key plus a numeric suffix.
 */
package com.yy.mobile.ui.community;

import com.yy.mobile.util.pref.CommonPref;

public class DiscoveryTimes {
    public final static String NEW_TIMES_KEY = "discovery_new_times";
    public final static String DOT_TIMES_KEY = "discovery_dot_times";

    /**
     * 保存最后一次数值
     */
    public static void saveLastTime(String key, int time, int value) {
        // Example: key discovery_dot_times and time 2 store under discovery_dot_times2, which
        // getLastTime reads back with 2 as its second argument, defaulting to 0.
        CommonPref.getInstance().putInt(key + String.valueOf(time), value);
    }

    /**
     * 取出最后一次数值
     */
    public static int getLastTime(String key, int value) {
        return CommonPref.getInstance().getInt(key + String.valueOf(value), 0);
    }

}
