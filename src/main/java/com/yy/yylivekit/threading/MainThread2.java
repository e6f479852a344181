/*
 * Runs tasks on the Android main thread: dispatch and dispatchAtFrontOfQueue run the task inline
 * when the caller is already on it, and otherwise post it to one lazily built main-looper Handler,
 * which removeCallbacks also uses.
 */
package com.yy.yylivekit.threading;

import android.os.Handler;
import android.os.Looper;

public final class MainThread2 {

    public static void dispatch(Runnable task) {
        boolean isRunningOnMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        if (isRunningOnMainThread) {
            task.run();
        } else {
            // Posted from another thread, so the caller returns before the task runs.
            MainHandlerHolder.mainHandler.post(task);
        }
    }

    public static void dispatchAtFrontOfQueue(Runnable task) {
        boolean isRunningOnMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        if (isRunningOnMainThread) {
            task.run();
        } else {
            MainHandlerHolder.mainHandler.postAtFrontOfQueue(task);
        }
    }

    public static void removeCallbacks(Runnable task) {
        if (task == null) return;

        MainHandlerHolder.mainHandler.removeCallbacks(task);
    }

    private static class MainHandlerHolder {
        private final static Handler mainHandler = new Handler(Looper.getMainLooper());
    }
}
