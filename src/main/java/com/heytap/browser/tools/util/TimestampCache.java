/*
 * Holds one process-wide timestamp. It starts at 0, so getTimestamp returns "0" until setTimestamp
 * is called.
 */
package com.heytap.browser.tools.util;

/**
 * 缓存时间戳
 */
public class TimestampCache {

    private static volatile long timestamp;

    private TimestampCache() {
    }

    public static String getTimestamp() {
        return String.valueOf(timestamp);
    }

    public static void setTimestamp(long timestamp) {
        synchronized (TimestampCache.class) {
            TimestampCache.timestamp = timestamp;
        }
    }
}
