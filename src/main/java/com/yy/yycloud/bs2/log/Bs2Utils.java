/*
 * Static helpers for request code: argument checks that throw IllegalArgumentException,
 * stack-trace text, request ids, Base64 text and string joining.
 */
package com.yy.yycloud.bs2.log;

import android.util.Base64;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.UUID;

/**
 * 参数检查和请求用到的小工具
 */
public class Bs2Utils {

    public static void rejectNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void rejectEmptyValue(String value, String message) {
        // Only an empty string is rejected; null passes, and rejectNull must be called as well to
        // refuse it.
        if (value != null && value.length() == 0) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void rejectEmptyValue(Number value, String message) {
        // Zero is judged by longValue, so 0L, a zero Uint32 and also 0.5 are all rejected; null
        // passes.
        if (value != null && value.longValue() == 0) {
            throw new IllegalArgumentException(message);
        }
    }

    public static String getStackTrace(Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /** 每个请求一个唯一 id，用于服务端和统计对照 */
    public static String generateRequestId() {
        // Removing the four hyphens from the 36-character UUID text leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String encodeBase64(byte[] data) {
        // NO_WRAP leaves out line breaks, so the text fits on one header line.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String joinString(String separator, Iterable<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // The separator goes only before later parts, so ["a","b"] gives "a,b" and an empty
            // iterable gives "".
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
