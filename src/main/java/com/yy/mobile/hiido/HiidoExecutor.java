/*
 * Adapts the app's task scheduler to the Hiido SDK's executor interface. Main-thread calls and
 * queue executors are passed straight to YYTaskExecutor. Tasks with a positive timeOutMills are
 * wrapped and submitted directly; all others wait in pendingTasks. executeNext takes the head of
 * that queue while runningCount is below maxConcurrency, marks it as holding a slot and submits it
 * as an IO task. When a wrapped task ends, HiidoTask.run calls onTaskFinished, which frees the
 * slot, drops any map entry and starts the next task. removeTask cancels pending or delayed work
 * and may start a waiting task.
 */
package com.yy.mobile.hiido;

import android.util.Log;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.perf.scheduler.MainThreadExecutor;
import com.yy.mobile.perf.scheduler.QueueExecutor;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.CpuInfo;
import com.yy.mobile.util.taskexecutor.TaskQueue2;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Task executor handed to the Hiido SDK. Undelayed tasks are queued and run on the IO pool
 * with at most {@link #maxConcurrency} of them running at once.
 */
public class HiidoExecutor implements MainThreadExecutor {
    private static final String TAG = "HiidoExecutor";
    /**
     * Ten concurrent tasks on devices with four or more cores, eight otherwise; a dual-core device
     * gets 8.
     */
    private static final int maxConcurrency = CpuInfo.getCpuCoreCount() >= 4 ? 10 : 8;
    /**
     * Static, so it sums run milliseconds across every HiidoExecutor instance; used only for the
     * debug log.
     */
    static long runTimeSum;
    /**
     * Number of tasks currently holding a slot; it is changed only while holding the lock on this
     * executor.
     */
    private volatile int runningCount = 0;

    @Override
    public void postToMainThread(Runnable runnable, long delay) {
        YYTaskExecutor.postToMainThread(runnable, delay);
    }

    @Override
    public void postIdleRunnableToMainThread(Runnable runnable) {
        YYTaskExecutor.postIdleRunnableToMainThread(runnable);
    }

    @Override
    public void removeRunnableFromMainThread(Runnable runnable) {
        YYTaskExecutor.removeRunnableFromMainThread(runnable);
    }

    @Override
    public boolean isMainThread() {
        return YYTaskExecutor.isMainThread();
    }

    @Override
    public QueueExecutor createAQueueExcuter() {
        return new QueueExecutorAdapter(YYTaskExecutor.createAQueueExcuter());
    }

    @Override
    public void execute(Runnable runnable, long timeOutMills) {
        // Overloads without a priority use 1, and overloads without a callback pass null.
        execute(runnable, null, timeOutMills, 1);
    }

    @Override
    public void execute(Runnable runnable, long timeOutMills, int priority) {
        execute(runnable, null, timeOutMills, priority);
    }

    @Override
    public void execute(Runnable runnable, Runnable completionRunnable, long timeOutMills) {
        execute(runnable, completionRunnable, timeOutMills, 1);
    }

    /**
     * Carries the caller's runnable and its scheduling values, because executeNext submits the
     * task later than execute receives it. holdsSlot records whether the task is counted in
     * runningCount: executeNext sets it, and onTaskFinished or removeTask clears it under the lock
     * on this.
     */
    private class HiidoTask implements Runnable {
        public Runnable mRunnable;
        public Runnable callback = null;
        public long delay = 0;
        public int mPriority = 1;
        boolean holdsSlot = false;

        public HiidoTask(Runnable runnable) {
            mRunnable = runnable;
        }

        public HiidoTask(Runnable runnable, Runnable callback, long delay, int mPriority) {
            mRunnable = runnable;
            this.callback = callback;
            this.delay = delay;
            this.mPriority = mPriority;
        }

        @Override
        public void run() {
            try {
                long tBegin = System.currentTimeMillis();
                if (mRunnable != null) {
                    mRunnable.run();
                }
                long tEnd = System.currentTimeMillis();
                long elapse = tEnd - tBegin;
                runTimeSum += elapse;
                Log.d(TAG, "hiido run time:" + elapse + ",tSum:" + runTimeSum);
                // Called before the debug log so the slot is freed and the next pending task can
                // start as soon as the work returns.
                onTaskFinished(this);
                if (BasicConfig.getInstance().isDebuggable() && mRunnable != null) {
                    synchronized (HiidoExecutor.this) {
                        MLog.info(TAG, Thread.currentThread().getName() + ":onTaskFinished:" + mRunnable + "  RunnablesToPost" + pendingTasks.size());
                    }
                }
            } catch (Throwable ex) {
                // On failure the slot is still released and the queue advanced before rethrowing;
                // otherwise a throwing task would hold its slot forever and block the queue once
                // maxConcurrency failures built up.
                onTaskFinished(this);
                MLog.info(TAG, "onTaskFinished:" + mRunnable + " error:" + ex);

                throw ex;
            }
        }
    }

    /**
     * FIFO queue of undelayed tasks; executeNext always removes index 0.
     */
    private ArrayList<HiidoTask> pendingTasks = new ArrayList<HiidoTask>();
    /**
     * Maps each delayed runnable to the wrapper actually given to YYTaskExecutor, so removeTask
     * can cancel by the caller's runnable. Submitting the same runnable twice replaces the earlier
     * entry.
     */
    private HashMap<Runnable, HiidoTask> wrappedTasks = new HashMap<Runnable, HiidoTask>();

    @Override
    public void execute(Runnable runnable, Runnable completionRunnable, long timeOutMills, int priority) {
        // Delayed wrappers never get holdsSlot set, so they do not count against maxConcurrency.
        // Their completion still calls executeNext.
        if (timeOutMills > 0) {
            // delayed tasks bypass the pending queue and go straight to YYTaskExecutor
            HiidoTask task = new HiidoTask(runnable);
            synchronized (wrappedTasks) {
                wrappedTasks.put(runnable, task);
            }
            YYTaskExecutor.execute(task, completionRunnable, timeOutMills, priority);
        } else {
            synchronized (pendingTasks) {
                // Here timeOutMills is zero or negative; it is stored as the delay used at
                // submission.
                pendingTasks.add(new HiidoTask(runnable, completionRunnable, timeOutMills, priority));
            }
            // Starts this task or an earlier one if a slot is free; otherwise the task waits until
            // some running task finishes.
            executeNext();
        }
    }

    @Override
    public void removeTask(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        HiidoTask wrapped = null;
        synchronized (wrappedTasks) {
            wrapped = wrappedTasks.get(runnable);
            if (wrapped != null) {
                wrappedTasks.remove(runnable);
            }
        }
        synchronized (pendingTasks) {
            if (pendingTasks.size() > 0) {
                Iterator<HiidoTask> iterator = pendingTasks.iterator();
                while (iterator.hasNext()) {
                    HiidoTask task = iterator.next();
                    // Matched by reference; only the first queued copy of the runnable is removed.
                    if (task != null && task.mRunnable == runnable) {
                        // Removing through the list is safe here only because the loop breaks
                        // right after, before the iterator is used again.
                        pendingTasks.remove(task);
                        break;
                    }
                }
            }
        }

        // Only a delayed task has a wrapper; it is cancelled, a slot is freed only if it held one,
        // and a pending task may start.
        if (wrapped != null) {
            YYTaskExecutor.removeTask(wrapped);
            synchronized (this) {
                if (wrapped.holdsSlot) {
                    wrapped.holdsSlot = false;
                    runningCount--;
                    // Keeps the count from going negative.
                    if (runningCount < 0) {
                        runningCount = 0;
                    }
                }
            }
            executeNext();
        }
    }

    /**
     * Starts at most one task per call. The check of runningCount and the removal from the queue
     * happen together under the lock on this, so two threads cannot both take the last free slot.
     * The submission happens outside the lock.
     */
    private void executeNext() {
        HiidoTask runnable = null;
        synchronized (this) {
            if (runningCount < maxConcurrency) {
                synchronized (pendingTasks) {
                    if (pendingTasks.size() > 0) {
                        runnable = pendingTasks.remove(0);
                    }
                }
                if (runnable != null) {
                    runnable.holdsSlot = true;
                    runningCount++;
                }
            }
        }
        if (runnable != null) {
            // Queued tasks run on the IO pool with their stored callback, delay (zero or less) and
            // priority.
            YYTaskExecutor.execute(runnable, runnable.callback, runnable.delay, runnable.mPriority, YYTaskExecutor.TaskType.IO);
        }
    }

    private void onTaskFinished(HiidoTask runnable) {
        synchronized (this) {
            if (runnable != null && runnable.holdsSlot) {
                runnable.holdsSlot = false;
                runningCount--;
            }
        }
        if (runnable != null) {
            synchronized (wrappedTasks) {
                // The entry is removed only if it still maps to this exact wrapper, so a newer
                // submission of the same runnable keeps its cancel handle.
                if (wrappedTasks.get(runnable.mRunnable) == runnable) {
                    wrappedTasks.remove(runnable.mRunnable);
                }
            }
        }
        executeNext();
    }

    /**
     * Passes every QueueExecutor call unchanged to a TaskQueue2 created by YYTaskExecutor.
     */
    private static class QueueExecutorAdapter implements QueueExecutor {

        private TaskQueue2 executor;

        public QueueExecutorAdapter(TaskQueue2 executor) {
            this.executor = executor;
        }

        @Override
        public void execute(Runnable runnable, long timeOutMills) {
            executor.execute(runnable, timeOutMills);

        }

        @Override
        public void execute(Runnable runnable, long timeOutMills, int priority) {
            executor.execute(runnable, timeOutMills, priority);
        }

        @Override
        public void execute(Runnable runnable, Runnable completionRunnable, long timeOutMills) {
            executor.execute(runnable, completionRunnable, timeOutMills);
        }

        @Override
        public void execute(Runnable runnable, Runnable completionRunnable, long timeOutMills, int priority) {
            executor.execute(runnable, completionRunnable, timeOutMills, priority);
        }

        @Override
        public void removeTask(Runnable runnable) {
            executor.removeTask(runnable);
        }
    }
}
