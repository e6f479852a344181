/*
 * Lazily creates one process-wide thread pool and runs NamedTask work on it; getExecutor and
 * execute both go through ensureExecutor, so the pool is built on first use.
 */
package com.heytap.browser.tools;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private static volatile Executor executor;
    private static final Object sLock = new Object();

    public static Executor getExecutor() {
        ensureExecutor();
        return executor;
    }

    public static void execute(NamedTask task) {
        getExecutor().execute(task);
    }

    private static void ensureExecutor() {
            // The volatile field lets later calls skip the lock, and the second check inside it
            // stops two racing threads from each creating a pool.
            if (executor == null) {
                synchronized (sLock) {
                    if (executor == null) {
                        ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(1, 2, 10L, TimeUnit.SECONDS,
                                new LinkedBlockingQueue<Runnable>());
                        // Lets even the core thread exit after 10 idle seconds, so an idle pool
                        // holds no threads.
                        poolExecutor.allowCoreThreadTimeOut(true);
                        executor = poolExecutor;
                    }
                }
            }
        }
}
