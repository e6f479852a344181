/*
 * Sends the live kit's log lines to one registered ILogger or, while none is set, to
 * android.util.Log at the matching level. Each method reads the logger field once, so a
 * registration running on another thread switches a call wholly to one target. The format
 * overloads build the text with String.format and pass it to the plain methods. The nested Logger
 * feeds other modules' lines back into these methods.
 */
package com.yy.yylivekit.log;

import android.util.Log;

/**
 * Log of the live kit. Lines go to the registered ILogger, or to logcat while none is
 * registered.
 */
public final class YLKLog {

    /**
     * Volatile, so a logger registered on one thread is seen by calls on any other.
     */
    private static volatile ILogger logger;

    private YLKLog() {
    }

    public static void registerLogger(ILogger l) {
        logger = l;
    }

    public static void v(String tag, String msg) {
        // The field is copied to a local so it cannot turn null between the check and the call.
        ILogger l = logger;
        if (l != null) {
            l.verbose(tag, msg);
        } else {
            // String.valueOf turns a null msg into "null" before it reaches Log.
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        ILogger l = logger;
        if (l != null) {
            l.debug(tag, msg);
        } else {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        ILogger l = logger;
        if (l != null) {
            l.info(tag, msg);
        } else {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        ILogger l = logger;
        if (l != null) {
            l.warn(tag, msg);
        } else {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        ILogger l = logger;
        if (l != null) {
            l.error(tag, msg);
        } else {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        ILogger l = logger;
        if (l != null) {
            l.error(tag, msg, t);
        } else {
            Log.e(tag, String.valueOf(msg), t);
        }
    }

    /** Formats with String.format, as the media library's log callback passes its lines. */
    public static void v(String tag, String format, Object... args) {
        // String.format throws IllegalFormatException when the arguments do not match the format.
        // A call with only tag and msg binds to the two-argument method instead.
        v(tag, String.format(format, args));
    }

    public static void d(String tag, String format, Object... args) {
        d(tag, String.format(format, args));
    }

    public static void i(String tag, String format, Object... args) {
        i(tag, String.format(format, args));
    }

    public static void w(String tag, String format, Object... args) {
        w(tag, String.format(format, args));
    }

    /**
     * A call passing a Throwable as its third argument binds to the Throwable overload, not to
     * this one.
     */
    public static void e(String tag, String format, Object... args) {
        e(tag, String.format(format, args));
    }

    /**
     * Hands every line to YLKLog, so that loggers of other modules registered with it end up
     * where the live kit's own lines go.
     */
    public static class Logger implements ILogger {

        /**
         * Each call goes back through YLKLog's dispatch. Registering an instance of this class
         * with YLKLog itself would send every line back into it without end.
         */
        @Override
        public void verbose(String tag, String msg) {
            YLKLog.v(tag, msg);
        }

        @Override
        public void debug(String tag, String msg) {
            YLKLog.d(tag, msg);
        }

        @Override
        public void info(String tag, String msg) {
            YLKLog.i(tag, msg);
        }

        @Override
        public void warn(String tag, String msg) {
            YLKLog.w(tag, msg);
        }

        @Override
        public void error(String tag, String msg) {
            YLKLog.e(tag, msg);
        }

        @Override
        public void error(String tag, String msg, Throwable t) {
            YLKLog.e(tag, msg, t);
        }
    }
}
