// Stand-in for the GSLB HTTP-DNS SDK (com.yy.gslbsdk, not served): the pool that runs lookups,
// through the caller's executor when one is handed in.
package com.yy.gslbsdk.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolMgr {

    /** An executor that the app hands to the SDK for its background work. */
    public interface ITaskExecutor {
        boolean addTask(Runnable task);

        boolean isShutdown();

        boolean isTerminated();

        int getPoolSize();

        int getActiveCount();

        void shutdownNow(long timeOut);
    }

    private final ITaskExecutor executor;
    private ExecutorService fallback;

    public ThreadPoolMgr(ITaskExecutor executor) {
        this.executor = executor;
    }

    /** Runs the task on the caller's executor, or on a small own pool when none was given. */
    public synchronized boolean addTask(Runnable task) {
        if (executor != null && !executor.isShutdown()) {
            return executor.addTask(task);
        }
        if (fallback == null) {
            fallback = Executors.newFixedThreadPool(2);
        }
        fallback.execute(task);
        return true;
    }
}
