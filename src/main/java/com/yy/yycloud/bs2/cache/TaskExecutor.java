/*
 * Runs DownloadWorker instances on a fixed pool of five threads fed by one unbounded queue.
 * execute only enqueues. suspend, resume and cancel act on the thread that the worker reports as
 * running it, and do nothing to that thread when none is reported. cancelAll interrupts, shuts
 * down and rebuilds the pool around the same queue.
 */
package com.yy.yycloud.bs2.cache;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    /**
     * With core and maximum both 5 and an unbounded queue, the pool never grows past five threads
     * and extra workers wait in the queue. The keep-alive does not stop core threads, since core
     * timeout is off by default.
     */
    private static final int           CORE_POOL_SIZE  = 5;
    private static final int           MAX_POOL_SIZE   = 5;
    private static final int           KEEP_ALIVE_TIME = 1;
    private static final TimeUnit      KEEP_ALIVE_UNIT = TimeUnit.SECONDS;

    /**
     * The same queue object is passed to every pool that startPool creates, so cancel can remove a
     * worker that has not started yet.
     */
    private final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
    private ExecutorService executor;

    public TaskExecutor() {
    }

    /**
     * Does nothing if a pool already exists, so the constructor path and cancelAll cannot create
     * two pools.
     */
    public boolean startPool() {
        if (executor != null) {
            return true;
        }
        executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_TIME,
                KEEP_ALIVE_UNIT,
                queue);
        return true;
    }

    /**
     * Returns false only when no pool exists; otherwise the worker joins the queue or runs at
     * once.
     */
    public boolean execute(DownloadWorker runnable) {
        if (executor == null) {
            return false;
        }
        executor.execute(runnable);
        return true;
    }

    public boolean suspend(DownloadWorker runnable) {
        synchronized (this) {
            // A null thread means the worker is not running at the moment; the call still reports
            // true.
            Thread Thread = runnable.getThread();
            if (Thread != null) {
                Thread.suspend();
            }
        }
        return true;
    }

    public boolean resume(DownloadWorker runnable) {
        synchronized (this) {
            Thread Thread = runnable.getThread();
            if (Thread != null) {
                Thread.resume();
            }
        }
        return true;
    }

    /**
     * Interrupting only works if the worker checks its interrupt status. Removing the worker from
     * the queue covers the case where it has not started, and relies on the same worker instance
     * having been queued.
     */
    public boolean cancel(DownloadWorker runnable) {
        synchronized (this) {
            Thread Thread = runnable.getThread();
            if (Thread != null) {
                Thread.interrupt();
            }
            queue.remove(runnable);
        }

        return true;
    }

    public boolean cancelAll() {
        synchronized (this) {
            // The queue only ever receives DownloadWorker through execute(), so copying into this
            // array type cannot fail. The pool is then restarted, which drops queued workers and
            // interrupts running ones.
            DownloadWorker[] runnableArray = new DownloadWorker[queue.size()];
            queue.toArray(runnableArray);
            for (DownloadWorker runnable: runnableArray) {
                Thread Thread = runnable.getThread();
                if (Thread != null) {
                    Thread.interrupt();
                }
            }
            if (executor != null) {
                executor.shutdownNow();
                // The field is cleared first because startPool returns early while a pool
                // reference exists.
                executor = null;
                startPool();
            }
        }
        return true;
    }
}
