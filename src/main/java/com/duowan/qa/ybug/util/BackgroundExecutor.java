package com.duowan.qa.ybug.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * BackgroundExecutor executes a given Runnable in the background and returns immediately.
 */

public class BackgroundExecutor {
    /**
     * The cached pool creates threads on demand and reuses idle ones, so a submitted task starts
     * without waiting behind others.
     */
    private static final Executor executor = Executors.newCachedThreadPool();
    public static void excu(Runnable r){
        executor.execute(r);
    }
}
