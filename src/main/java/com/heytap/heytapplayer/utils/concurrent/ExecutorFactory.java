package com.heytap.heytapplayer.utils.concurrent;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Factory class for tools of java concurrency
 */
public class ExecutorFactory {

    /**
     * new a normal thread pool
     * @param corePoolSize The number of threads to keep in the pool
     * @param maximumPoolSize the maximum number of threads to allow in the pool.
     * @param keepAliveTime when the number of threads is greater than the core,
     *                      this is the maximum time in seconds that excess idle threads will wait for new tasks before terminating.
     * @param runnableQueLen the capacity of the queue holding runnables waiting to run
     * @param threadName set the thread name
     * @return the new thread pool instance
     */
    public static Executor newThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                         int runnableQueLen, String threadName) {
        // The queue is bounded at runnableQueLen. Threads beyond corePoolSize start only once it
        // is full, and tasks arriving while it is full and maximumPoolSize threads run go to
        // LoggingRejectedHandler. runnableQueLen must be at least 1, or ArrayBlockingQueue throws.
        return newThreadPool(corePoolSize, maximumPoolSize, keepAliveTime,
                new  ArrayBlockingQueue<Runnable>(runnableQueLen),
                new NamedThreadFactory(threadName),
                new LoggingRejectedHandler());
    }

    /**
     * new a customized thread pool
     * @param corePoolSize See {@link ThreadPoolExecutor#ThreadPoolExecutor(int, int, long, TimeUnit, BlockingQueue, ThreadFactory, RejectedExecutionHandler)}
     * @param maximumPoolSize See {@link ThreadPoolExecutor#ThreadPoolExecutor(int, int, long, TimeUnit, BlockingQueue, ThreadFactory, RejectedExecutionHandler)}
     * @param keepAliveTime in seconds, see {@link ThreadPoolExecutor#ThreadPoolExecutor(int, int, long, TimeUnit, BlockingQueue, ThreadFactory, RejectedExecutionHandler)}
     * @param workQueue See {@link ThreadPoolExecutor#ThreadPoolExecutor(int, int, long, TimeUnit, BlockingQueue, ThreadFactory, RejectedExecutionHandler)}
     * @param threadFactory See {@link ThreadPoolExecutor#ThreadPoolExecutor(int, int, long, TimeUnit, BlockingQueue, ThreadFactory, RejectedExecutionHandler)}
     * @param handler See {@link ThreadPoolExecutor#ThreadPoolExecutor(int, int, long, TimeUnit, BlockingQueue, ThreadFactory, RejectedExecutionHandler)}
     * @return the new thread pool instance
     */
    public static Executor newThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                         BlockingQueue<Runnable> workQueue,
                                         ThreadFactory threadFactory,
                                         RejectedExecutionHandler handler) {
        // keepAliveTime is always in seconds. ThreadPoolExecutor throws IllegalArgumentException
        // for a negative corePoolSize or keepAliveTime, or a maximumPoolSize that is not positive
        // or is below corePoolSize.
        return new ThreadPoolExecutor(corePoolSize,
                maximumPoolSize,
                keepAliveTime,
                TimeUnit.SECONDS,
                workQueue,
                threadFactory,
                handler);
    }
}
