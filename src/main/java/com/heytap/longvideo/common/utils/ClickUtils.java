package com.heytap.longvideo.common.utils;

import android.os.SystemClock;

public class ClickUtils {
    /** Clicks closer together than this count as one. */
    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    private ClickUtils() {
    }

    /**
     * True for a click that may go ahead: none went ahead within the interval before it. Its
     * callers return on false.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL;
        if (!fast) {
            lastClickTime = now;
        }
        return !fast;
    }
}
