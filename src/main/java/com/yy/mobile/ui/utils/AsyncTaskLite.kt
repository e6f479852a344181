/*
 * Runs and cancels Runnables through YYTaskExecutor and ignores null commands. delayTask first
 * asks the executor to remove the same command and then queues it with the given delay.
 */
package com.yy.mobile.ui.utils

import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.taskexecutor.YYTaskExecutor

@Deprecated("请统一使用YYTaskExcutor")
class AsyncTaskLite @JvmOverloads constructor(threadName: String = "AsyncTaskLite") {
    private var mThreadName: String = threadName
    private val TAG = "AsyncTaskLite"
    fun delayTask(command: Runnable?, delayMills: Long) {
        if (command == null) {
            return
        }
        MLog.debug(TAG, "[delayTask] command=$command")
        // Removing first is meant to keep repeated delayTask calls from queueing the same command
        // twice.
        removeTask(command)
        YYTaskExecutor.execute(command, delayMills)
    }

    fun removeTask(command: Runnable?) {
        if (command == null) {
            return
        }
        MLog.debug(TAG, "[removeTask] command=$command")
        YYTaskExecutor.removeTask(command)
    }
}
