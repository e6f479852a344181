/*
 * A singleton wrapping a pool of five threads with an unbounded queue. Core threads time out after
 * 10 idle seconds, so an idle pool holds no threads. execute silently drops null runnables and
 * anything submitted once the pool is shutting down or shut down.
 */
package com.heytap.browser.tools.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 独立的线程池执行器
 */
public class TaskExecutor2 {

    private final ThreadPoolExecutor executor;
    private static final TaskExecutor2 INSTANCE = new TaskExecutor2();

    public static TaskExecutor2 getInstance() {
        return INSTANCE;
    }

    private TaskExecutor2() {
        executor = new ThreadPoolExecutor(5, 5, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    public void execute(final Runnable runnable) {
        if (runnable != null && isAlive()) {
            executor.execute(runnable);
        }
    }

    public boolean isAlive() {
        return executor != null && !executor.isShutdown() && !executor.isTerminated()
                && !executor.isTerminating();
    }
}
