/*
 * Base poll task for work repeated every twelve hours. Subclasses supply doTask, which runs on a
 * worker thread after onPollRequest marks the task running; completion is reported only if doTask
 * returns normally.
 */
package com.heytap.yoli.utils

import android.content.Context
import com.heytap.mid_kit.common.polltask.BasePollTask
import com.heytap.struct.webservice.executor.AppExecutors

abstract class HalfDayPollTask(
    val context: Context,
    name: String
) : BasePollTask(context, name), Runnable {

    /**
     * 12 × 60 × 60 × 1000 = 43200000 ms, and isRequestDue needs the elapsed time to exceed this
     * strictly.
     */
    val intervalMs = 12 * 60 * 60 * 1000L

    override fun onPollRequest() {
        // Marked running before the hand-off, and reportComplete(true) follows doTask on the worker
        // thread.
        markRunning()
        AppExecutors.runOnWorkThread(this)
    }

    abstract fun doTask()

    override fun run() {
        doTask()
        reportComplete(true)
    }

    override fun isRequestDue(): Boolean {
        val last = lastRequestTime
        val now = System.currentTimeMillis()
        return (now - last) > intervalMs
    }
}
