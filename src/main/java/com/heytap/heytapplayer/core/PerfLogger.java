/*
 * Front end for performance logging, with the same level mapping as Logger but routed to
 * BaseGlobals.PERFORMANCE_LOGGER under the fixed tag "Performance". Calls are skipped while that
 * logger is null. formatTime turns a millisecond timestamp into text through one shared date
 * format.
 */
package com.heytap.heytapplayer.core;

import com.heytap.heytapplayer.core.annotation.DoNotProguard;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@DoNotProguard
public class PerfLogger implements Constants {
    /**
     * SimpleDateFormat is not thread-safe, so every use goes through formatTime, which locks on
     * this instance. Its time zone is read once at class load, so later changes to the default
     * zone do not show here.
     */
    private static final SimpleDateFormat defaultDateFormat;

    static {
        defaultDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
        defaultDateFormat.setTimeZone(Calendar.getInstance().getTimeZone());
    }

    private static final String TAG = "Performance";

    /**
     * time is in epoch milliseconds; the output keeps the milliseconds and ends with a numeric
     * zone offset.
     */
    public static String formatTime(long time) {
        synchronized (defaultDateFormat) {
            return defaultDateFormat.format(time);
        }
    }

    public static void d(int id, final String format, final Object... args) {
        if (BaseGlobals.PERFORMANCE_LOGGER != null) {
            BaseGlobals.PERFORMANCE_LOGGER.log(0, id, TAG, format, args);
        }
    }

    public static void d(final String format, final Object... args) {
        d(-1, format, args);
    }

    public static void i(int id, final String format, final Object... args) {
        if (BaseGlobals.PERFORMANCE_LOGGER != null) {
            BaseGlobals.PERFORMANCE_LOGGER.log(1, id, TAG, format, args);
        }
    }

    public static void i(final String format, final Object... args) {
        i(-1, format, args);
    }

    public static void w(int id, final String format, final Object... args) {
        if (BaseGlobals.PERFORMANCE_LOGGER != null) {
            BaseGlobals.PERFORMANCE_LOGGER.log(2, id, TAG, format, args);
        }
    }

    public static void w(final String format, final Object... args) {
        w(-1, format, args);
    }

    public static void e(int id, final String format, final Object... args) {
        if (BaseGlobals.PERFORMANCE_LOGGER != null) {
            BaseGlobals.PERFORMANCE_LOGGER.log(3, id, TAG, format, args);
        }
    }

    public static void e(final String format, final Object... args) {
        e(-1, format, args);
    }

}
