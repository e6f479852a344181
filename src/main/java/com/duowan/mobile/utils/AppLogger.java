/*
 * Static logging front end for the media modules. The level methods and error(tag, Throwable) all
 * pass into log, which checks the volatile level, builds the tag and message, and sends the line
 * to the registered ILogger or to logcat.
 */
package com.duowan.mobile.utils;

import android.util.Log;

import com.yy.yylivekit.log.ILogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

/**
 * Log of the media modules. The tag is the object's simple class name (or the string itself);
 * the message is a String.format pattern when arguments follow. Lines below the level set with
 * setLogLevel (1 verbose ... 5 error) are dropped; the rest go to the registered ILogger, or to
 * logcat while none is registered.
 */
public final class AppLogger {

    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;

    private static volatile ILogger logger;
    /**
     * Starts at verbose, so no line is dropped until setLogLevel raises the level.
     */
    private static volatile int level = LEVEL_VERBOSE;

    private AppLogger() {
    }

    public static void registerLogger(ILogger l) {
        logger = l;
    }

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    /**
     * True once verbose lines are being dropped; for example, after setLogLevel(2) this returns
     * true and verbose calls return early.
     */
    public static boolean isLogLevelAboveVerbose() {
        return level > LEVEL_VERBOSE;
    }

    public static void verbose(Object tag, String format, Object... args) {
        log(LEVEL_VERBOSE, tag, format, args);
    }

    public static void debug(Object tag, String format, Object... args) {
        log(LEVEL_DEBUG, tag, format, args);
    }

    public static void info(Object tag, String format, Object... args) {
        log(LEVEL_INFO, tag, format, args);
    }

    public static void warn(Object tag, String format, Object... args) {
        log(LEVEL_WARN, tag, format, args);
    }

    public static void error(Object tag, String format, Object... args) {
        log(LEVEL_ERROR, tag, format, args);
    }

    /**
     * Logs the throwable with its stack trace.
     */
    public static void error(Object tag, Throwable t) {
        // The throwable is passed as the only format argument, so log finds it as the trailing
        // Throwable and keeps it for the stack trace.
        log(LEVEL_ERROR, tag, String.valueOf(t), t);
    }

    public static String stackTraceOf(Throwable t) {
        // A null throwable gives an empty string instead of throwing.
        if (t == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    private static String tagOf(Object tag) {
        // A null tag is logged as the literal text "null".
        if (tag == null) {
            return "null";
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        return tag.getClass().getSimpleName();
    }

    private static void log(int lineLevel, Object tagObj, String format, Object... args) {
        // Lines below the threshold return before any formatting work; with level 3 (info), a
        // debug line (2) is dropped.
        if (lineLevel < level) {
            return;
        }
        String tag = tagOf(tagObj);
        String msg = String.valueOf(format);
        Throwable t = null;
        if (args != null && args.length > 0) {
            // The trailing Throwable is also still passed to String.format, where it appears in
            // the text only if the pattern has a matching specifier.
            if (args[args.length - 1] instanceof Throwable) {
                t = (Throwable) args[args.length - 1];
            }
            try {
                // Locale.US keeps numbers in the same format whatever the device locale is.
                msg = String.format(Locale.US, msg, args);
            } catch (RuntimeException ignored) {
                // A message with no matching pattern is logged as given.
            }
        }
        // The logger is read once into a local, so a concurrent registerLogger cannot switch the
        // target partway through this call.
        ILogger l = logger;
        if (l == null) {
            // Adding one maps levels 1 to 5 onto android.util.Log priorities VERBOSE (2) to ERROR
            // (6); for example, LEVEL_WARN 4 becomes Log.WARN 5.
            Log.println(Math.max(Log.VERBOSE, lineLevel + 1), tag, t == null ? msg : msg + "\n" + stackTraceOf(t));
            return;
        }
        switch (lineLevel) {
            case LEVEL_VERBOSE:
                l.verbose(tag, msg);
                break;
            case LEVEL_DEBUG:
                l.debug(tag, msg);
                break;
            case LEVEL_INFO:
                l.info(tag, msg);
                break;
            case LEVEL_WARN:
                l.warn(tag, msg);
                break;
            // LEVEL_ERROR lands here, and this is the only branch that hands a throwable to the
            // ILogger; at lower levels the throwable shows up only through the formatted text.
            default:
                if (t != null) {
                    l.error(tag, msg, t);
                } else {
                    l.error(tag, msg);
                }
        }
    }
}
