/*
 * Base for poll tasks that run at most once every 12 hours; when polled, it marks itself running,
 * runs on a worker thread, calls the subclass's runImpl and then reports success back to
 * BasePollTask.
 */
package com.heytap.yoli.utils

import android.content.Context
import com.heytap.mid_kit.common.polltask.BasePollTask
import com.heytap.struct.webservice.executor.AppExecutors

abstract class PeriodicTask(val context: Context, name: String) : BasePollTask(context, name),
    Runnable {

    /**
     * 12 h × 60 min × 60 s × 1000 ms = 43,200,000 ms.
     */
    val INTERVAL_TIME: Long = 12 * 60 * 60 * 1000L

    override fun onPollRequest() {
        markRunning()
        AppExecutors.runOnWorkThread(this)
    }

    override fun run() {
        runImpl()
        // Reached only if runImpl returns normally; an exception skips this report.
        reportComplete(true)
    }

    override fun isRequestDue(): Boolean {
        val time = lastRequestTime
        return System.currentTimeMillis() - time > INTERVAL_TIME
    }

    abstract fun runImpl()

}
