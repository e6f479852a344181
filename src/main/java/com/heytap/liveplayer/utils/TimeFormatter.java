/*
 * Converts a duration in milliseconds to "mm:ss", or "h:mm:ss" from one hour upward, with the same
 * arithmetic as PlayerStateUtils.formatTime.
 */
package com.heytap.liveplayer.utils;

import java.util.Locale;

public class TimeFormatter {
    public static final long MINUTE_IN_MILLIS = 60 * 1000;
    public static final long HOUR_IN_MILLIS = 60 * MINUTE_IN_MILLIS;
    public static final long SECOND_IN_MILLIS = 1 * 1000;

    /**
     * 时间格式化
     *
     * @param times
     * @return
     */
    public static String formatTime(long times) {
        StringBuilder sb = new StringBuilder();

        // Division truncates: 59,999 ms yields minute 0 and second 59, so "00:59"; hours are not
        // capped, so 100 hours print as "100:00:00".
        long hour = times / HOUR_IN_MILLIS;
        long minute = (times % HOUR_IN_MILLIS) / MINUTE_IN_MILLIS;
        long second = (times % MINUTE_IN_MILLIS) / SECOND_IN_MILLIS;

        if (hour > 0) {
            sb.append(String.format(Locale.CHINA, "%d:", hour));
        }
        sb.append(String.format(Locale.CHINA, "%02d:", minute))
                .append(String.format(Locale.CHINA,
                "%02d", second));
        return sb.toString();
    }
}
