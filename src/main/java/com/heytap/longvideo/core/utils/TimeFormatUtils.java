package com.heytap.longvideo.core.utils;

import java.util.Locale;

public class TimeFormatUtils {

    private TimeFormatUtils() {
    }

    /** Milliseconds as minutes and seconds: 75000 gives "01:15", an hour and a half "90:00". */
    public static String getMinuteSecondStrForLong(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}
