/*
 * Time constants and a minute conversion that floors: 119999 ms gives 1 minute.
 */
package com.heytap.updowngrade.util;

public class TimeUtils {
    final public static int MILLIS_PER_MINUTE = 60 * 1000;
    final public static int MILLIS_PER_HOUR = 60 * 60 * 1000;
    final public static int MILLIS_PER_DAY = 24 * 60 * 60 * 1000;

    public static long toMinutes(long millis) {
        return millis / 1000 / 60;
    }
}
