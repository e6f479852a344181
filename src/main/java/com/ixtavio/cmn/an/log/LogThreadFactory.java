/*
 * Creates the threads that print logs, names each with a running number, and gives all of them one
 * shared handler that reports uncaught exceptions to logcat.
 */
package com.ixtavio.cmn.an.log;

import android.util.Log;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

//日志打印线程工厂
public class LogThreadFactory implements ThreadFactory {

    private static final String TAG = "LogThreadFactory";
    private static final String THREAD_NAME_PREFIX = "cmn_log_thread";
    private AtomicInteger threadCounter = new AtomicInteger(0);

    public LogThreadFactory() {
    }

    @Override
    public Thread newThread(Runnable r) {
        // The counter belongs to each factory and getAndIncrement starts at 0, so every factory's
        // threads are named cmn_log_thread0, cmn_log_thread1 and so on.
        Thread thread = new Thread(r, THREAD_NAME_PREFIX + threadCounter.getAndIncrement());

        thread.setUncaughtExceptionHandler(DefaultUncaughtHandler.getInstance());
        thread.setPriority(Thread.NORM_PRIORITY);
        return thread;
    }

    private static class DefaultUncaughtHandler implements Thread.UncaughtExceptionHandler {

        /**
         * One stateless handler shared by the threads of every factory.
         */
        private static DefaultUncaughtHandler INSTANCE = new DefaultUncaughtHandler();

        public DefaultUncaughtHandler() {
        }

        public static DefaultUncaughtHandler getInstance() {
            return INSTANCE;
        }

        /**
         * Prints the trace to standard error and also logs it at error level with the thread's
         * description; the thread is not restarted.
         */
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            //打印错误
            e.printStackTrace();
            Log.e(TAG, "thread=" + (null != t ? t.toString() : "null"), e);
        }
    }
}
