/*
 * Turns epoch milliseconds into an HH:mm:ss.SSS string with a fixed eight-hour shift and no date
 * part, padding each field with leading zeros.
 */
package com.yy.mobile.util.log.format;

import java.util.concurrent.TimeUnit;

public class TimestampFormatter {
    private static final int CAPACITY = 12; // HH:mm:ss.SSS
    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;
    private static final long ONE_HOUR = 60 * 60 * 1000L;
    private static final long ONE_SECOND = 1000L;
    private static final long SECONDS_PER_MINUTE = 60L;
    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long MINUTES_PER_HOUR = 60L;
    private static final long HOURS_PER_DAY = 24L;
    private static final long TIMEZONE_OFFSET_HOURS  = 8L;
    private static final String COLON = ":";
    private static final String DOT = ".";
    private static final String ZERO = "0";
    private static final String DOUBLE_ZERO = "00";

    /**
     * Prints Date in : HH:mm:ss.SSS presentation
     */
    public String format(long timestamp) {
        // Drops whole days so only the time within the day remains; the eight hours are added
        // afterwards and wrap with % 24, so 17:00 before the shift prints as 01.
        timestamp = timestamp % ONE_DAY;
        long hours = (TimeUnit.MILLISECONDS.toHours(timestamp) + TIMEZONE_OFFSET_HOURS) % HOURS_PER_DAY;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timestamp) % MINUTES_PER_HOUR;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(timestamp) % SECONDS_PER_MINUTE;
        // Example: 3723045 ms gives hours 1 + 8 = 9, minutes 62 % 60 = 2, seconds 3723 % 60 = 3
        // and millis 45, printed as 09:02:03.045.
        long remainingMillis = timestamp % ONE_SECOND;
        StringBuilder stringBuilder = new StringBuilder(CAPACITY);
        // Print hours
        if (hours < 10) {
            stringBuilder.append(ZERO);
        }
        stringBuilder.append(hours).append(COLON);
        // Print minutes
        if (minutes < 10) {
            stringBuilder.append(ZERO);
        }
        stringBuilder.append(minutes).append(COLON);
        // Print seconds
        if (seconds < 10) {
            stringBuilder.append(ZERO);
        }
        stringBuilder.append(seconds).append(DOT);
        // Print milliseconds
        if (remainingMillis < 100) {
            if (remainingMillis < 10) {
                // Millis below 10 get two zeros and 10 to 99 get one, so the field always has
                // three digits.
                stringBuilder.append(DOUBLE_ZERO);
            } else {
                stringBuilder.append(ZERO);
            }
        }
        stringBuilder.append(remainingMillis);
        // Done
        return stringBuilder.toString();
    }
}
