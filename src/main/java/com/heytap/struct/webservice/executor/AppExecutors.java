/*
 * Hands out process-wide threads as Executors and matching RxJava Schedulers, plus Handler helpers
 * for the main and background loopers. Each pool sits in its own holder class, so the JVM builds
 * it the first time one of its fields is read, and only once. The disk and network Schedulers wrap
 * the same executors that execute calls use, so both kinds of work share one set of threads. Pool
 * threads come from NamedFactory as daemon threads. Tasks posted to the main or background handler
 * run one at a time, in post order, on that looper's thread.
 */
package com.heytap.struct.webservice.executor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's shared threads: the main thread, one disk thread (disk work runs in order), a small
 * network pool, a computation pool sized to the cores, a cached worker pool and one background
 * looper thread. Each is created on first use and lives for the process.
 */
public final class AppExecutors {

    private static final int NETWORK_THREADS = 3;

    /**
     * Built when AppExecutors itself loads; passing the main looper explicitly lets this run on
     * any thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Posts rather than runs inline, so execute called on the main thread still defers the task
     * until the current message finishes.
     */
    private static final Executor MAIN_EXECUTOR = MAIN_HANDLER::post;

    private AppExecutors() {
    }

    private static final class DiskHolder {
        /**
         * One thread, so disk tasks run one after another in submission order and never overlap.
         */
        static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new NamedFactory("disk-io"));
        /**
         * Wraps the same executor, so Rx disk work queues behind tasks sent through execute on
         * that one thread.
         */
        static final Scheduler SCHEDULER = Schedulers.from(EXECUTOR);
    }

    private static final class NetworkHolder {
        static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(NETWORK_THREADS, new NamedFactory("network-io"));
        static final Scheduler SCHEDULER = Schedulers.from(EXECUTOR);
    }

    private static final class ComputationHolder {
        /**
         * At least two threads: a one-core device gets 2, an eight-core device gets 8. This pool
         * has no Scheduler.
         */
        static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(
                Math.max(2, Runtime.getRuntime().availableProcessors()), new NamedFactory("computation"));
    }

    private static final class WorkerHolder {
        /**
         * Reuses an idle thread when there is one and otherwise starts a new one, with no upper
         * bound on the count.
         */
        static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new NamedFactory("worker"));
        static final Scheduler SCHEDULER = Schedulers.from(EXECUTOR);
    }

    private static final class BackgroundHolder {
        static final Handler HANDLER;
        static final Scheduler SCHEDULER;

        static {
            HandlerThread thread = new HandlerThread("app-background");
            // Started before getLooper, which returns null for a thread that has not started; once
            // the thread is started, getLooper waits until its looper is ready.
            thread.start();
            HANDLER = new Handler(thread.getLooper());
            SCHEDULER = AndroidSchedulers.from(thread.getLooper());
        }
    }

    public static Executor mainThread() {
        return MAIN_EXECUTOR;
    }

    public static Executor diskIO() {
        return DiskHolder.EXECUTOR;
    }

    public static Executor networkIO() {
        return NetworkHolder.EXECUTOR;
    }

    public static Executor computation() {
        return ComputationHolder.EXECUTOR;
    }

    public static Executor worker() {
        return WorkerHolder.EXECUTOR;
    }

    /**
     * Uses RxAndroid's main-thread scheduler rather than MAIN_HANDLER, so removeMainRunnable does
     * not cancel work scheduled through it.
     */
    public static Scheduler MAIN_THREAD() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler DISK_IO() {
        return DiskHolder.SCHEDULER;
    }

    public static Scheduler NETWORK_IO() {
        return NetworkHolder.SCHEDULER;
    }

    public static Scheduler WORKER() {
        return WorkerHolder.SCHEDULER;
    }

    public static Scheduler BACKGROUND() {
        return BackgroundHolder.SCHEDULER;
    }

    public static Handler getBackgroundHandler() {
        return BackgroundHolder.HANDLER;
    }

    public static Looper backgroundThreadLooper() {
        return BackgroundHolder.HANDLER.getLooper();
    }

    public static boolean isMainThread() {
        // Looper.myLooper is null on a thread with no looper, which compares unequal and yields
        // false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Always posted, even from the main thread, so that removeMainRunnable can still cancel it.
     */
    public static void runOnMainThread(Runnable task) {
        MAIN_HANDLER.post(task);
    }

    public static void runOnMainThread(Runnable task, long delayMillis) {
        MAIN_HANDLER.postDelayed(task, delayMillis);
    }

    public static void removeMainRunnable(Runnable task) {
        // Cancels only pending posts of this same Runnable instance; a task that is already
        // running still finishes.
        MAIN_HANDLER.removeCallbacks(task);
    }

    public static void removeOnMainThread(Runnable task) {
        removeMainRunnable(task);
    }

    public static void runOnBackground(Runnable task) {
        // Tasks run in post order on the single app-background thread, one at a time.
        BackgroundHolder.HANDLER.post(task);
    }

    public static void runOnBackground(Runnable task, long delayMillis) {
        BackgroundHolder.HANDLER.postDelayed(task, delayMillis);
    }

    public static void runOnWorkThread(Runnable task) {
        WorkerHolder.EXECUTOR.execute(task);
    }

    public static void runOnDiskIO(Runnable task) {
        DiskHolder.EXECUTOR.execute(task);
    }

    public static void runOnNetworkIO(Runnable task) {
        NetworkHolder.EXECUTOR.execute(task);
    }

    private static final class NamedFactory implements ThreadFactory {
        private final String prefix;
        private final AtomicInteger count = new AtomicInteger();

        NamedFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            // Names run prefix-1, prefix-2 and so on, counted per factory, so each pool numbers
            // its own threads.
            Thread thread = new Thread(r, prefix + "-" + count.incrementAndGet());
            // Daemon threads do not keep the JVM alive once every non-daemon thread has ended.
            thread.setDaemon(true);
            return thread;
        }
    }
}
