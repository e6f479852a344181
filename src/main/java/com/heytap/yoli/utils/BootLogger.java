/*
 * Writes boot messages at error level under the fixed "BOOT" tag, prefixing each with the caller's
 * tag; the trace methods have empty bodies, and both flags are constant false.
 */
package com.heytap.yoli.utils;

import com.heytap.browser.common.log.CommonLog;

import java.util.Locale;

public class BootLogger {
    public static final String TAG = "BOOT";
    private static final boolean TRACE_ENABLED = false;
    public static final boolean DEBUG_ENABLED = false;

    public static long bootStartTime;
    public static long bootEndTime;

    public static void log(String tag, String msg) {
        CommonLog.e(TAG, String.format(Locale.US, "%s:%s", tag, msg));
    }

    public static void log(String tag, String format, Object... args) {
        // Formatting is applied only when arguments are given, so a message containing a literal %
        // and no arguments is logged as is.
        String msg = args != null && args.length > 0 ? String.format(Locale.US, format, args) : format;
        log(tag, msg);
    }

    public static void traceEnter(final String methodName) {
    }

    public static void traceEnter(String tag, final String methodName) {
    }

    public static void traceLeave() {
    }
}
