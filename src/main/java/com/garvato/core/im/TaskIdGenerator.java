/*
 * Issues task ids from one lazily created shared instance; getTaskID adds an atomically
 * incremented counter to the current time in milliseconds, so the third call made at 1000 ms
 * returns 1003.
 */
package com.garvato.core.im;

import java.util.concurrent.atomic.AtomicInteger;

public class TaskIdGenerator {

    private static TaskIdGenerator instance;

    private final AtomicInteger taskIdCounter = new AtomicInteger();

    private TaskIdGenerator() {
    }

    public static TaskIdGenerator getInstance() {
        if (instance == null) {
            synchronized (TaskIdGenerator.class) {
                if (instance == null) {
                    instance = new TaskIdGenerator();
                }
            }
        }

        return instance;
    }

    public long getTaskID() {
        int counter = taskIdCounter.incrementAndGet();
        return System.currentTimeMillis() + counter;
    }
}
