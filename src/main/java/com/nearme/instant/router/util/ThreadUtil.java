/*
 * Tells whether the calling thread's Looper is the main Looper.
 */
package com.nearme.instant.router.util;

import android.os.Looper;

/**
 * thread tool class
 */

public class ThreadUtil {
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
