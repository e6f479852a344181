/*
 * Polls on a fixed schedule, every 300,000 ms (5 minutes) in debug or 43,200,000 ms (12 hours)
 * otherwise, with persistence off in debug, and each poll posts FlutterTapManager.update to the
 * main thread.
 */
package com.heytap.yoli.flutter

import android.content.Context
import com.heytap.mid_kit.common.polltask.BasePollTask
import com.heytap.struct.webservice.executor.AppExecutors

internal class FlutterTapCheckTask(
    context: Context, debug: Boolean
) : BasePollTask(
    context,
    "Flutter_Tap_Check",
    if (debug) 300000L else 43200000L
) {
    init {
        setPersistEnabled(!debug)
    }

    override fun onPollRequest() {
        markRunning()
        try {
            AppExecutors.runOnMainThread(UpdateRunnable)
        } finally {
            // Completion is reported in finally right after posting, so it never waits for the
            // update to run or succeed.
            reportComplete(true)
        }
    }

    private object UpdateRunnable : Runnable {
        override fun run() {
            // update still applies its own five-minute gate, so this poll may refresh nothing.
            FlutterTapManager.update()
        }
    }
}
