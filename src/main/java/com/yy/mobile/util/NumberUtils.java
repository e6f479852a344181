package com.yy.mobile.util;

/**
 * Number helpers for values that the protocol carries as unsigned 32-bit ints.
 */
public class NumberUtils {

    /** The int read as unsigned: -1 becomes 4294967295. */
    public static long toUnsignedLong(int num) {
        return num & 0xFFFFFFFFL;
    }
}
