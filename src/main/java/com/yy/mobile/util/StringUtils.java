/*
 * Static helpers for null-tolerant string checks, lenient parsing that gives zero or false for
 * null or malformed text, random strings, thousands formatting, edit distance and full-width to
 * ASCII narrowing. The methods do not depend on each other and keep no state except the shared
 * Random.
 */
package com.yy.mobile.util;

import java.util.Locale;
import java.util.Random;

/**
 * String checks and lenient number parsing: parse failures give 0 (false) instead of throwing.
 */
public class StringUtils {

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random RANDOM = new Random();

    private StringUtils() {
    }

    public static Boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The object's text, or "" for null. */
    public static String objectToString(Object o) {
        return o == null ? "" : o.toString();
    }

    public static int safeParseInt(String s) {
        if (s == null) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed first, so " 42 " gives 42; values outside the int
            // range also throw NumberFormatException and give 0.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long safeParseLong(String s) {
        if (s == null) {
            return 0L;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static float safeParseFloat(String s) {
        if (s == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static double safeParseDouble(String s) {
        if (s == null) {
            return 0d;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /** "true" (any case) or a non-zero number gives true. */
    public static boolean safeParseBoolean(String s) {
        if (s == null) {
            return false;
        }
        String v = s.trim();
        if ("true".equalsIgnoreCase(v)) {
            return true;
        }
        try {
            // Any whole number other than 0 is true, so "2" and "-1" give true, while "1.5" fails
            // parseLong and gives false.
            return Long.parseLong(v) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The number with thousands separators, e.g. 1234567 as "1,234,567". */
    public static String formatCommonSeperate(long value) {
        return String.format(Locale.US, "%,d", value);
    }

    public static String getRandomString(int length) {
        // Clamping the capacity keeps a negative length away from the StringBuilder constructor;
        // the loop then runs zero times and returns "".
        StringBuilder sb = new StringBuilder(Math.max(length, 0));
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start == null ? "" : start);
    }

    /**
     * The edit (Levenshtein) distance of a and b: the fewest single character inserts, deletes
     * and replacements that turn one into the other.
     */
    public static int editDistance(String a, String b) {
        // Only two rows of the distance table are kept: prev[j] is the distance between the first
        // i-1 chars of a and the first j chars of b, and the starting row is j inserts.
        int[] prev = new int[b.length() + 1];
        int[] cur = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            prev[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            cur[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int replace = prev[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1);
                // Takes the cheapest of match or replace from the diagonal, delete from the row
                // above and insert from the left; for "cat" and "cut" only the middle pair
                // differs, so the result is 1.
                cur[j] = Math.min(replace, Math.min(prev[j], cur[j - 1]) + 1);
            }
            // The swap reuses the old row as the next cur, so after the loop prev holds the last
            // row, and this also holds when a is empty.
            int[] t = prev;
            prev = cur;
            cur = t;
        }
        return prev[b.length()];
    }

    /**
     * s with its full-width forms (U+FF01..U+FF5E and the ideographic space) as their narrow ASCII
     * forms; null stays null.
     */
    public static String narrow(String s) {
        if (s == null) {
            return null;
        }
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
                // Subtracting 0xFEE0 maps the full-width block onto ASCII 0x21..0x7E, e.g. U+FF21
                // (full-width A) becomes 'A'.
                chars[i] = (char) (chars[i] - 0xFEE0);
            }
        }
        return new String(chars);
    }
}
