/*
 * Formats a count of seconds as a clock string for playback times.
 */
package com.heytap.longvideo.common.utils;

import java.util.Locale;

public class TimeUtils {

    private TimeUtils() {
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from an hour on: 75 gives "01:15", 3675 "1:01:15". */
    public static String secondToTime(long second) {
        // Negative input shows as zero, so -5 gives "00:00"; Locale.US keeps the digits ASCII
        // whatever the device language.
        if (second < 0) {
            second = 0;
        }
        long hours = second / 3600;
        long minutes = second % 3600 / 60;
        long seconds = second % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
