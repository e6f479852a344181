/*
 * Accepts tasks to run; GeneralLogger queues log messages through it.
 */
package com.yy.mobile.util.log.logger;

/**
 * Runnable 执行接口
 */
public interface RunnableExecutor {
    public void execute(Runnable runnable);
}
