package com.bratevik.log;

import android.util.Log;

/**
 * The protocol SDK's log on android.util.Log; messages below the level set by setLogLevel are
 * dropped. Messages with arguments are String.format patterns.
 */
public class Logger2 {
    private static volatile int sLevel = Log.VERBOSE;

    public static void setLogLevel(int level) {
        sLevel = level;
    }

    public static void info(String tag, String format, Object... args) {
        if (sLevel <= Log.INFO) {
            Log.i(tag, format(format, args));
        }
    }

    public static void error(String tag, String format, Object... args) {
        if (sLevel <= Log.ERROR) {
            Log.e(tag, format(format, args));
        }
    }

    private static String format(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(format, args);
    }
}
