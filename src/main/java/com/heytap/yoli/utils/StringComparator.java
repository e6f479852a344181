package com.heytap.yoli.utils;

import java.util.Comparator;

/**
 * Orders strings naturally with null first, the order that SowingIdStringComparator matches sowing
 * items against when two sorted lists are intersected.
 */
public class StringComparator implements Comparator<String> {
    @Override
    public int compare(String left, String right) {
        if (left == null) {
            return right == null ? 0 : -1;
        }
        if (right == null) {
            return 1;
        }
        return left.compareTo(right);
    }
}
