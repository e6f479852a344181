/*
 * Two fixed instances share this class and differ only in the flag set at construction. That flag
 * decides whether each call goes to YYTaskExecutor's main-thread methods or to its background
 * ones.
 */
package com.yy.mobile.util.async;

import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

/**
 * Runs tasks after a delay: getInstance() on the background pools of YYTaskExecutor,
 * getMainExecutor() on the main thread.
 */
public class TaskExecutor {
    private static final TaskExecutor sInstance = new TaskExecutor(false);
    private static final TaskExecutor sMainExecutor = new TaskExecutor(true);

    private final boolean mMainThread;

    private TaskExecutor(boolean mainThread) {
        mMainThread = mainThread;
    }

    public static TaskExecutor getInstance() {
        return sInstance;
    }

    public static TaskExecutor getMainExecutor() {
        return sMainExecutor;
    }

    /**
     * Takes the same path as postDelayed.
     */
    public void execute(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        if (mMainThread) {
            YYTaskExecutor.postToMainThread(task, delayMillis);
        } else {
            YYTaskExecutor.execute(task, delayMillis);
        }
    }

    /**
     * A task must be removed through the same instance that posted it, because each instance
     * removes only from its own target, the main thread or the background pools.
     */
    public void removeCallbacks(Runnable task) {
        if (mMainThread) {
            YYTaskExecutor.removeRunnableFromMainThread(task);
        } else {
            YYTaskExecutor.removeTask(task);
        }
    }
}
