/*
 * An Executor that caps how many submitted tasks run at once on YYTaskExecutor at five and queues
 * the rest in FIFO order. execute appends a wrapped task and tries to start one; each wrapped
 * task, when it ends normally or by throwing, lowers the running count and tries to start the
 * next. The queue and count are shared across threads and changed only while holding this object's
 * lock.
 */
package com.yy.mobile.sdkwrapper.yylive.sdk;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class ThrottledExecutor implements Executor {
    private static final int MAX_CONCURRENT = 5;
    /**
     * Changed only inside synchronized blocks; volatile adds visibility for any unlocked read.
     */
    private volatile int runningCount = 0;
    private ArrayList<TaskRunnable> pendingTasks = new ArrayList<TaskRunnable>();

    @Override
    public void execute(Runnable runnable) {
        synchronized (this) {
            pendingTasks.add(new TaskRunnable(runnable));
        }
        // Starts at most one task per call; if five are running, the task waits until a running
        // one finishes.
        executeNext();
    }

    /**
     * Each finishing task frees one slot and pulls one queued task, so with five running and three
     * queued, three finishes start all three.
     */
    private void onTaskFinished(TaskRunnable task) {
        synchronized (this) {
            runningCount--;
        }
        executeNext();
    }

    private void executeNext() {
        TaskRunnable task = null;
        synchronized (this) {
            // Removing from index 0 keeps first-in, first-out order, e.g. tasks A, B, C queued
            // with one free slot start A.
            if (runningCount < MAX_CONCURRENT && pendingTasks.size() > 0) {
                task = pendingTasks.get(0);
                pendingTasks.remove(0);
                if (task != null) {
                    runningCount++;
                }
            }
        }
        if (task != null) {
            // Dispatched outside the lock so the lock is not held while handing off.
            YYTaskExecutor.execute(task);
        }
    }

    private class TaskRunnable implements Runnable {
        private Runnable mRunnable;

        public TaskRunnable(Runnable runnable) {
            this.mRunnable = runnable;
        }

        @Override
        public void run() {
            try {
                if (mRunnable != null) {
                    mRunnable.run();
                }
                // Called after the task, so its slot stays counted for the whole run.
                onTaskFinished(this);
                if (BasicConfig.getInstance().isDebuggable()) {
                    if (mRunnable != null) {
                        // The lock guards pendingTasks, since ArrayList is not thread-safe.
                        synchronized (ThrottledExecutor.this) {
                        MLog.info("ProtoRunnable", "onTaskFinished:" + mRunnable + "  RunnablesToPost" +
                                pendingTasks.size());
                        }
                    }
                }
            } catch (Throwable e) {
                // The slot is released even when the task throws, so a failing task cannot shrink
                // the pool; the throwable is then rethrown to YYTaskExecutor.
                onTaskFinished(this);
                MLog.info("ProtoRunnable", "onTaskFinished:" + mRunnable + " error:" + e);
                throw e;
            }
        }
    }

}
