package com.heytap.browser.player.kit.util;

import com.heytap.browser.common.log.Logger2;

/**
 * The tool class for log printing
 */
public class PlayerLog {
    /**
     * 从Logger2中获取到tools的log工具类, 进行一些封装
     */
    public static void verbose(String className, String methodName, String msg, Object... args) {
        // msg always goes through String.format, even with no args, so a literal '%' must be
        // written "%%". The tag is "className.methodName".
        Logger2.v(String.format("%s.%s", className, methodName), String.format(msg, args));
    }

    public static void debug(String className, String methodName, String msg, Object... args) {
        Logger2.d(String.format("%s.%s", className, methodName), String.format(msg, args));
    }

    public static void info(String className, String methodName, String msg, Object... args) {
        Logger2.i(String.format("%s.%s", className, methodName), String.format(msg, args));
    }

    public static void warn(String className, String methodName, String msg, Object... args) {
        Logger2.w(String.format("%s.%s", className, methodName), String.format(msg, args));
    }

    public static void error(String className, String methodName, String msg, Object... args) {
        Logger2.e(String.format("%s.%s", className, methodName), String.format(msg, args));
    }

}
