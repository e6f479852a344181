package com.yy.mobile.util.taskexecutor;

/**
 * Thread count for the core pools: one per CPU core, at most four.
 */
public class ThreadCountHelper {

    private static final int MAX_THREADS = 4;

    public static int calculateBestThreadCount() {
        return Math.min(MAX_THREADS, CpuInfo.getCpuCoreCount());
    }
}
