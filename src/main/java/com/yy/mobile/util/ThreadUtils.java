/*
 * Runs Runnables either on the main looper, through one shared SafeDispatchHandler, or through
 * TaskExecutor. The undelayed variants post directly or pass a 0 ms delay.
 */
package com.yy.mobile.util;

import android.os.Looper;

import com.yy.mobile.util.async.TaskExecutor;

public class ThreadUtils {
    private static SafeDispatchHandler mainHandler = new SafeDispatchHandler(Looper.getMainLooper());

    public static void runOnMainThreadDelayed(Runnable r, long delayedMilliSeconds) {
        mainHandler.postDelayed(r, delayedMilliSeconds);
    }

    public static void runOnMainThread(Runnable r) {
        mainHandler.post(r);
    }

    public static void runOnAsyncThreadDelayed(Runnable r, long delayedMilliSeconds) {
        TaskExecutor.getInstance().execute(r,delayedMilliSeconds);
    }

    public static void runOnAsyncThread(Runnable r) {
        TaskExecutor.getInstance().execute(r,0L);
    }

}
