/*
 * Hands tasks to two lazily created pools: ten threads for parallel work, or one thread running
 * its tasks in submission order.
 */
package com.heytap.common.manager

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ExecutorManager {
    private val mFixedThreadExecutor: ExecutorService by lazy {
        Executors.newFixedThreadPool(10)
    }
    private val mSingleExecutor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }

    @Synchronized
    fun execute3(runnable: TaskRunnable) {
        mFixedThreadExecutor.execute(runnable)
    }

    @Synchronized
    fun executeSingle(runnable: TaskRunnable) {
        mSingleExecutor.execute(runnable)
    }

    /**
     * Any pool not yet used is created here only to be shut down, and after shutdown the standard
     * executors reject new tasks.
     */
    fun close() {
        mFixedThreadExecutor.shutdown()
        mSingleExecutor.shutdown()
    }
}
