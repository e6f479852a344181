/*
 * Keeps the last frame time and its gap to the previous one; update stores a new time and returns
 * the gap.
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.utils;

/**
 * 计时器，用于统计两帧的间隔时间
 */
public class TimeTracker {
    public long timestamp;
    private long interval;

    public long update(long newTimestamp) {
        interval = newTimestamp - timestamp;
        timestamp = newTimestamp;
        return interval;
    }

    public long add(long intervalMillis) {
        // At timestamp 100, add(16) stores 116 and returns 16.
        return update(timestamp + intervalMillis);
    }

    public long lastInterval() {
        return interval;
    }
}
