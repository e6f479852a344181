package com.yy.mobile.util;

import java.util.Collection;
import java.util.Map;

/**
 * Emptiness checks for the values the code tests before use: a null value is empty too.
 */
public class FP {

    public static boolean empty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean empty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean empty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
