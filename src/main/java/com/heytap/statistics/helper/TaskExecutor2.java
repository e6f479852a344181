/*
 * Runs record tasks one at a time, in the order they were given, on a single background thread
 * shared by the whole process.
 */
package com.heytap.statistics.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor2 {

    private static ExecutorService executor =
        Executors.newSingleThreadExecutor();

    private TaskExecutor2() {

    }

    /**
     * Record execute.
     */
    public static void recordExecute(Runnable recordTask) {
        executor.execute(recordTask);
    }

}
