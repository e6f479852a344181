/*
 * Converts between int[] and Integer[]: null in gives null out, empty in gives a shared empty
 * constant, and any other input is copied element by element into a new array.
 */
package com.yy.yylivekit.utils;

public class ArrayUtils {

    /**
     * Returned for every empty input instead of allocating.
     */
    public static final int[] EMPTY_INT_ARRAY = new int[0];

    public static final Integer[] EMPTY_INTEGER_ARRAY = new Integer[0];

    public static int[] toPrimitive(Integer[] array) {
        if (array == null) {
            return null;
        }
        if (array.length == 0) {
            return EMPTY_INT_ARRAY;
        }
        int[] ar = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            // Unboxing a null element throws NullPointerException.
            ar[i] = array[i];
        }
        return ar;
    }

    public static Integer[] toObject(final int[] array) {
        if (array == null) {
            return null;
        }
        if (array.length == 0) {
            return EMPTY_INTEGER_ARRAY;
        }
        final Integer[] result = new Integer[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = array[i];
        }
        return result;
    }
}
