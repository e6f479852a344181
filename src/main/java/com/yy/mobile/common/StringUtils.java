/*
 * Null-safe string checks in which whitespace-only text counts as empty, and a test for strings
 * made only of ASCII digits.
 */
package com.yy.mobile.common;

import java.util.regex.Pattern;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return (str == null || "".equals(str.trim()));
    }

    public static boolean isNotEmpty(String str) {
        return str != null && !str.trim().equals("");
    }

    public static boolean isNumeric(String str) {
        if (isEmpty(str)) return false;
        str = str.trim();
        // Empty input was already rejected above, so this needs at least one digit: " 42 " passes
        // after trimming, while "-1" and "1.5" fail.
        if (!Pattern.compile("[0-9]*").matcher(str).matches()) {
            return false;
        }
        return true;
    }
}
