/*
 * Static logging facade that forwards every call to one shared Logger2, which starts as
 * LogcatLogger and can be swapped with setLog. debug and error are aliases for d and e, and error
 * also has a variant that takes a plain message and a throwable.
 */
package com.yy.mobile.perf.log;

public class PerfLog {
    /**
     * Shared by all static methods, so a replacement set through setLog applies to every later
     * call.
     */
    private static Logger2 logger = new LogcatLogger();

    private PerfLog() {
    }

    public static void setLog(Logger2 logger) {
        // A null argument is ignored and the current logger stays, so logger is never null.
        if (logger != null)
            PerfLog.logger = logger;
    }

    public static void v(String tag, String format, Object... args) {
        logger.v(tag, format, args);
    }

    public static void v(String tag, Throwable tr, String format, Object... args) {
        logger.v(tag, tr, format, args);
    }

    public static void d(String tag, String format, Object... args) {
        logger.d(tag, format, args);
    }

    public static void d(String tag, Throwable tr, String format, Object... args) {
        logger.d(tag, tr, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        logger.i(tag, format, args);
    }

    public static void i(String tag, Throwable tr, String format, Object... args) {
        logger.i(tag, tr, format, args);
    }

    public static void w(String tag, String format, Object... args) {
        logger.w(tag, format, args);
    }

    public static void w(String tag, Throwable tr, String format, Object... args) {
        logger.w(tag, tr, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        logger.e(tag, format, args);
    }

    public static void e(String tag, Throwable tr, String format, Object... args) {
        logger.e(tag, tr, format, args);
    }

    public static void debug(String tag, String format, Object... args) {
        logger.d(tag, format, args);
    }

    public static void error(String tag, String msg, Throwable tr) {
        // The "%s" format keeps msg literal: a message such as "100% done" would fail if it were
        // passed as the format itself.
        logger.e(tag, tr, "%s", msg);
    }

    public static void error(String tag, Throwable tr, String format, Object... args) {
        logger.e(tag, tr, format, args);
    }
}
