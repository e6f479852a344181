/*
 * Sends log calls to android.util.Log at the level the caller picks. The message is formatted with
 * String.format in Locale.US, and a stack trace is appended when one is found. print only chooses
 * the Log method, while format does all message assembly and can also be called on its own.
 */
package com.heytap.abt.api.log;

import android.util.Log;

import java.util.Arrays;
import java.util.Locale;

/**
 * 默认的 Android Logger，直接调用 android.util.Log 做输出
 */
public class AndroidLogger implements Logger2 {
    @Override
    public void print(int logType, String tag, String message, Object... params) {
        switch (logType) {
            case VERBOSE:
                Log.v(tag, format(null, message, params));
                break;
            case DEBUG:
                Log.d(tag, format(null, message, params));
                break;
            case INFO:
                Log.i(tag, format(null, message, params));
                break;
            case WARNING:
                Log.w(tag, format(null, message, params));
                break;
            case ERROR:
                Log.e(tag, format(null, message, params));
                break;
            // Unknown level values fall back to verbose output.
            default:
                Log.v(tag, format(null, message, params));
                break;
        }
    }

    /**
     * When no exception is passed, a Throwable in the last argument slot is used as the exception
     * and removed from the arguments. For example, format(null, "x=%d", 5, ex) yields "x=5"
     * followed by two spaces and ex's stack trace.
     */
    public static String format(Throwable e, String format, Object... args) {
        if (e == null) {
            e = findThrowable(args);
            if (e != null) {
                args = Arrays.copyOf(args, args.length - 1);
            }
        }

        // With no arguments String.format is skipped, so a message containing a bare % is passed
        // through unchanged instead of throwing.
        if (args != null && args.length != 0 && format != null) {
            format = String.format(Locale.US, format, args);
        }

        if (format == null) {
            format = "";
        }

        if (e != null) {
            format = format + "  " + Log.getStackTraceString(e);
        }

        return format;
    }

    /**
     * Only the last argument is inspected; a Throwable anywhere else stays an ordinary format
     * argument.
     */
    private static Throwable findThrowable(Object[] args) {
        if (args != null && args.length != 0) {
            Object last = args[args.length - 1];
            if (last instanceof Throwable) {
                return (Throwable) last;
            }
        }

        return null;
    }
}
