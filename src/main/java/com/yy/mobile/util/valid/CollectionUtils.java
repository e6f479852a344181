package com.yy.mobile.util.valid;

import java.util.Collection;
import java.util.Map;

/**
 * Emptiness checks for text, collections and maps, beside Validator.
 */
public class CollectionUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmptyString(String s) {
        return isEmpty(s);
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(CharSequence s) {
        return Validator.isBlank(s);
    }

    public static boolean isNull(Object o) {
        return o == null;
    }
}
