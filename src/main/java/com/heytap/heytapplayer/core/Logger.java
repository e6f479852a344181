/*
 * Static front end that forwards debug, info, warning and error calls as levels 0 to 3 to the
 * shared BaseGlobals.LOGGER, and does nothing while that logger is null. Each level has an
 * overload without an id that passes -1 as the channel.
 */
package com.heytap.heytapplayer.core;

import com.heytap.heytapplayer.core.annotation.DoNotProguard;

//CHECKSTYLE IGNORE check FOR NEXT 1 LINE
@DoNotProguard
public class Logger implements Constants {

    /**
     * Passing Integer.MIN_VALUE as id makes DefaultLogger leave the channel out of the line, as
     * EglHelper does; -1 is printed as "(-1)".
     */
    public static void d(String tag, int id, final String format, final Object... args) {
        if (BaseGlobals.LOGGER != null) {
            BaseGlobals.LOGGER.log(0, id, tag, format, args);
        }
    }

    public static void d(String tag, final String format, final Object... args) {
        d(tag, -1, format, args);
    }

    public static void i(String tag, int id, final String format, final Object... args) {
        if (BaseGlobals.LOGGER != null) {
            BaseGlobals.LOGGER.log(1, id, tag, format, args);
        }
    }

    public static void i(String tag, final String format, final Object... args) {
        i(tag, -1, format, args);
    }

    public static void w(String tag, int id, final String format, final Object... args) {
        if (BaseGlobals.LOGGER != null) {
            BaseGlobals.LOGGER.log(2, id, tag, format, args);
        }
    }

    public static void w(String tag, final String format, final Object... args) {
        w(tag, -1, format, args);
    }

    public static void e(String tag, int id, final String format, final Object... args) {
        if (BaseGlobals.LOGGER != null) {
            BaseGlobals.LOGGER.log(3, id, tag, format, args);
        }
    }

    public static void e(String tag, final String format, final Object... args) {
        e(tag, -1, format, args);
    }
}
