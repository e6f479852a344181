/*
 * Runs download workers on a fixed pool of five threads fed by an unbounded queue, and pauses,
 * resumes or stops them by acting on their threads. run must be called before addTask accepts
 * work. The pool records which thread runs which worker so that cancelAll can interrupt them. The
 * per-task controls instead use the thread each worker reports about itself.
 */
package com.yy.yycloud.bs2.download.impl;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor2 {
    private final static int CORE_POOL_SIZE = 5;// 从队列取线程时，最小并行度
    private final static int MAX_POOL_SIZE = 5;// 队列满了时，最大并行度
    private final static int KEEP_ALIVE_SECONDS = 1;
    private final static TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;

    private ExecutorService executor;
    /**
     * The queue is unbounded, so past five running workers new ones wait here and the pool never
     * grows beyond its core size.
     */
    private final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
    /**
     * The pool thread itself fills this entry just before a worker starts and clears it when the
     * worker ends, normally or by exception.
     */
    private final Map<Runnable, Thread> running = new ConcurrentHashMap<Runnable, Thread>();

    /**
     * A second call keeps the existing pool and still returns true.
     */
    public boolean run() {
        if (executor != null) {
            return true;
        }
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS, KEEP_ALIVE_UNIT, taskQueue) {
            @Override
            protected void beforeExecute(Thread t, Runnable r) {
                running.put(r, t);
            }

            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                running.remove(r);
            }
        };
        return true;
    }

    public boolean addTask(DownloadWorker task) {
        if (executor == null) {
            return false;
        }
        executor.execute(task);
        return true;
    }

    public boolean pauseTask(DownloadWorker task) {
        synchronized (this) {
            Thread th = task.getThread();
            // No thread means the worker has not started or has finished. That counts as success,
            // like every outcome of these control methods.
            if (th == null) {
                return true;
            }
            th.suspend();
        }
        return true;
    }

    public boolean resumeTask(DownloadWorker task) {
        synchronized (this) {
            Thread th = task.getThread();
            if (th == null) {
                return true;
            }
            th.resume();
        }
        return true;
    }

    public boolean stopTask(DownloadWorker task) {
        synchronized (this) {
            Thread th = task.getThread();
            if (th != null) {
                th.interrupt();
            }
            // Removal only reaches a worker still waiting in the queue. A worker already running
            // is reached through the interrupt above, and only stops if it checks for it.
            taskQueue.remove(task);
        }
        return true;
    }

    public boolean cancelAll() {
        synchronized (this) {
            // Drops the queued workers and interrupts the running ones.
            DownloadWorker[] tasks = taskQueue.toArray(new DownloadWorker[0]);
            for (DownloadWorker t : tasks) {
                taskQueue.remove(t);
            }
            for (Thread th : running.values()) {
                th.interrupt();
            }
        }
        return true;
    }
}
