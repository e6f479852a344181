/*
 * Static entry point for logging that hands each call to an installed Logger2 or, while none is
 * installed, writes straight to android.util.Log after building the text itself. configure sets
 * the logger and the enabled flag together; until it has been called with a non-null logger, every
 * level goes to Log. Once a logger is installed, verbose, debug and info calls are dropped when
 * enabled is false, while warn and error calls always reach the logger. Only the Log fallback
 * formats messages, through formatMessage; an installed logger gets message and args unformatted.
 */
package com.heytap.browser.tools.log;

import android.content.Context;
import android.util.Log;

import com.heytap.browser.tools.util.AppUtils;

import java.util.Arrays;
import java.util.Locale;

public final class LogManager {
    private static boolean debugEnabled;
    /**
     * Read only on the v, d and i paths, and only once a logger is installed; configure overwrites
     * it on every call.
     */
    private static boolean enabled = true;
    /**
     * Null until configure is called; while it is null, every level falls back to
     * android.util.Log.
     */
    private static Logger2 logger;

    private LogManager() {
    }

    public static void init(Context context) {
        debugEnabled = AppUtils.isDebuggable(context);
    }

    /**
     * Passing a null logger2 sends every level back to the Log fallback, where flag has no effect.
     */
    public static void configure(boolean flag, Logger2 logger2) {
        enabled = flag;
        logger = logger2;
    }

    public static void v(String tag, String message, Object... args) {
        // The field is read once so the null check and the call use the same logger even if
        // configure runs in between.
        Logger2 logger = LogManager.logger;
        if (logger == null) {
            Log.v(tag, formatMessage(null, message, args));
        } else if (enabled) {
            logger.v(tag, message, args);
        }
    }

    public static void verboseWithThrowable(String tag, Throwable throwable, String message, Object... args) {
        Logger2 logger = LogManager.logger;
        if (logger == null) {
            Log.v(tag, formatMessage(throwable, message, args));
        } else if (enabled) {
            logger.verboseWithThrowable(tag, throwable, message, args);
        }
    }

    public static void d(String tag, String message, Object... args) {
        Logger2 logger = LogManager.logger;
        if (logger == null) {
            Log.d(tag, formatMessage(null, message, args));
        } else if (enabled) {
            logger.d(tag, message, args);
        }
    }

    public static void debugWithThrowable(String tag, Throwable throwable, String message, Object... args) {
        Logger2 logger = LogManager.logger;
        if (logger == null) {
            Log.d(tag, formatMessage(throwable, message, args));
        } else if (enabled) {
            logger.debugWithThrowable(tag, throwable, message, args);
        }
    }

    public static void i(String tag, String message, Object... args) {
        Logger2 logger = LogManager.logger;
        if (logger == null) {
            Log.i(tag, formatMessage(null, message, args));
        } else if (enabled) {
            logger.i(tag, message, args);
        }
    }

    public static void infoWithThrowable(String tag, Throwable throwable, String message, Object... args) {
        Logger2 logger = LogManager.logger;
        if (logger == null) {
            Log.i(tag, formatMessage(throwable, message, args));
        } else if (enabled) {
            logger.infoWithThrowable(tag, throwable, message, args);
        }
    }

    /**
     * Unlike v, d and i, the warn and error methods ignore the enabled flag whenever a logger is
     * installed.
     */
    public static void w(String tag, String message, Object... args) {
        Logger2 logger = LogManager.logger;
        if (logger == null) {
            Log.w(tag, formatMessage(null, message, args));
        } else {
            logger.w(tag, message, args);
        }
    }

    public static void warnWithThrowable(String tag, Throwable throwable, String message, Object... args) {
        Logger2 logger = LogManager.logger;
        if (logger == null) {
            Log.w(tag, formatMessage(throwable, message, args));
        } else {
            logger.warnWithThrowable(tag, throwable, message, args);
        }
    }

    public static void e(String tag, String message, Object... args) {
        Logger2 logger = LogManager.logger;
        if (logger == null) {
            Log.e(tag, formatMessage(null, message, args));
        } else {
            logger.e(tag, message, args);
        }
    }

    public static void e(String tag, Throwable throwable, String message, Object... args) {
        Logger2 logger = LogManager.logger;
        if (logger == null) {
            Log.e(tag, formatMessage(throwable, message, args));
        } else {
            logger.e(tag, throwable, message, args);
        }
    }

    /**
     * Builds the fallback text, for example message "x=%d" with args [5, ex] gives "x=5", two
     * spaces, then the stack trace of ex.
     */
    private static String formatMessage(Throwable throwable, String message, Object... args) {
        if (throwable == null) {
            // Only without an explicit throwable is a trailing Throwable arg taken as the
            // throwable; with one given, a trailing Throwable stays an ordinary format arg.
            throwable = extractThrowable(args);
            if (throwable != null) {
                // Dropping the last arg keeps the throwable out of the format args, so "x=%d" is
                // formatted with [5] only.
                args = Arrays.copyOf(args, args.length - 1);
            }
        }
        // Formats only when there are args and a message, so a message such as "100%" logged
        // without args passes through as is; a pattern that does not fit its args throws from
        // String.format.
        if (!(args == null || args.length == 0 || message == null)) {
            message = String.format(Locale.US, message, args);
        }
        if (message == null) {
            message = "";
        }
        if (throwable == null) {
            return message;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(message);
        sb.append("  ");
        sb.append(Log.getStackTraceString(throwable));
        return sb.toString();
    }

    /**
     * Returns the last arg when it is a Throwable, else null; null or empty args give null.
     */
    private static Throwable extractThrowable(Object[] args) {
        if (args == null || args.length == 0) {
            return null;
        }
        Object last = args[args.length - 1];
        if (!(last instanceof Throwable)) {
            return null;
        }
        return (Throwable) last;
    }
}
