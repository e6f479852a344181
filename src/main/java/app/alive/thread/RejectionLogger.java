/*
 * Handles tasks a pool refuses, because its queue is full or it is shut down, by only logging a
 * warning, so the task never runs.
 */
package app.alive.thread;

import app.alive.util.AliveLog;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

class RejectionLogger implements RejectedExecutionHandler {
    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        //拒绝策略：仅记录日志
        AliveLog.warn("Thread pool is full or has been shutdown, runnable[" + r + "] is rejected by " + executor);
    }
}
