package com.duowan.mobile.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Executors shared by the media modules.
 */
public final class ExecutorUtils {

    private static volatile ExecutorService defaultExecutor;

    private ExecutorUtils() {
    }

    /** One background thread, shared and started on first use, so work runs in posting order. */
    public static Executor defaultExecutor() {
        if (defaultExecutor == null) {
            synchronized (ExecutorUtils.class) {
                if (defaultExecutor == null) {
                    defaultExecutor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return defaultExecutor;
    }
}
