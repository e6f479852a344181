package com.yy.mobile.util.taskexecutor

import com.yy.mobile.config.BasicConfig
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadPoolExecutor

/**
 * Android thread pool manager
 */
object TaskExecutors {
    /**
     * Computed once, when the object is first accessed. All three pool sizes below derive from it.
     */
    private val CORE_SIZE = ThreadCountHelper.calculateBestThreadCount()
    /**
     * IO thread pool
     */
    private val ioPool: FifoPriorityThreadPoolExecutor

    /**
     * Normal thread pool.
     */
    private var normalPool: FifoPriorityThreadPoolExecutor

    /**
     * Compute thread pool
     */
    private var computePool: FifoPriorityThreadPoolExecutor

    /**
     * Single thread pool
     */
    private var singlePool: ScheduledExecutorService

    /**
     * Single thread pool for gift tasks
     */
    private var giftSinglePool: ScheduledExecutorService

    /**
     * The THROW or LOG choice depends on isDebuggable, read only here. A later change to that flag
     * does not affect pools that already exist.
     */
    init {
        ioPool = FifoPriorityThreadPoolExecutor(
                CORE_SIZE,
                if (BasicConfig.getInstance().isDebuggable) FifoPriorityThreadPoolExecutor.UncaughtThrowableStrategy.THROW else FifoPriorityThreadPoolExecutor.UncaughtThrowableStrategy.LOG,
                "YYTask-io-")
        // Integer division rounds down. For example, CORE_SIZE 5 gives 2 here and in computePool,
        // and CORE_SIZE 1 gives 0.
        normalPool = FifoPriorityThreadPoolExecutor(
                CORE_SIZE / 2,
                if (BasicConfig.getInstance().isDebuggable) FifoPriorityThreadPoolExecutor.UncaughtThrowableStrategy.THROW else FifoPriorityThreadPoolExecutor.UncaughtThrowableStrategy.LOG,
                "YYTask-normal-")
        computePool = FifoPriorityThreadPoolExecutor(
                CORE_SIZE / 2,
                if (BasicConfig.getInstance().isDebuggable) FifoPriorityThreadPoolExecutor.UncaughtThrowableStrategy.THROW else FifoPriorityThreadPoolExecutor.UncaughtThrowableStrategy.LOG,
                "YYTask-compute-")
        // A single-thread scheduled executor runs its tasks one at a time. Gift tasks get their
        // own instance, so they never wait behind tasks on singlePool.
        singlePool = Executors.newSingleThreadScheduledExecutor(FifoPriorityThreadPoolExecutor.NamedThreadFactory("YYTask-single-"))
        giftSinglePool = Executors.newSingleThreadScheduledExecutor(FifoPriorityThreadPoolExecutor.NamedThreadFactory("YYTask-gift-single-"))
    }

    /**
     * Get a cached io thread pool for submit tasks
     *
     * @return the io thread pool
     */
    fun getIOThreadPool(): ThreadPoolExecutor {
        // Every call returns the same shared instance, so a shutdown by one caller stops the pool
        // for all callers.
        return ioPool
    }

    /**
     * Get a cached compute thread pool for submit tasks
     *
     * @return the compute thread pool
     */
    fun getComputePool(): ThreadPoolExecutor {
        return computePool
    }

    fun getNormalPool(): ThreadPoolExecutor {
        return normalPool
    }

    fun getSinglePool(): ScheduledExecutorService {
        return singlePool
    }

    fun getGiftSinglePool(): ScheduledExecutorService {
        return giftSinglePool
    }
}
