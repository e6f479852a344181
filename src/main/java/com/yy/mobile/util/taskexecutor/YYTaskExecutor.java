/*
 * Runs runnables on one of three thread pools chosen by TaskType, after an optional delay timed on
 * the main-thread handler, and posts finish callbacks back to the main thread. Each submission is
 * wrapped in a recycled PooledTask. That wrapper is registered in delayedTasks while it waits out
 * its delay and in runningTasks while it sits queued in a pool, both keyed by the caller's
 * runnable, so removeTask can cancel it before it starts. SerialQueue builds on execute to run its
 * tasks one at a time in submission order. Main-thread helpers post ordinary, delayed and
 * idle-time runnables, and destroy shuts all pools down.
 */
package com.yy.mobile.util.taskexecutor;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.Process;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.perf.executor.ReflectionHelper;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public class YYTaskExecutor {
    public static final int THREAD_PRIORITY_BACKGROUND = 10;
    /**
     * Any positive priority, this one included, is turned into the default thread priority by
     * execute, and any negative one into THREAD_PRIORITY_BACKGROUND.
     */
    public static final int PRIORITY_HIGH = 14;
    public static final int PRIORITY_MEDIUM = 5;
    public static final int PRIORITY_LOW = 5;
    public static final int PRIORITY_NONE = 0;

    private static final String TAG = "YYTaskExecutor";
    private static final int CORE_SIZE = ThreadCountHelper.calculateBestThreadCount();
    private static volatile HandlEx mainThreadHandler;
    private static ThreadPoolExecutor normalPool;
    private static ThreadPoolExecutor ioPool;
    private static ScheduledExecutorService giftPool;

    /**
     * Map each caller runnable to the main-thread wrapper waiting out its delay, to the PooledTask
     * submitted to a pool but not yet started, and to its idle-time registration; each map is
     * guarded by locking on itself.
     */
    private static final HashMap<Runnable, Runnable> delayedTasks;
    private static final HashMap<Runnable, Runnable> runningTasks;
    private static final HashMap<Runnable, IdleTask> idleTasks;

    static {
        normalPool = TaskExecutors.INSTANCE.getNormalPool();

        ioPool = TaskExecutors.INSTANCE.getIOThreadPool();

        giftPool = TaskExecutors.INSTANCE.getGiftSinglePool();

        delayedTasks = new HashMap<>();
        runningTasks = new HashMap<>();
        idleTasks = new HashMap<>();
    }

    /**
     * Pool-side wrapper that carries a caller runnable with its priority, finish callback and pool
     * kind; compareTo puts larger priority values first, e.g. this 10 against another 0 yields
     * -10.
     */
    private static abstract class PooledTask implements Prioritized, Comparable<Prioritized>, Runnable {
        /**
         * Ordinal of TaskType: 0 NORMAL, 1 IO, 2 GIFT, as tested in execute(PooledTask).
         */
        int taskType;
        int priority;
        Runnable task;
        Runnable finishCallback;

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public int hashCode() {
            return this.priority;
        }

        @Override
        public int compareTo(Prioritized another) {
            return another.getPriority() - priority;
        }

        private void reset() {
            task = null;
            finishCallback = null;
            priority = YYTaskExecutor.THREAD_PRIORITY_BACKGROUND;
        }

        /**
         * Free list of recycled wrappers shared by all PooledTask instances and guarded by
         * poolLock; it never holds more than 100 entries.
         */
        private PooledTask nextPooled;

        private static final Object poolLock = new Object();
        private static PooledTask poolHead;
        private static int poolSize;

        /**
         * Pops the head of the free list, or returns null when it is empty so the caller builds a
         * new wrapper.
         */
        public static PooledTask obtain() {
            synchronized (poolLock) {
                if (poolHead != null) {
                    PooledTask msg = poolHead;
                    poolHead = msg.nextPooled;
                    msg.nextPooled = null;
                    poolSize --;
                    return msg;
                } else {
                    return null;
                }
            }
        }

        /**
         * References are cleared before pooling so a recycled wrapper does not keep the finished
         * runnable alive; when 100 are already pooled the wrapper is simply dropped.
         */
        void recycle() {
            reset();
            synchronized (poolLock) {
                if (poolSize < 100) {
                    nextPooled = poolHead;
                    poolHead = this;
                    poolSize ++;
                }
            }
        }
    }

    /**
     * Adds the per-task delay that SerialQueue applies only once the task reaches the head of its
     * queue.
     */
    private static abstract class DelayedTask extends PooledTask {
        long delayMillis;
    }

    public static void execute(Runnable task) {
        execute(task, 0);
    }

    public static void execute(Runnable task, TaskType taskType) {
        execute(task, 0, THREAD_PRIORITY_BACKGROUND, taskType);
    }

    public static void execute(Runnable task, long delayMillis) {
        execute(task, null, delayMillis, THREAD_PRIORITY_BACKGROUND, TaskType.NORMAL);
    }

    public static void execute(Runnable task, long delayMillis, int flag) {
        execute(task, null, delayMillis, flag, TaskType.NORMAL);
    }

    public static void execute(Runnable task, long delayMillis, int flag, TaskType taskType) {
        execute(task, null, delayMillis, flag, taskType);
    }

    public enum TaskType {NORMAL, IO, GIFT} //IO:IO密集型线程池； GIFT：礼物数据Pipeline线程池

    public static void execute(Runnable task, Runnable finishCallback, long delayMillis) {
        execute(task, finishCallback, delayMillis, THREAD_PRIORITY_BACKGROUND, TaskType.NORMAL);
    }

    public static void execute(Runnable task, Runnable finishCallback) {
        execute(task, finishCallback, 0);
    }

    public static void execute(Runnable task, Runnable finishCallback, long delayMillis, int priority) {
        execute(task, finishCallback, delayMillis, priority, TaskType.NORMAL);
    }

    /**
     * Ignores a null task and treats a negative delay as zero. It then fills a wrapper and either
     * submits it to a pool at once or after the delay.
     */
    public static void execute(final Runnable task, final Runnable finishCallback, long delayMillis, int priority, TaskType taskType) {
        if (task == null) return;
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        // Example: -3 becomes THREAD_PRIORITY_BACKGROUND (10), PRIORITY_HIGH (14) becomes
        // THREAD_PRIORITY_DEFAULT (0), and 0 stays 0.
        if (priority < 0) {
            priority = THREAD_PRIORITY_BACKGROUND;
        } else if (priority > 0) {
            priority = Process.THREAD_PRIORITY_DEFAULT;
        }
        PooledTask pooledTask = PooledTask.obtain();
        if (pooledTask == null) {
            pooledTask = new PooledTask() {
                @Override
                public void run() {
                    // Runs on a pool thread. It applies the requested thread priority and drops
                    // the runningTasks entry first, so removeTask can no longer pull the task from
                    // the pool once it has started.
                    try {
                        try {
                            Process.setThreadPriority(this.priority);
                            synchronized (runningTasks) {
                                runningTasks.remove(task);
                            }
                            task.run();
                            // The finish callback is posted to the main thread only after the task
                            // returned normally.
                            if (finishCallback != null) {
                                YYTaskExecutor.getMainThreadHandler().post(finishCallback);
                            }
                        } catch (final Throwable e) {
                            synchronized (runningTasks) {
                                runningTasks.remove(task);
                            }
                            MLog.error("YYTaskExecutor execute error one:", e);
                            // In debuggable builds the failure is rethrown on the main thread so
                            // it crashes visibly instead of only being logged.
                            if (BasicConfig.getInstance().isDebuggable()) {
                                YYTaskExecutor.getMainThreadHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        RuntimeException re = new RuntimeException(getStackTraceString(e), e);
                                        throw re;
                                    }
                                });
                            }
                        } finally {
                            // Pool threads are reused, so a changed priority is set back to
                            // background before the thread takes its next task.
                            if (this.priority != THREAD_PRIORITY_BACKGROUND) {
                                try {
                                    Process.setThreadPriority(THREAD_PRIORITY_BACKGROUND);
                                } catch (Throwable e) {
                                    Log.e(TAG, " error ignore: " + e.getMessage());
                                }
                            }
                        }
                    } catch (Throwable e){
                        throw e;
                    } finally {
                        // Returns the wrapper to the free list whether the task succeeded or
                        // threw.
                        recycle();
                    }
                }
            };
        }
        pooledTask.taskType = taskType.ordinal();
        pooledTask.task = task;
        pooledTask.finishCallback = finishCallback;
        pooledTask.priority = priority;
        // A delayed task waits on the main-thread handler inside a small wrapper. When it fires,
        // the wrapper drops its delayedTasks entry and submits the PooledTask to its pool, so the
        // main thread only times the delay and never runs the task. Scheduling the same runnable
        // again replaces its map entry, so removeTask then cancels only the newest delay.
        if (delayMillis > 0) {
            final PooledTask delayedTask = pooledTask;
            Runnable delayTask = new Runnable() {
                @Override
                public void run() {
                    synchronized (delayedTasks) {
                        delayedTasks.remove(task);
                    }

                    YYTaskExecutor.execute(delayedTask);
                }
            };
            synchronized (delayedTasks) {
                delayedTasks.put(task, delayTask);
            }
            postToMainThread(delayTask, delayMillis);
        } else {
            YYTaskExecutor.execute(pooledTask);
        }
    }

    /**
     * Registers the wrapper in runningTasks before handing it to the pool chosen by taskType, so a
     * removeTask between submission and start can find it. If that pool is shut down, the task is
     * neither registered nor run.
     */
    private static void execute(PooledTask task) {
        if (task == null || task.task == null) return;
        try {
            if (task.taskType == 0) {
                if (!normalPool.isShutdown()) {
                    synchronized (runningTasks) {
                        runningTasks.put(task.task, task);
                    }
                    normalPool.execute(task);
                }
            } else if (task.taskType == 2) {
                if (!giftPool.isShutdown()) {
                    synchronized (runningTasks) {
                        runningTasks.put(task.task, task);
                    }
                    giftPool.execute(task);
                }
            } else {
                if (!ioPool.isShutdown()) {
                    synchronized (runningTasks) {
                        runningTasks.put(task.task, task);
                    }
                    ioPool.execute(task);
                }
            }
        } catch (final Throwable e) {
            // Failures while submitting, such as a pool refusing the task, are logged and, in
            // debuggable builds, rethrown on the main thread.
            if (BasicConfig.getInstance().isDebuggable()) {
                YYTaskExecutor.getMainThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        RuntimeException re = new RuntimeException(getStackTraceString(e), e);
                        throw re;
                    }
                });
            }
            MLog.error("YYTaskExecutor execute error two:", e);
        }
    }

    /**
     * Cancels a task that has not started: its pending delay, its queued pool entry, and any plain
     * or idle post of the same runnable on the main thread. A task already running is not
     * interrupted. Only normalPool is asked to drop the queued wrapper.
     */
    public static void removeTask(Runnable task) {
        if (task == null) return;
        Runnable delayedTask;
        synchronized (delayedTasks) {
            delayedTask = delayedTasks.remove(task);
        }
        if (delayedTask != null) {
            YYTaskExecutor.getMainThreadHandler().removeCallbacks(delayedTask);
        }
        Runnable runningTask;
        synchronized (runningTasks) {
            runningTask = runningTasks.remove(task);
        }
        removeRunnableFromMainThread(task);
        if (runningTask != null) {
            try {
                if (normalPool != null) {
                    normalPool.remove(runningTask);
                }
            } catch (Throwable e) {
                Log.e(TAG, " error ignore: " + e.getMessage());
            }
        }
    }

    /**
     * Each call returns a new, independent serial queue.
     */
    public static TaskQueue2 createAQueueExcuter() {
        return new SerialQueue();
    }

    /**
     * 示例:
     * YYTaskExecutor.execute(new YYTaskExecutor.ArgRunnable() {
     *     @Override
     *      public void run() {
     *          ((DGAnimEntity) getArg()).playAnimation();
     *      }
     *  });
     **/
    public abstract static class ArgRunnable implements Runnable{
        /**
         * Holds one argument set by the caller before submission; run reads it back through
         * getArg.
         */
        private Object arg;
        public void setArg(Object arg){
            this.arg = arg;
        }
        public Object getArg(){
            return arg;
        }
    }

    /**
     * Runs its tasks one after another in submission order by passing only the head task to
     * YYTaskExecutor.execute and starting the next one when it finishes. mTasks keeps the order
     * and taskMap maps each runnable to its wrapper. mRunning and mCurrent mark the head in
     * flight, and all of these are guarded by the queue's own lock.
     */
    private static class SerialQueue implements TaskQueue2 {
        private ArrayList<Runnable> mTasks = new ArrayList<Runnable>();
        private ArrayMap<Runnable, DelayedTask> taskMap= new ArrayMap<Runnable, DelayedTask>();
        private boolean mRunning = false;
        private DelayedTask mCurrent;
        @Override
        public void execute(Runnable task, long delay) {
            execute(task, delay, THREAD_PRIORITY_BACKGROUND);
        }

        @Override
        public void execute(Runnable task, long delay, int priority) {
            execute(task, null, delay, priority);
        }

        @Override
        public void execute(Runnable task, Runnable finishCallback, long delay) {
            execute(task, finishCallback, delay, THREAD_PRIORITY_BACKGROUND);
        }

        /**
         * Submitting a runnable that is already queued moves it to the end and replaces its
         * wrapper, so it runs once, with the latest callback, delay and priority.
         */
        @Override
        public void execute(final Runnable task, final Runnable finishCallback, long delay, int priority) {
            if (task == null) return;
            DelayedTask delayedTask = new DelayedTask() {
                @Override
                public void run() {
                    // The task leaves the queue as soon as it starts, so removeTask cannot find a
                    // running head. The finally block clears mRunning and starts the next task
                    // even when this one threw.
                    synchronized (SerialQueue.this) {
                        mTasks.remove(task);
                        taskMap.remove(task);
                    }
                    try {
                        task.run();
                        if (finishCallback != null) {
                            YYTaskExecutor.getMainThreadHandler().post(finishCallback);
                        }
                    } finally {
                        synchronized (SerialQueue.this) {
                            mRunning = false;
                        }
                        executeNext();
                    }
                }
            };
            delayedTask.task = task;
            delayedTask.finishCallback = finishCallback;
            delayedTask.delayMillis = delay;
            delayedTask.priority = priority;
            synchronized (this) {
                mTasks.remove(task);
                mTasks.add(task);
                taskMap.put(task, delayedTask);
            }
            executeNext();
        }

        /**
         * Submits the head through the delayed path of YYTaskExecutor.execute, so a task's delay
         * starts only when it reaches the head. For example, A with 100 ms and B with 50 ms queued
         * together start about 100 ms in and then 50 ms after A finishes. The wrapper goes to the
         * NORMAL pool, and its priority is normalized again there.
         */
        private void executeNext() {
            DelayedTask delayedTask = null;
            synchronized (this) {
                if (mRunning) {
                    return;
                }
                if (!mRunning && mTasks.size() > 0) {
                    Runnable task = mTasks.get(0);
                    delayedTask = taskMap.get(task);
                    mCurrent = delayedTask;
                    mRunning = true;
                }
            }
            if (delayedTask != null) {
                YYTaskExecutor.execute(delayedTask, null, delayedTask.delayMillis, delayedTask.priority);
            }
        }

        /**
         * Unqueues the runnable and cancels its wrapper in YYTaskExecutor, whose maps are keyed by
         * that wrapper. If the wrapper was the head still waiting for its delay or a pool thread,
         * the queue is unblocked and the next task started. A head that has started is already out
         * of taskMap, so it keeps running and advances the queue itself.
         */
        @Override
        public void removeTask(Runnable task) {
            if (task == null) return;
            PooledTask delayedTask = null;
            boolean wasHead;
            synchronized (this) {
                mTasks.remove(task);
                delayedTask = taskMap.remove(task);
                wasHead = delayedTask != null && delayedTask == mCurrent;
            }

            if (delayedTask != null) {
                YYTaskExecutor.removeTask(delayedTask);
                if (wasHead) {
                    synchronized (this) {
                        mRunning = false;
                    }
                    executeNext();
                }
            }
        }
    }

    public static void postToMainThread(Runnable command) {
        postToMainThread(command, 0L);
    }

    /**
     * A zero delay still goes through the handler, so the command runs on a later main-thread loop
     * turn even when called on the main thread; a null command is ignored.
     */
    public static void postToMainThread(Runnable command, long delayMillis) {
        if (command == null) return;
        getMainThreadHandler().postDelayed(command, delayMillis);
    }

    /**
     * Runs the command once, when the main thread's message queue next goes idle or after 10
     * seconds, whichever comes first. idleTasks keeps the registration so
     * removeRunnableFromMainThread can cancel it.
     */
    public static void postIdleRunnableToMainThread(Runnable command) {
        IdleTask task = new IdleTask(command);
        synchronized (idleTasks) {
            idleTasks.put(command, task);
        }
        task.post();
    }

    /**
     * Cancels both plain posts of the command and any pending idle registration for it.
     */
    public static void removeRunnableFromMainThread(Runnable command) {
        if (command == null) return;
        getMainThreadHandler().removeCallbacks(command);
        IdleTask task = null;
        synchronized (idleTasks) {
            task = idleTasks.remove(command);
        }
        if (task != null) {
            task.stop();
        }
    }

    private static Thread mainThread = null;
    /**
     * The main thread is looked up once and cached; until a main looper exists every call returns
     * false.
     */
    public static boolean isMainThread() {
        Thread currentThread = Thread.currentThread();
        if (mainThread == null) {
            Looper looper = Looper.getMainLooper();
            if (looper != null) {
                mainThread = Looper.getMainLooper().getThread();
            }
        }
        return mainThread == currentThread;
    }

    /**
     * Shuts every pool down and clears its field; tasks already queued in a pool still run after
     * shutdown.
     */
    public synchronized static void destroy() {
        if (normalPool != null) {
            try {
                normalPool.shutdown();
            } catch (Throwable e) {
                Log.e(TAG, "Empty Catch on destroy",e);
            }
            normalPool = null;
        }

        if (ioPool != null) {
            try {
                ioPool.shutdown();
            } catch (Throwable e) {
                Log.e(TAG, "sIOThreadPool Empty Catch on destroy",e);
            }
            ioPool = null;
        }
        if(giftPool!=null){
            try{
                giftPool.shutdown();
            }catch (Throwable e) {
                Log.e(TAG, "sIOThreadPool Empty Catch on destroy",e);
            }
            giftPool=null;
        }
    }

    /**
     * Created lazily on the main looper, so it can be reached from any thread.
     */
    private static HandlEx getMainThreadHandler() {
        if (mainThreadHandler == null) {
            mainThreadHandler = new HandlEx("MainThreadHandler + 8", Looper.getMainLooper());
        }

        return mainThreadHandler;
    }

    /**
     * One-shot idle runner. post registers an IdleHandler on the main looper's queue, read through
     * reflection, plus a 10-second fallback post on mHandler. Whichever fires first cancels the
     * other and runs the command.
     */
    private static class IdleTask implements MessageQueue.IdleHandler {
        private Runnable mRunnable;
        public IdleTask(Runnable runnable) {
            mRunnable = runnable;
        }

        private static final MessageQueue idleQueue = (MessageQueue) ReflectionHelper.getFieldValue(Looper.getMainLooper(), "mQueue");
        private static final Handler mHandler = new HandlEx("IdleHandler", Looper.getMainLooper());

        /**
         * The 10-second fallback removes the idle handler first so the command cannot run a second
         * time from it.
         */
        private final Runnable idleRunnable = new Runnable() {
            @Override
            public void run() {
                if (idleQueue != null) {
                    idleQueue.removeIdleHandler(IdleTask.this);
                }

                mRunnable.run();
                synchronized (idleTasks) {
                    idleTasks.remove(mRunnable);
                }
            }
        };

        /**
         * Returning false unregisters the handler after this single call, and removing the
         * fallback keeps the command from running twice.
         */
        @Override
        public boolean queueIdle() {
            mHandler.removeCallbacks(idleRunnable);
            mRunnable.run();
            synchronized (idleTasks) {
                idleTasks.remove(mRunnable);
            }
            return false;
        }

        /**
         * Throws an Error when the reflective read of the main queue gave null; otherwise it arms
         * both triggers.
         */
        public void post() {
            if(null == idleQueue){
                throw new Error("CustomIdelHandler main thread queue is null!");
            }else {
                MessageQueue queue = idleQueue;
                mHandler.postDelayed(idleRunnable, 10000); // in case if mRunnable were not trigger
                queue.addIdleHandler(this);
            }
        }

        /**
         * Removes both triggers; a command that has already run is unaffected.
         */
        public void stop() {
            MessageQueue queue = idleQueue;
            if (queue != null) {
                queue.removeIdleHandler(this);
                mHandler.removeCallbacks(idleRunnable);
            }
        }
    }

    private static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }

}
