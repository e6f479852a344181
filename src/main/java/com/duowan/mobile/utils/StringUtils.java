/*
 * True only for null or a zero-length string; a string of spaces counts as non-empty.
 */
package com.duowan.mobile.utils;

public class StringUtils {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
