/*
 * Offers two shared schedulers: io() runs each action on a fixed pool of five threads, and main()
 * runs it on the Android main thread. Callers take one of them, call createWorker, then pass
 * Runnables to schedule.
 */
package com.heytap.baselib.cloudctrl.observable

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 对于线程进行调度的操作类
 *
 * 简单的线程调度，只支持io和main两种调度
 *
 */
class Scheduler2 {
     companion object{

         /**
          * At most five actions run at once; any further actions wait in the pool's queue.
          */
         private val ioExecutor: ExecutorService = Executors.newFixedThreadPool(5)

         private val ioScheduler = Scheduler2()
         private val mainScheduler = Scheduler2(true)

         fun io() = ioScheduler

         fun main() = mainScheduler

         internal fun executor() = ioExecutor

     }


    interface Worker {
        fun schedule(action: Runnable)
    }

    class ExecutorWorker(private val executor: Executor) : Worker {
        override fun schedule(action: Runnable) {
            executor.execute(action)
        }
    }

    class MainWorker : Worker {
        private val mainHandler = Handler(Looper.getMainLooper())
        override fun schedule(action: Runnable) {
            // On the main thread the action runs at once, before schedule returns; from any other
            // thread it is posted and runs later.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action.run()
            } else {
                mainHandler.post{ action.run() }
            }
        }
    }

    private val onMain: Boolean

    /**
     * Lazy, so the io scheduler never builds a Handler.
     */
    private val mainWorker by lazy { MainWorker() }

    private constructor(onMain: Boolean = false) {
        this.onMain = onMain
    }

    fun createWorker(): Worker {
        return if (onMain) {
            mainWorker
        } else {
            // Each call makes a new worker, but every such worker shares the one pool.
            ExecutorWorker(ioExecutor)
        }
    }
}
