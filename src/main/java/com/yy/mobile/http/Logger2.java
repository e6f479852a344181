package com.yy.mobile.http;

import com.yy.mobile.util.log.MLog;

/**
 * Log calls of the http package, written to MLog under one tag. Messages with arguments are
 * String.format patterns.
 */
public final class Logger2 {

    private static final String TAG = "YYHttp";

    private Logger2() {
    }

    public static boolean isDebug() {
        return MLog.isLogLevelAboveDebug();
    }

    public static void v(String msg, Object... args) {
        MLog.verbose(TAG, msg, args);
    }

    public static void d(String msg, Object... args) {
        MLog.debug(TAG, msg, args);
    }

    public static void i(String msg, Object... args) {
        MLog.info(TAG, msg, args);
    }

    public static void e(String msg, Object... args) {
        MLog.error(TAG, msg, args);
    }

    public static void e(Throwable t, String msg, Object... args) {
        MLog.error(TAG, msg, t, args);
    }
}
