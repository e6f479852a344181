package com.yy.mobile.perf.scheduler;

/**
 * 任务执行管理的接口：支持向主线程投递任务，并可创建任务队列。
 * The interface for task executor system: posts tasks to the main thread and creates task queues.
 *
 */
public interface MainThreadExecutor extends TaskExecutor2 {


    /**
     * 在主线程执行一个Runnable，可以设置延时
     * To put a runnable to main thread, and the runnable will be executed after delay
     *
     * @param runnable The runnable to run
     * @param delay    The delay time
     */
    public void postToMainThread(Runnable runnable, long delay);

    /**
     * Pass the same Runnable instance that was given to postToMainThread.
     */
    public void removeRunnableFromMainThread(Runnable runnable);

    public void postIdleRunnableToMainThread(Runnable runnable);

    /**
     * Lets a caller run work inline when it is already on the main thread, instead of posting it.
     */
    public boolean isMainThread();

    /**
     * Create a task queue executor
     *
     * @return The task queue executor
     */
    public QueueExecutor createAQueueExcuter();

}
