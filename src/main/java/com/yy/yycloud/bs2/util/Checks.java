/*
 * Static argument checks that throw IllegalArgumentException with the caller's message. It also
 * copies maps and renders a stack trace as text.
 */
package com.yy.yycloud.bs2.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * 参数检查：不满足时抛出 IllegalArgumentException
 */
public class Checks {

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotEmpty(String value, String message) {
        // Only "" fails; null passes, so pair it with checkNotNull when null is also invalid.
        if (value != null && value.length() == 0) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotZero(Number value, String message) {
        // Compares longValue to 0, so any value whose whole part is zero fails, such as 0.5; null
        // passes.
        if (value != null && value.longValue() == 0) {
            throw new IllegalArgumentException(message);
        }
    }

    /** 拷贝一份，之后调用方对原 map 的修改不影响请求；null 得到空 map */
    public static Map<String, String> copyMap(Map<String, String> map) {
        return map == null ? new HashMap<String, String>() : new HashMap<String, String>(map);
    }

    public static String getStackTrace(Throwable e) {
        StringWriter writer = new StringWriter();
        // Renders exactly what printStackTrace would print, causes included, as one string.
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
