/*
 * Hands out increasing request ids from a shared atomic counter; the first call returns 100000001.
 */
package com.yy.yylivekit.utils;

import java.util.concurrent.atomic.AtomicLong;

public class RequestIdGenerator {
    public static long next() {
        return sequence.getAndAdd(1) + 100000000;
    }

    private static AtomicLong sequence = new AtomicLong(1);
}
