package com.heytap.yoli.utils

import android.content.Context
import com.heytap.mid_kit.common.poll.BasePollTask
import com.heytap.struct.webservice.executor.AppExecutors

abstract class HalfDayPollTask(
    val context: Context,
    name: String
) : BasePollTask(context, name), Runnable {

    /**
     * 12 * 60 * 60 * 1000 = 43200000 ms, or twelve hours.
     */
    val intervalMs = 12 * 60 * 60 * 1000L

    override fun doWork() {
        // Marked running before the hand-off, and finish(true) follows doTask on the worker
        // thread.
        markRunning()
        AppExecutors.runOnWorkThread(this)
    }

    abstract fun doTask()

    override fun run() {
        doTask()
        finish(true)
    }

    override fun isDue(): Boolean {
        val last = lastRunTime
        val now = System.currentTimeMillis()
        return (now - last) > intervalMs
    }
}
