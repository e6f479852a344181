/*
 * Thin logging wrappers that build a "Class.method" tag and a formatted message, then forward both
 * to CommonLog at the matching priority. All five methods share the same format.
 */
package com.heytap.browser.player.kit.util;

import com.heytap.browser.common.log.CommonLog;

/**
 * The tool class for log printing
 */
public class PlayerLog {
    /**
     * 从Logger2中获取到tools的log工具类, 进行一些封装
     */
    public static void verbose(String className, String methodName, String msg, Object... args) {
        // For example, ("Player", "start", "pos=%d", 5) logs tag "Player.start" with message
        // "pos=5". Because msg is a format pattern, a literal percent sign must be written as %%.
        CommonLog.v(String.format("%s.%s", className, methodName), String.format(msg, args));
    }

    public static void debug(String className, String methodName, String msg, Object... args) {
        CommonLog.d(String.format("%s.%s", className, methodName), String.format(msg, args));
    }

    public static void info(String className, String methodName, String msg, Object... args) {
        CommonLog.i(String.format("%s.%s", className, methodName), String.format(msg, args));
    }

    public static void warn(String className, String methodName, String msg, Object... args) {
        CommonLog.w(String.format("%s.%s", className, methodName), String.format(msg, args));
    }

    public static void error(String className, String methodName, String msg, Object... args) {
        CommonLog.e(String.format("%s.%s", className, methodName), String.format(msg, args));
    }

}
