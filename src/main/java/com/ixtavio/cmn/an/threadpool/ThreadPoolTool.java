/*
 * Lazily creates three executors, one each for network, IO and business work, and runs each
 * submitted task on the one for its kind.
 */
package com.ixtavio.cmn.an.threadpool;

import java.util.concurrent.ExecutorService;

/**
 * 线程池工具：按任务类型把任务交给 ThreadPoolExecutors 建的各个池，每个池在首次使用时创建。
 */
public final class ThreadPoolTool {

    /**
     * Volatile, so the unlocked null check in the double-checked creation never sees a
     * half-published executor.
     */
    private static volatile ExecutorService sNetExecutor;
    private static volatile ExecutorService sIOExecutor;
    private static volatile ExecutorService sBizExecutor;

    private ThreadPoolTool() {
    }

    /**
     * 执行网络任务
     */
    public static void executeNetTask(Runnable task) {
        if (sNetExecutor == null) {
            // All three pools share the class lock. The second null check inside it makes two
            // racing first callers create the pool only once.
            synchronized (ThreadPoolTool.class) {
                if (sNetExecutor == null) {
                    sNetExecutor = ThreadPoolExecutors.getNetExecutorService();
                }
            }
        }
        // Runs outside the lock, so submitting a task never blocks other callers once the pool
        // exists.
        sNetExecutor.execute(task);
    }

    /**
     * 执行IO任务
     */
    public static void executeIOTask(Runnable task) {
        if (sIOExecutor == null) {
            synchronized (ThreadPoolTool.class) {
                if (sIOExecutor == null) {
                    sIOExecutor = ThreadPoolExecutors.getIOExecutorService();
                }
            }
        }
        sIOExecutor.execute(task);
    }

    /**
     * 执行业务任务
     */
    public static void executeBizTask(Runnable task) {
        if (sBizExecutor == null) {
            synchronized (ThreadPoolTool.class) {
                if (sBizExecutor == null) {
                    sBizExecutor = ThreadPoolExecutors.getBizExecutorService();
                }
            }
        }
        sBizExecutor.execute(task);
    }
}
