/*
 * Same test as FP.empty for text: null or zero length counts as empty.
 */
package com.yy.mobile.util;

/**
 * Emptiness checks.
 */
public class EmptyUtil {

    public static boolean empty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
