/*
 * Provides static logging entry points that add the "ABT_MID_" prefix to the tag and pass each
 * call to the Logger2 implementation held by InterfaceImplHolder, so the output target can change
 * without touching callers. Debug and verbose calls are raised to INFO when ApiConfig's DEBUG flag
 * is off. The long-named methods only forward to the short ones.
 */
package com.heytap.abt.api.log;

import com.heytap.abt.api.ApiConfig;
import com.heytap.abt.api.InterfaceImplHolder;

/**
 * 对 Logcat 的封装
 */
public class LogHelper {
    /**
     * Same text as Logger2.TAG_PREFIX, but kept as a separate constant.
     */
    private static final String PREFIX = "ABT_MID_";

    public static void e(String tag, String format, Object... args) {
        InterfaceImplHolder.Companion.getInstance().getImplementation().print(Logger2.ERROR, PREFIX + tag, format, args);
    }

    public static void w(String tag, String format, Object... args) {
        InterfaceImplHolder.Companion.getInstance().getImplementation().print(Logger2.WARNING, PREFIX + tag, format, args);
    }

    public static void d(String tag, String format, Object... args) {
        // When DEBUG is off, the message is still passed on, at INFO rather than DEBUG, so it is
        // not dropped.
        int level = ApiConfig.INSTANCE.getDEBUG() ? Logger2.DEBUG : Logger2.INFO;
        InterfaceImplHolder.Companion.getInstance().getImplementation().print(level, PREFIX + tag, format, args);
    }

    public static void v(String tag, String format, Object... args) {
        // Follows the same rule as d, except that debug builds use VERBOSE.
        int level = ApiConfig.INSTANCE.getDEBUG() ? Logger2.VERBOSE : Logger2.INFO;
        InterfaceImplHolder.Companion.getInstance().getImplementation().print(level, PREFIX + tag, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        InterfaceImplHolder.Companion.getInstance().getImplementation().print(Logger2.INFO, PREFIX + tag, format, args);
    }

    public static void error(String tag, String format, Object... args) {
        e(tag, format, args);
    }

    public static void debug(String tag, String format, Object... args) {
        d(tag, format, args);
    }

    public static void verbose(String tag, String format, Object... args) {
        v(tag, format, args);
    }
}
