package com.yy.yylivekit.log;

/**
 * Log of the live kit's service operations, written to the registered ILogger, else to YLKLog.
 */
public final class Logger2 {

    private static volatile ILogger logger;

    private Logger2() {
    }

    public static void registerLogger(ILogger l) {
        logger = l;
    }

    public static void i(String tag, String msg) {
        ILogger l = logger;
        if (l != null) {
            l.info(tag, msg);
        } else {
            YLKLog.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        ILogger l = logger;
        if (l != null) {
            l.error(tag, msg);
        } else {
            YLKLog.e(tag, msg);
        }
    }
}
