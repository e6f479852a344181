package com.heytap.player.helper;

import java.util.Locale;

/**
 * Format the time in milliseconds, according to the number of hours, minutes and seconds of the video
 */
public class TimeFormatter {
    public static final long MILLIS_PER_SECOND = 1000;
    public static final long MILLIS_PER_MINUTE = 60000;
    public static final long MILLIS_PER_HOUR = 3600000;

    public static String formatTime(long milliseconds) {
        StringBuilder sb = new StringBuilder();
        // Example: 3725000 ms gives "1:02:05" and 125000 ms gives "02:05" with no hour part;
        // leftover milliseconds are dropped.
        long hour = milliseconds / MILLIS_PER_HOUR;
        long minute = milliseconds % MILLIS_PER_HOUR / MILLIS_PER_MINUTE;
        long second = milliseconds % MILLIS_PER_MINUTE / MILLIS_PER_SECOND;
        if (hour > 0) {
            // A fixed locale keeps the digits the same whatever the device locale is.
            sb.append(String.format(Locale.CHINA, "%d:", hour));
        }
        //The minutes is a two-digit number
        sb.append(String.format(Locale.CHINA, "%02d:", minute))
                .append(String.format(Locale.CHINA, "%02d", second));
        return sb.toString();
    }
}
