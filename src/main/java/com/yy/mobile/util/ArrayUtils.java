package com.yy.mobile.util;

/**
 * Array helpers for the uid lists that channel queries take as long arrays.
 */
public class ArrayUtils {

    /** The values unboxed in order; a null element becomes 0. */
    public static long[] toPrimitive(Long[] array) {
        long[] result = new long[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = array[i] == null ? 0L : array[i];
        }
        return result;
    }

    /** The elements from start (inclusive) to end (exclusive), the bounds clamped to the array. */
    public static long[] subarray(long[] array, int start, int end) {
        int from = Math.max(0, start);
        int to = Math.min(array.length, end);
        if (to <= from) {
            return new long[0];
        }
        long[] result = new long[to - from];
        System.arraycopy(array, from, result, 0, to - from);
        return result;
    }
}
