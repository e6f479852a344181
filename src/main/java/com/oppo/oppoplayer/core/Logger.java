/*
 * Static entry points that forward each log call, tagged with the matching level constant, to
 * BaseGlobals.LOGGER; while that field is null, calls do nothing.
 */
package com.oppo.oppoplayer.core;

import com.oppo.oppoplayer.core.annotation.DoNotProguard;

/**
 * Provides functions to output log.
 * 
 */
@DoNotProguard
public class Logger implements Constants {
    
    public static void d(String tag, int id, String format, Object... args) {
        // Checked on every call because the field is public and mutable; args go through
        // unformatted, so formatting is left to the logger.
        if (BaseGlobals.LOGGER != null) {
            BaseGlobals.LOGGER.log(DEBUG, id, tag, format, args);
        }
    }

    public static void i(String tag, int id, String format, Object... args) {
        if (BaseGlobals.LOGGER != null) {
            BaseGlobals.LOGGER.log(INFO, id, tag, format, args);
        }
    }

    public static void w(String tag, int id, String format, Object... args) {
        if (BaseGlobals.LOGGER != null) {
            BaseGlobals.LOGGER.log(WARNING, id, tag, format, args);
        }
    }

    public static void e(String tag, int id, String format, Object... args) {
        if (BaseGlobals.LOGGER != null) {
            BaseGlobals.LOGGER.log(ERROR, id, tag, format, args);
        }
    }
}
