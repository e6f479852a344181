/*
 * Keeps a notification timestamp and a main-activity flag in CommonPref. isIntervalElapsed
 * compares the stored timestamp with the system clock, so setIntervalTimer should be given
 * currentTimeMillis values for the ten-minute TIME_INTERVAL check to hold.
 */
package com.yy.mobile.ui.community;

import com.yy.mobile.util.pref.CommonPref;

public class NotifyTimerUtil {

    public static final String NOTIFY_INTERVAL_TIMER_KEY = "notify_interval_timer";
    public static final String MAIN_ACTIVITY_STATUS_KEY = "main_acvivity_status";
    public static final long ONE_MINUTE_MS = 60000;
    public static final long TIME_INTERVAL = 600000;
    public static final String NOTIFY_SWITCH_TAB_TIMER_KEY = "notify_switch_tab_timer";

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
    public static void setIntervalTimer(long timer){
        CommonPref.getInstance().putLong(NOTIFY_INTERVAL_TIMER_KEY,timer);
    }

    public static long getIntervalTimer() {
        return CommonPref.getInstance().getLong(NOTIFY_INTERVAL_TIMER_KEY, 0L);
    }

    public static boolean isIntervalElapsed(){
        // A timer that was never set reads as 0, so this returns true. For example, stored
        // 1,000,000 and now 1,600,000 gives 600,000, which passes the >= test.
        return currentTimeMillis() - getIntervalTimer() >= TIME_INTERVAL;
    }
    public static void setMainActivityStatus(Boolean status) {
        CommonPref.getInstance().putBoolean(MAIN_ACTIVITY_STATUS_KEY, status);
    }
    public static boolean getMainActivityStatus(){
        // Returns true when nothing has been stored yet.
        return CommonPref.getInstance().getBoolean(MAIN_ACTIVITY_STATUS_KEY,true);
    }
}
