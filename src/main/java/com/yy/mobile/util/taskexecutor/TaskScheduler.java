/*
 * Declares scheduling of a runnable after a delay, optionally with a priority and a finish
 * callback, and removal of a scheduled task.
 */
package com.yy.mobile.util.taskexecutor;

/**
 * <p> 执行执行器接口
 *
 */
public interface TaskScheduler {
	void execute(Runnable runnable, long delay);
	void execute(Runnable runnable, long delay, int priority);
	void execute(Runnable runnable, Runnable finishRunnable, long delay);
	void execute(Runnable runnable, Runnable finishRunnable, long delay, int priority);
    void removeTask(Runnable runnable);
}
