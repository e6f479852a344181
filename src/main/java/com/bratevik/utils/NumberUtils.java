package com.bratevik.utils;

/**
 * Number helpers for protocol values.
 */
public class NumberUtils {

    /** The int's 32 bits read as an unsigned value: -1 gives 4294967295. */
    public static long getUnsignedInt(int value) {
        return value & 0xFFFFFFFFL;
    }
}
