/*
 * Static logging front end that forwards every call to one shared Logger2, which is a Logcat
 * logger unless setLogger replaces it. The two-argument methods pass true as the flag, so their
 * messages always reach the logger.
 */
package com.heytap.upgrade.b;

/**
 * Class to log info
 */
public class UpgradeLog {

    private static Logger2 logger = new LogcatLogger();

    public static void debug(String tag, String msg) {
        UpgradeLog.debug(tag, msg, true);
    }

    public static void info(String tag, String msg) {
        UpgradeLog.info(tag, msg, true);
    }

    public static void warn(String tag, String msg) {
        UpgradeLog.warn(tag, msg, true);
    }

    public static void debug(String tag, String msg, boolean log) {
        logger.debug(tag, msg, log);
    }

    public static void info(String tag, String msg, boolean log) {
        logger.info(tag, msg, log);
    }

    public static void warn(String tag, String msg, boolean log) {
        logger.warn(tag, msg, log);
    }

    /**
     * Set a user-defined Logger
     */
    public static void setLogger(Logger2 userLogger) {
        // Affects all later log calls from any class. The logger must not be null, because each
        // method calls it directly.
        UpgradeLog.logger = userLogger;
    }
}
