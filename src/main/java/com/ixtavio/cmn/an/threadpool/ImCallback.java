/*
 * Logs any exception that ends a thread this handler is set on, under one shared instance. Once
 * installed on a thread, it takes precedence over the thread group and the JVM-wide default
 * handler. The thread still terminates.
 */
package com.ixtavio.cmn.an.threadpool;

import android.util.Log;

/**
 * 线程池线程的未捕获异常回调：记下异常，不让它悄悄丢失。
 */
public final class ImCallback implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "ThreadFactoryImpl";

    private static final ImCallback INSTANCE = new ImCallback();

    private ImCallback() {
    }

    public static ImCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e(TAG, "uncaught exception in thread " + t.getName(), e);
    }
}
