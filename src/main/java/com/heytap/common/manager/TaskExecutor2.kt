/*
 * Sends NamedRunnable2 tasks to one of two lazily created executors: a ten-thread pool, or a
 * single thread that runs tasks in submission order.
 */
package com.heytap.common.manager

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object TaskExecutor2 {
    private val fixedThreadExecutor: ExecutorService by lazy {
        Executors.newFixedThreadPool(10)
    }

    private val singleExecutor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }

    @Synchronized
    fun execute(runnable: NamedRunnable2) {
        fixedThreadExecutor.execute(runnable)
    }

    @Synchronized
    fun executeSingle(runnable: NamedRunnable2) {
        singleExecutor.execute(runnable)
    }

    /**
     * Touching the lazy fields here creates any executor not yet used. Submissions made after this
     * call are rejected.
     */
    fun close() {
        fixedThreadExecutor.shutdown()
        singleExecutor.shutdown()
    }
}
