package com.yy.mobile.util.taskexecutor;

import android.os.Process;

import com.yy.mobile.util.log.MLog;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fixed-size pool. ScheduledThreadPoolExecutor keeps corePoolSize threads and has no separate
 * maximum, so the deprecated constructors drop theirs. Failures of finished tasks go to the
 * uncaught-throwable strategy.
 */
public class FifoPriorityThreadPoolExecutor  extends ScheduledThreadPoolExecutor{
    private static final String TAG = "YYThreadPoolExecutor";
    static final int THREAD_PRIORITY_BACKGROUND = 10;
    static final int MAX_POOL_SIZE = 14;

    static final int CORE_POOL_SIZE = 5;
    static final int QUEUE_CAPACITY = 5;
    static final int INITIAL_SIZE = 0;
    private final AtomicInteger sequence = new AtomicInteger();

    private ThreadPoolMonitor monitor = null;

    private final UncaughtThrowableStrategy uncaughtStrategy;

    public FifoPriorityThreadPoolExecutor(int corePoolSize, ThreadFactory threadFactory, UncaughtThrowableStrategy uncaughtThrowableStrategy) {
        super(corePoolSize, threadFactory);
        this.uncaughtStrategy = uncaughtThrowableStrategy;
        if(threadFactory instanceof NamedThreadFactory){
            // The monitor is labelled with the factory's name prefix, or "unkown" for any other
            // factory.
            monitor = new ThreadPoolMonitor(((NamedThreadFactory)threadFactory).namePrefix,this );
        }else{
            monitor = new ThreadPoolMonitor("unkown",this );
        }
    }

    /**
     * Constructs a pool of the given core size with the default thread factory, logging uncaught throwables.
     */
    public FifoPriorityThreadPoolExecutor(int pSize, String name_prefix) {
        this(pSize, UncaughtThrowableStrategy.LOG, name_prefix);
    }

    /**
     * Constructs a pool using the default thread factory.
     *
     * @param size The core pool size.
     * @param uncaughtThrowableStrategy The strategy for handling exceptions.
     */
    public FifoPriorityThreadPoolExecutor(int size, UncaughtThrowableStrategy uncaughtThrowableStrategy, String name_prefix) {
        this(size, new NamedThreadFactory(name_prefix), uncaughtThrowableStrategy);
    }

