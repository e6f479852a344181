/*
 * Wraps an ExecutorService with a label, forwarding tasks to it and reporting it running only
 * while it is neither shut down nor terminated; a null pool makes execute throw.
 */
package app.alive.thread;

import java.util.concurrent.ExecutorService;

/**
 * Executor封装，包含了业务类型
 *
 */
class ExecutorWrapper {

    private ExecutorService executor = null; // 线程池
    private String name;

    ExecutorWrapper(ExecutorService source, String name) {
        this.executor = source;
        this.name = name;
    }

    /**
     * 执行
     *
     * @param task 需要运行的任务
     */
    protected void execute(Runnable task) {
        if (null == executor) {
            throw new RuntimeException("Thread pool execute is null, error!");
        }
        executor.execute(task);
    }

    /**
     * 线程池是否仍在运行
     *
     * @return 是否仍在运行
     */
    protected boolean isRunning() {
        // False when no executor was given, so ThreadPoolManager treats the wrapper as dead and
        // builds a new pool.
        if (executor != null) {
            return !executor.isShutdown() && !executor.isTerminated();
        }
        return false;
    }

    protected void shutdown() {
        if (executor != null) {
            executor.shutdown();
        }
    }
}
