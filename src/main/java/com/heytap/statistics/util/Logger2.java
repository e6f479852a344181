package com.heytap.statistics.util;

import android.util.Log;

import java.util.Locale;

/**
 * The statistics SDK's log. Debug and info lines are written only while debug is on
 * (StatOptions, EnvManager); warnings and errors always are. The message is a format when
 * arguments follow it.
 */
public final class Logger2 {

    private static final String PREFIX = "Statistics-";
    private static volatile boolean debug;

    private Logger2() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebugEnabled() {
        return debug || SubStateInfo.isDebug;
    }

    public static void d(String tag, String message, Object... args) {
        if (isDebugEnabled()) {
            Log.d(PREFIX + tag, format(message, args));
        }
    }

    public static void i(String tag, String message, Object... args) {
        if (isDebugEnabled()) {
            Log.i(PREFIX + tag, format(message, args));
        }
    }

    public static void w(String tag, String message, Object... args) {
        Log.w(PREFIX + tag, format(message, args));
    }

    public static void e(String tag, String message, Object... args) {
        Log.e(PREFIX + tag, format(message, args));
    }

    /** An error with its exception, as the catch blocks pass it. */
    public static void e(String tag, Throwable error) {
        Log.e(PREFIX + tag, String.valueOf(error), error);
    }

    private static String format(String message, Object... args) {
        if (message == null || args == null || args.length == 0) {
            return String.valueOf(message);
        }
        try {
            return String.format(Locale.US, message, args);
        } catch (RuntimeException e) {
            return message;
        }
    }
}
