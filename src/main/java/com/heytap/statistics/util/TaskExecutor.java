/*
 * Runs submitted tasks one at a time, in submission order, on a single shared background thread.
 */
package com.heytap.statistics.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Task executor
 */
public class TaskExecutor {
    private static ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    private TaskExecutor() {
    }

    public static void execute(Runnable runnable) {
        sExecutor.execute(runnable);
    }
}
