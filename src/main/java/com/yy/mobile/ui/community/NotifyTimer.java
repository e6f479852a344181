/*
 * Persists a notification timestamp and a main activity flag in preferences, and reports whether
 * ten minutes have passed since the saved time.
 */
package com.yy.mobile.ui.community;

import com.yy.mobile.util.pref.CommonPref;

public class NotifyTimer {
    public final static String NOTIFY_INTERVAL_TIMER_KEY = "notify_interval_timer";
    public final static String NOTIFY_SWITCH_TAB_TIMER_KEY = "notify_switch_tab_timer";
    public final static long ONE_MINUTE_MILLIS = 1 * 60 * 1000;
    /**
     * Ten minutes in milliseconds: 1 × 10 × 60 × 1000 = 600000.
     */
    public final static long TIME_INTERVAL = 1 * 10 * 60 * 1000;
    public final static String MAIN_ACTIVITY_STATUS_KEY = "main_acvivity_status";

    /**
     * 获取当前系统时间
     */
    public static long getCurrentTimeMilles() {
        return System.currentTimeMillis();
    }

    /**
     * 保存最后一次时间
     */
    public static void saveLastTime(long time) {
        CommonPref.getInstance().putLong(NOTIFY_INTERVAL_TIMER_KEY, time);
    }

    /**
     * 取出最后一次系统时间
     */
    public static long getLastTime() {
        return CommonPref.getInstance().getLong(NOTIFY_INTERVAL_TIMER_KEY, 0);
    }

    public static boolean needRefresh() {
        // Example: a timestamp that was never saved reads as 0, so the check is true; one saved 5
        // minutes ago gives 300000 < 600000, so false; a saved time in the future gives a negative
        // gap, so false.
        if ((getCurrentTimeMilles() - getLastTime()) >= TIME_INTERVAL) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 保存 MainActivity 状态
     */
    public static void saveMainActivityStatus(Boolean status) {
        CommonPref.getInstance().putBoolean(MAIN_ACTIVITY_STATUS_KEY, status);
    }

    /**
     * 读取 MainActivity 状态
     */
    public static boolean getMainActivityStatus() {
        // Defaults to true when never saved.
        return CommonPref.getInstance().getBoolean(MAIN_ACTIVITY_STATUS_KEY, true);
    }
}
