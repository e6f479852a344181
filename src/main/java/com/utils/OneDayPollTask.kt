/*
 * Runs a subclass's runImpl at most once per calendar day. When the poll base asks, it marks
 * itself running and hands itself to a worker thread. It reports success after runImpl returns.
 */
package com.utils

import android.content.Context

import com.heytap.mid_kit.common.polltask.BasePollTask
import com.heytap.mid_kit.common.utils.DateUtils2
import com.heytap.struct.webservice.executor.AppExecutors

abstract class OneDayPollTask(val context: Context, name: String) : BasePollTask(context, name), Runnable {

    private val intervalMillis = 1000 * 60 * 60 * 24L

    override fun onPollRequest() {
        markRunning()
        AppExecutors.runOnWorkThread(this)
    }

    override fun run() {
        runImpl()
        reportComplete(true)
    }

    abstract fun runImpl()

    override fun isRequestDue(): Boolean {
        val lastTime = lastRequestTime
        val curTime = System.currentTimeMillis()
        // A clock set backwards, or a time on the same day as the last request, is not due.
        return curTime > lastTime && !DateUtils2.isSameDay(lastTime, curTime)
    }
}
