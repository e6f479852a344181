/*
 * Handles tasks that a thread pool rejects by logging a warning naming the executor and the task.
 * The task is dropped, never run or retried, and no exception reaches the caller that submitted
 * it.
 */
package com.heytap.heytapplayer.utils.executor;

import com.heytap.heytapplayer.core.Logger;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class DefaultDiscardPolicy implements RejectedExecutionHandler {
    private static final String TAG = DefaultDiscardPolicy.class.getSimpleName();

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        Logger.w(TAG, "rejectedExecution executor:%s, runnable:%s",
                executor.toString(), r.toString());
    }
}
