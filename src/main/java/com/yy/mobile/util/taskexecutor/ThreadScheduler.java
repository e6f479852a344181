/*
 * Adds a serial queue factory, main-thread and idle-time posting, removal of main-thread runnables
 * and a main-thread check to task scheduling.
 */
package com.yy.mobile.util.taskexecutor;

/**
 * <p> 线程执行器接口
 *
 */
public interface ThreadScheduler extends TaskScheduler {
    TaskQueue2 createAQueueExcuter();
    void postToMainThread(Runnable runnable, long delay);
    void postIdleRunnableToMainThread(Runnable runnable);
    void removeRunnableFromMainThread(Runnable runnable);
    boolean isMainThread();
}
