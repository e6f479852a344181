/*
 * Builds ThreadPoolExecutor instances with keep-alive measured in seconds. The short overload
 * supplies a named thread factory, a bounded array queue and the logging discard policy, then
 * hands off to the full overload, which passes every argument straight to the pool constructor.
 */
package com.heytap.heytapplayer.utils.executor;

import com.heytap.heytapplayer.utils.concurrent.NamedThreadFactory;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Executors {
    /**
     * nThreads is the core size and newThreads the maximum. With a bounded queue, threads beyond
     * the core start only once the queue is full, and tasks beyond that are dropped. For example,
     * with core 2, maximum 4 and queue 10, the pool holds 14 tasks at once and the 15th is
     * rejected.
     */
    public static Executor newExecutor(int nThreads, int newThreads, long keepAliveTimeSecond, int queueSize,
                                       String threadName) {
        ThreadFactory threadFactory = new NamedThreadFactory(threadName);
        RejectedExecutionHandler rejectedExecutionHandler = new DefaultDiscardPolicy();
        return newExecutor(nThreads, newThreads, keepAliveTimeSecond,
                new ArrayBlockingQueue<Runnable>(queueSize),
                threadFactory, rejectedExecutionHandler);
    }

    public static Executor newExecutor(int nThreads, int newThreads, long keepAliveTimeSecond,
                                       BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory,
                                       RejectedExecutionHandler handler) {
        return new ThreadPoolExecutor(nThreads, newThreads, keepAliveTimeSecond, TimeUnit.SECONDS, workQueue,
                threadFactory, handler);
    }
}
