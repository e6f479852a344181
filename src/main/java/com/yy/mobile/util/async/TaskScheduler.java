package com.yy.mobile.util.async;

import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

/**
 * Runs tasks off the main thread after a delay, on the shared YYTaskExecutor pool.
 */
public class TaskScheduler {
    private static final TaskScheduler sInstance = new TaskScheduler();

    private TaskScheduler() {
    }

    public static TaskScheduler getInstance() {
        return sInstance;
    }

    public void scheduledDelayed(Runnable task, long delayMillis) {
        YYTaskExecutor.execute(task, delayMillis);
    }

    /** Drops the task if it has not started yet. */
    public void removeCallbacks(Runnable task) {
        YYTaskExecutor.removeTask(task);
    }
}
