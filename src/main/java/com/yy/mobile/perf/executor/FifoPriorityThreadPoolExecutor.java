/*
 * Runs submitted tasks on a fixed-size pool whose work queue orders them by priority, highest
 * first, and by submission order among equal priorities. newTaskFor wraps each runnable in a
 * PriorityFutureTask stamped with the next value of a shared counter, and the
 * PriorityBlockingQueue sorts those tasks with their compareTo. Worker threads come from
 * NamedThreadFactory, which lowers each thread to background priority before it runs. After each
 * task, afterExecute reads the finished future and hands any exception it holds to the configured
 * UncaughtThrowableStrategy.
 */
package com.yy.mobile.perf.executor;

import android.os.Process;
import android.util.Log;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class FifoPriorityThreadPoolExecutor extends ThreadPoolExecutor {
    private static final String TAG = "PerfSDKFThreadPool";

    static final int  THREAD_PRIORITY_BACKGROUND = 10;
    static final int  PRIORITY_URGENT = 14;
    static final int  PRIORITY_DEFAULT = 5;
    static final int  PRIORITY_LOW = 5;
    static final int PRIORITY_NONE = 0;

    private final AtomicInteger orderCounter = new AtomicInteger();
    private final UncaughtThrowableStrategy uncaughtThrowableStrategy;

    public FifoPriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit,
                                          ThreadFactory threadFactory, UncaughtThrowableStrategy uncaughtThrowableStrategy) {
        // The queue is unbounded, so the pool never grows past corePoolSize, and it orders entries
        // by their natural ordering, which PriorityFutureTask supplies.
        super(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, new PriorityBlockingQueue<Runnable>(), threadFactory);

        this.uncaughtThrowableStrategy = uncaughtThrowableStrategy;
    }

    public FifoPriorityThreadPoolExecutor(int numThreads) {
            this(numThreads, UncaughtThrowableStrategy.LOG);
        }

    public FifoPriorityThreadPoolExecutor(int numThreads, UncaughtThrowableStrategy uncaughtThrowableStrategy) {

        // Fixed size: core and maximum are both numThreads, and a 0 ms keep-alive applies only to
        // threads above the core size.
        this(numThreads, numThreads, 0L, TimeUnit.MILLISECONDS, new NamedThreadFactory(), uncaughtThrowableStrategy);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        // getAndIncrement gives the first task order 0, the next 1 and so on, so equal priorities
        // are broken in submission order.
        return new PriorityFutureTask<T>(runnable, value, orderCounter.getAndIncrement());
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // Surface exceptions captured inside completed futures.
        if (t == null && r instanceof Future<?>) {
            Future<?> future = (Future<?>) r;
            // Cancelled futures are skipped because get() would throw CancellationException, which
            // is not caught here; since the future is done, get() returns without blocking.
            if (future.isDone() && !future.isCancelled()) {
                try {
                    future.get();
                } catch (InterruptedException e) {
                    uncaughtThrowableStrategy.handle(e);
                } catch (ExecutionException e) {
                    uncaughtThrowableStrategy.handle(e);
                }
            }
        }
    }


    static class PriorityFutureTask<T> extends FutureTask<T> implements Prioritized, Comparable<Prioritized> {
        private final int priority;
        private final int order;

        public PriorityFutureTask(Runnable runnable, T result, int order) {
            super(runnable, result);
            if (runnable instanceof Prioritized) {
                priority = ((Prioritized) runnable).getPriority();
            } else {
                priority = 10;
            }
            this.order = order;
        }

        @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
        @Override
        public boolean equals(Object o) {
            if (o instanceof PriorityFutureTask) {
                PriorityFutureTask<?> other = (PriorityFutureTask<?>) o;
                // Matches the tie rule of compareTo: two tasks are equal only when both priority
                // and order match.
                return order == other.order && priority == other.priority;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return 31 * priority + order;
        }

        @Override
        public int compareTo(Prioritized another) {
            // The reversed subtraction puts higher priority first: this at 14 against another at 5
            // gives 5 - 14 = -9, so this sorts ahead. On equal priority the lower order wins, and
            // a Prioritized that is not a PriorityFutureTask compares equal on a tie.
            int result = another.getPriority() - priority;
            if (result == 0 && another instanceof PriorityFutureTask) {
                result = order - ((PriorityFutureTask) another).order;
            }
            return result;
        }

        @Override
        public int getPriority() {
            return priority;
        }
    }

    /**
     * This class is a thread factory which produces thread with
     * names which are good for tracking process.
     */
    public static class NamedThreadFactory implements ThreadFactory {
        int threadNum = 0;

        @Override
        public synchronized Thread newThread(Runnable r) {

            Thread t = new Thread(r, "YY_PerfSDK-thread-" + threadNum) {

                @Override
                public void run() {

                    // Process.setThreadPriority(int) affects the calling thread, so it is called
                    // here inside run, on the new thread itself.
                    Process.setThreadPriority(THREAD_PRIORITY_BACKGROUND);
                    super.run();
                }
            };
            threadNum += 1;
            return t;
        }
    }

    public enum UncaughtThrowableStrategy {
        /**
         * Silently ignores all uncaught throwables.
         */
        IGNORE {
        },
        /**
         * Logs all uncaught throwables using {@link android.util.Log#e(String, String, Throwable)}.
         */
        LOG {
            @Override
            protected void handle(Throwable t) {
                Log.e("SDKThreadPoolExecutor", "Request threw uncaught throwable", t);
            }
        },
        /**
         * Rethrows uncaught throwables wrapped in a {@link RuntimeException}.
         */
        THROW {
            @Override
            protected void handle(Throwable t) {
                // The base handle does nothing; the RuntimeException then propagates out of
                // afterExecute on the worker thread.
                super.handle(t);
                throw new RuntimeException(t);
            }
        };

        protected void handle(Throwable t) {
            // Do nothing.
        }
    }

}
