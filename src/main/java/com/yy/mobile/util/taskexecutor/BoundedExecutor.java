/*
 * Limits how many submitted Runnables run at once. execute queues each command in FIFO order, and
 * executeNext starts the head of the queue only while the running count is below the limit,
 * passing it to YYTaskExecutor.execute. Each task is wrapped so that when it ends, normally or by
 * throwing, onTaskFinished lowers the count and starts the next waiting task. The queue and the
 * count are shared state guarded by this object's monitor.
 */
package com.yy.mobile.util.taskexecutor;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class BoundedExecutor implements Executor {
    private static final int defaultPoolSize = 5;
    private int maxConcurrent;
    private String tag;
    private volatile int runningCount = 0;
    private ArrayList<WrappedTask> pendingTasks = new ArrayList<>();

    public BoundedExecutor(int maxConcurrent, String tag) {
        this.maxConcurrent = maxConcurrent;
        this.tag = tag;
        // A zero or negative limit falls back to 5, so the queue can still drain; for example, new
        // BoundedExecutor(0, null) allows 5 tasks at once.
        if (this.maxConcurrent <= 0) {
            this.maxConcurrent = defaultPoolSize;
        }
        if (StringUtils.isEmpty(this.tag)) {
            this.tag = "SdkNormalExecutorAdapter";
        }
    }

    @Override
    public void execute(final Runnable command) {
        synchronized (this) {
            pendingTasks.add(new WrappedTask(command));
        }
        // This call runs outside the lock, so the handoff to YYTaskExecutor never holds the
        // monitor. With a limit of 2 and three quick calls, the first two tasks start and the
        // third waits in the queue until one finishes.
        executeNext();
    }

    private void onTaskFinished(WrappedTask poolTask) {
        synchronized (this) {
            runningCount--;
        }
        executeNext();
    }

    private void executeNext() {
        WrappedTask poolTask = null;
        synchronized (this) {
            if (runningCount < maxConcurrent && pendingTasks.size() > 0) {
                poolTask = pendingTasks.get(0);
                pendingTasks.remove(0);
                if (poolTask != null) {
                    runningCount++;
                }
            }
        }
        if (poolTask != null) {
            YYTaskExecutor.execute(poolTask);
        }
    }

    private class WrappedTask implements Runnable {
        private Runnable mRunnable;

        public WrappedTask(Runnable mRunnable) {
            this.mRunnable = mRunnable;
        }

        @Override
        public void run() {
            try {
                if (mRunnable != null) {
                    mRunnable.run();
                }
                onTaskFinished(this);
                if (BasicConfig.getInstance().isDebuggable() && mRunnable != null) {
                    synchronized (BoundedExecutor.this) {
                        MLog.info(tag, "onTaskFinished:" + mRunnable + "  RunnablesToPost" + pendingTasks.size());
                    }
                }
            } catch (Throwable throwable) {
                onTaskFinished(this);
                MLog.info(tag, "onTaskFinished:" + mRunnable + " error:" + throwable);
                // The slot is released before the rethrow, so a task that throws does not
                // permanently reduce capacity.
                throw throwable;
            }
        }
    }
}
