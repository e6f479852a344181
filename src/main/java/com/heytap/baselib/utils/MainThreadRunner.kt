package com.heytap.baselib.utils

/**
 * desc   : runOnMainThread Util
 */
object MainThreadRunner {

    /**
     * Handler that runs messages on the main thread
     */
    private val handler: MainThreadHandler = MainThreadHandler()

    /**
     * Sends the runnable to the main thread as a message
     */
    fun run(runnable: Runnable) {
        // Queues the runnable as the message object with what 0, and returns without waiting.
        handler.obtainMessage(0, runnable).sendToTarget()
    }
}
