/*
 * Static logging facade that forwards each message, tagged "YYABTestSDK", to one process-wide
 * Logger2 installed through setLogger. Until a logger is set, or after null is set, every call is
 * silently dropped.
 */
package com.yy.abtest.util;

import com.yy.abtest.Logger2;

public class AbLog {
    private static Logger2 logger = null;
    private static final String tag = "YYABTestSDK";
    /**
     * Passing null turns logging off again, since every level checks for null first.
     */
    public static void setLogger(Logger2 loggerTemp){
        logger = loggerTemp;
    }

    public static void verbose(String verbose) {
        if (logger == null) {
            return;
        }
        logger.verbose(tag, verbose);

    }

    public static void debug(String debug) {
        if (logger == null) {
            return;
        }
        logger.debug(tag, debug);
    }

    public static void info(String info) {
        if (logger == null) {
            return;
        }
        logger.info(tag, info);
    }

    public static void warn(String warn) {
        if (logger == null) {
            return;
        }
        logger.warn(tag, warn);
    }

    public static void error(String error) {
        if (logger == null) {
            return;
        }
        logger.error(tag, error);
    }

}