    /**
     * Constructs a new pool using the given core size and a named thread factory.
     *
     * <p>
     *   Note - the given maximumPoolSize has no effect. Use
     *   {@link #FifoPriorityThreadPoolExecutor(int corePoolSize, java.util.concurrent.ThreadFactory, FifoPriorityThreadPoolExecutor.UncaughtThrowableStrategy)}
     *   instead.
     * </p>
     *
     * @param corePoolSize The base pool size.
     * @param maximumPoolSize The maximum pool size. This param has no effect.
     * @param uncaughtThrowableStrategy The strategy for handling uncaught exceptions.
     * @param name_prefix The name prefix for the thread.
     */
    @Deprecated
    public FifoPriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
            UncaughtThrowableStrategy uncaughtThrowableStrategy, String name_prefix) {
        this(corePoolSize, new NamedThreadFactory(name_prefix), uncaughtThrowableStrategy);
    }

    /**
     * Constructs a new pool using the given core size and thread factory.
     *
     * <p>
     *   Note - the given maximumPoolSize, keepAliveTime and timeUnit have no effect. Use
     *   {@link #FifoPriorityThreadPoolExecutor(int, ThreadFactory, FifoPriorityThreadPoolExecutor.UncaughtThrowableStrategy)}
     *   instead.
     * </p>
     *
     * @param corePoolSize The base pool size.
     * @param maximumPoolSize The maximum pool size. This param has no effect.
     * @param keepAliveTime This param has no effect.
     * @param timeUnit This param has no effect.
     * @param threadFactory The factory to use when creating new threads.
     * @param uncaughtThrowableStrategy The strategy for handling uncaught exceptions.
     */
    @Deprecated
    public FifoPriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit,
            ThreadFactory threadFactory, UncaughtThrowableStrategy uncaughtThrowableStrategy) {
        this(corePoolSize, threadFactory, uncaughtThrowableStrategy);
    }


    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        // Sequence numbers follow creation order and break ties between equal priorities, so
        // equal-priority tasks compare first-in first-out.
        RunnableFuture<T> future = new PriorityFutureTask<T>(runnable, value, sequence.getAndIncrement());
        return future;
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        // The monitor is told of each task before it runs and after it finishes, and of shutdown
        // before the pool itself.
        if(monitor != null){
            monitor.beforeExecute(r);
        }
    }

    @Override
    public List<Runnable> shutdownNow() {
        if(monitor != null){
            monitor.shutdownNow();
        }
        return super.shutdownNow();
    }

    @Override
    public void shutdown() {
        if(monitor != null){
            monitor.shutdown();
        }
        super.shutdown();
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if(monitor != null && r != null){
            monitor.afterExecute(r);
        }
        // A FutureTask stores its task's exception instead of throwing it, so t stays null. get()
        // on a finished task rethrows it as ExecutionException for the strategy, without blocking.
        // Cancelled tasks are skipped because get() would throw CancellationException.
        if (t == null && r instanceof Future<?>) {
            Future<?> future = (Future<?>) r;
            if (future.isDone() && !future.isCancelled()) {
                try {
                    future.get();
                } catch (InterruptedException e) {
                    uncaughtStrategy.handle(e);
                } catch (ExecutionException e) {
                    uncaughtStrategy.handle(e);
                }
            }
        }
    }

    /**
     * Holds a task's priority, taken from a Prioritized runnable or defaulting to 10, and its
     * creation order.
     */
    static class PriorityFutureTask<T> extends FutureTask<T> implements Prioritized, Comparable<Prioritized> {
        private final int priority;
        private final int order;

        public PriorityFutureTask(Runnable runnable, T result, int order) {
            super(runnable, result);
            if (runnable instanceof Prioritized) {
                priority = ((Prioritized) runnable).getPriority();
            } else {
                priority = THREAD_PRIORITY_BACKGROUND;
            }
            this.order = order;
        }

        @Override
        public boolean equals(Object o) {
            boolean result = false;
            if (o instanceof PriorityFutureTask) {
                PriorityFutureTask<?> other = (PriorityFutureTask<?>) o;
                // equals and hashCode both use priority and order, matching compareTo for two such
                // tasks.
                result = order == other.order && priority == other.priority;
            }
            return result;
        }

        @Override
        public int hashCode() {
            return 31 * priority + order;
        }

        @Override
        public int compareTo(Prioritized another) {
            // Larger priority values sort first: this at 10 against another at 0 gives -10. Equal
            // priorities fall back to the lower order first. Against any other Prioritized, equal
            // priority compares as 0.
            int result = another.getPriority() - priority;
            if (result == 0 && another instanceof PriorityFutureTask) {
                PriorityFutureTask anotherPriority = (PriorityFutureTask) another;
                result = order - anotherPriority.order;
            }
            return result;
        }

        @Override
        public int getPriority() {
            return priority;
        }
    }

    public enum UncaughtThrowableStrategy {
        /** Silently catches and ignores the exception. */
        IGNORE,
        /** Logs the exception. */
        LOG {
            @Override
            protected void handle(Throwable t) {
                MLog.error(TAG, "Request threw uncaught throwable", t);
            }
        },
        /** Rethrows the exception wrapped in a RuntimeException. */
        THROW {
            @Override
            protected void handle(Throwable t) {
                super.handle(t);
                // Because this is thrown from afterExecute, it leaves the worker thread that ran
                // the task.
                throw new RuntimeException(t);
            }
        };

        protected void handle(Throwable t) {
            // Do nothing.
        }
    }

    /**
     * A {@link java.util.concurrent.ThreadFactory} that sets thread priority low and names the thread
     * appropriately for debugging.
     */
    public static class NamedThreadFactory implements ThreadFactory {
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private String namePrefix;

        public NamedThreadFactory(String pNamePrefix){
            this.namePrefix = pNamePrefix;
        }
        @Override
        public Thread newThread(Runnable runnable) {
            // Threads are named prefix plus 1, 2, 3 and so on. The priority is set inside run()
            // because it applies to the calling thread, which must be the new thread.
            Thread result = new Thread(runnable, namePrefix + threadNumber.getAndIncrement()) {
                @Override
                public void run() {
                    Process.setThreadPriority(THREAD_PRIORITY_BACKGROUND);
                    super.run();
                }
            };
            // A new thread inherits daemon status from its creator. Clearing it keeps workers
            // non-daemon.
            if(result.isDaemon()){
                result.setDaemon(false);
            }
            return result;
        }

    }
}
