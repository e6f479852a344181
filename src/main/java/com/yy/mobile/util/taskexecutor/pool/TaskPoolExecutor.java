/*
 * Serves as the task executor behind ThreadPoolMgr's ITaskExecutor interface, using the same
 * bounded queue scheme. addTask queues work in FIFO order, and executeNext starts the head only
 * while fewer than maxRunning tasks are active. Each PoolTask reports back through onTaskFinished,
 * which starts the next queued task. The running count and pending list are guarded by this
 * object's monitor, and the status methods return fixed values except getActiveCount.
 */
package com.yy.mobile.util.taskexecutor.pool;

import com.yy.gslbsdk.thread.ThreadPoolMgr;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.CpuInfo;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.util.ArrayList;

public class TaskPoolExecutor implements ThreadPoolMgr.ITaskExecutor {
    private final String tag;
    /**
     * Set once at class load: 15 concurrent tasks on a device with 4 or more cores, otherwise 12.
     */
    private static final int maxRunning = CpuInfo.getCpuCoreCount() >= 4 ? 15 : 12;

    private volatile int runningCount = 0;
    private ArrayList<PoolTask> pendingTasks = new ArrayList<>();

    public TaskPoolExecutor() {
        tag = TaskPoolExecutor.class.getName();
    }

    @Override
    public boolean addTask(final Runnable task) {
        synchronized (this) {
            pendingTasks.add(new PoolTask(task));
        }
        executeNext();
        // Always reports acceptance; a task beyond the limit waits in the queue rather than being
        // rejected.
        return true;
    }

    private class PoolTask implements Runnable {
        private Runnable mRunnable;

        public PoolTask(Runnable mRunnable) {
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
                    synchronized (TaskPoolExecutor.this) {
                        MLog.info(tag, "onTaskFinished:" + mRunnable + "  RunnablesToPost" + pendingTasks.size());
                    }
                }
            } catch (Throwable throwable) {
                onTaskFinished(this);
                MLog.info(tag, "onTaskFinished:" + mRunnable + " error:" + throwable);
                // The slot is released before the rethrow, so a throwing task does not permanently
                // reduce capacity.
                throw throwable;
            }
        }
    }

    private void onTaskFinished(PoolTask poolTask) {
        synchronized (this) {
            runningCount--;
        }
        executeNext();
    }

    private void executeNext() {
        PoolTask poolTask = null;
        synchronized (this) {
            if (runningCount < maxRunning && pendingTasks.size() > 0) {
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

    @Override
    public boolean isShutdown() {
        return false;
    }

    @Override
    public boolean isTerminated() {
        return false;
    }

    @Override
    public int getPoolSize() {
        return 20;
    }

    @Override
    public int getActiveCount() {
        return runningCount;
    }

    @Override
    public void shutdownNow(long timeOut) {
        synchronized (this){
            // This only drops tasks that have not started yet; tasks already running finish and
            // still decrement runningCount.
            pendingTasks.clear();
        }
    }
}
