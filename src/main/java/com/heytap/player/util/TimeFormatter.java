/*
 * Formats milliseconds as [h:]mm:ss with the same arithmetic as PlayerUtils.formatTime;
 * SeekOverlay uses it for its position and duration labels.
 */
package com.heytap.player.util;

import java.util.Locale;

public class TimeFormatter {
    public static final long MS_PER_SECOND = 1000;
    public static final long MS_PER_MINUTE = 60 * MS_PER_SECOND;
    public static final long MS_PER_HOUR = 60 * MS_PER_MINUTE;

    /**
     * 格式为时:分:秒
     */
    public static String formatTime(long time) {
        StringBuilder sb = new StringBuilder();
        // Fractions of a second are truncated, so 59999 ms shows 00:59 and the label advances only
        // on whole seconds.
        long hour = time / MS_PER_HOUR;
        long minute = (time % MS_PER_HOUR) / MS_PER_MINUTE;
        long second = (time % MS_PER_MINUTE) / MS_PER_SECOND;
        if (hour > 0) {
            sb.append(String.format(Locale.CHINA, "%d:", hour));
        }
        sb.append(String.format(Locale.CHINA, "%02d:", minute))
                .append(String.format(Locale.CHINA, "%02d", second));
        return sb.toString();
    }
}
