/*
 * Rejection policy that only logs a warning naming the executor and the task, so a rejected task
 * is dropped without an exception reaching the submitter.
 */
package com.heytap.heytapplayer.utils.concurrent;

import com.heytap.heytapplayer.core.Logger;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * reject handler for executor
 */
public class LoggingRejectedHandler implements RejectedExecutionHandler {
    private static final String TAG = "a";
    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        Logger.w(TAG, "rejectedExecution executor:%s, runnable:%s", executor.toString(), runnable.toString());
    }
}
