package com.yy.mobile.ui.utils;

/**
 * Checks a span's bounds before it is set on text.
 */
public class SpanRangeUtils {

    private SpanRangeUtils() {
    }

    /**
     * True when [start, end) lies within a text of this length.
     */
    public static boolean isInRange(int start, int end, int length) {
        return start >= 0 && start <= end && end <= length;
    }
}
