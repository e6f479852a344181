/*
 * Helpers for tracing: random identifiers, a checked narrowing from long to int, and wall-clock
 * time scaled to micro- and nanoseconds. It also keeps one Random per thread, seeded separately
 * for each thread.
 */
package com.tortemex.tracer.shared;

import java.util.Random;
import java.util.UUID;

class TracerUtil {
    private static ThreadLocal<Random> threadRandom = new ThreadLocal<Random>() {
      @Override
      protected Random initialValue() {
        // The five seeds multiply with silent long overflow. The product is 0 whenever seed2 or
        // seed4 is 0; for example, Math.random()*1024 below 1 gives seed4=0.
        long seed1 = System.currentTimeMillis();
        long seed2 = System.nanoTime() % 1000000;
        long seed3 = Thread.currentThread().getId();
        long seed4 = (long) (Math.random() * 1024);
        long seed5 = seed1 * seed2 * seed3 * seed4;
        return new Random(seed5);
      }
    };

    static String randomUuid() {
        // Uses UUID.randomUUID, not the per-thread Random.
        return UUID.randomUUID().toString();
    }

    // Casts to int, throwing if the value does not fit.
    static int toIntExact(long value) throws IllegalArgumentException {
        // For example, 5 passes, while 2147483648 narrows to -2147483648, differs, and throws.
        if ((int) value == value) {
            return (int) value;
        } else {
            throw new IllegalArgumentException(value + " cannot be cast to an int without changing its value.");
        }
    }

    /**
     * Current wall-clock time.
     *
     * @return timestamp in microseconds.
     */
    static long currentMicros() {
        // Derived from milliseconds, so the last three digits are always 0.
        return System.currentTimeMillis() * 1000;
    }

    static long currentNanos() {
        // Wall-clock milliseconds times 1,000,000, not System.nanoTime. For example, 1 ms becomes
        // 1,000,000.
        return System.currentTimeMillis() * 1000000;
    }
}
