/*
 * Reads the system clock and formats times as text in the device's default time zone. A new
 * formatter is built for each call.
 */
package com.heytap.statistics.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Clock and time text for the records: local time, fixed patterns.
 */
public class TimeUtil {
    private static final String FORMAT_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_TIME_MILLS = "yyyy-MM-dd HH:mm:ss.SSS";
    private static final String FORMAT_DATE = "yyyy-MM-dd";

    /**
     * Epoch milliseconds from the wall clock, so values jump if the device time is changed.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String getFormatTime(long time) {
        return format(FORMAT_TIME, time);
    }

    public static String getFormatTime() {
        return getFormatTime(getCurrentTime());
    }

    public static String getCurrentFormatTime() {
        return getFormatTime(getCurrentTime());
    }

    public static String getFormatTimeMills() {
        return format(FORMAT_TIME_MILLS, getCurrentTime());
    }

    public static String getCurrentDate() {
        return format(FORMAT_DATE, getCurrentTime());
    }

    private static String format(String pattern, long time) {
        // A fresh SimpleDateFormat per call avoids sharing that non-thread-safe class across
        // threads. Locale.US keeps ASCII digits whatever the device language. Example: time 0 in
        // UTC+8 formats as "1970-01-01 08:00:00".
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }
}
