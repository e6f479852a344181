/*
 * Forwards each watch-time report from the long-video SDK to TaskManager2.updateTaskRecord,
 * through a delayed main-thread runnable.
 */
package com.heytap.modoulesupport.longvideo.task

import com.heytap.longvideo.api.stat.WatchTaskReporter
import com.heytap.mid_kit.common.taskcenter.task.TaskManager2
import com.heytap.struct.webservice.executor.AppExecutors

class TaskReporter : WatchTaskReporter {


    override fun watchTaskReport(watchTime: Long) {
        val run = WatchTimeRunnable(watchTime)
        // report on the main thread after a one second delay
        AppExecutors.runOnMainThread(run, 1000)
    }
    /**
     * Holds the watchTime given at report time, so each delayed run sends its own value even when
     * several reports overlap.
     */
    class WatchTimeRunnable(private val watchTime: Long) : Runnable {
        override fun run() {
            TaskManager2.getInstance().updateTaskRecord(
                30,
                "",
                watchTime
            )
        }
    }
}
