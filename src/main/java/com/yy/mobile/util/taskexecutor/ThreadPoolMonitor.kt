/*
 * Builds log lines describing a ScheduledThreadPoolExecutor's state when it is shut down and
 * around each task it runs. beforeExecute records a start time for a runnable in startTimes, and
 * afterExecute removes that entry with the same key to work out how long the task took. The
 * executor is held only through a WeakReference, so every statistic is read through executorRef
 * and prints as "null" once the pool is gone. Each public method first checks isEnable, which as
 * written returns false, so no method records or logs anything.
 */
package com.yy.mobile.util.taskexecutor

import com.yy.mobile.util.log.MLog
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 对线程池的退出数据进行统计
 */
class ThreadPoolMonitor(poolName: String, host: ScheduledThreadPoolExecutor) {

    companion object {
        /**
         * Log tag passed to every MLog call in this class.
         */
        const val TAG = "ThreadPoolMonitor"
    }
    // 在哪个线程执行
    private var poolName: String = ""
    
    /**
     * Maps a runnable's hashCode, as a decimal string, to the moment beforeExecute saw it. It is a
     * concurrent map because pool worker threads can put and remove entries at the same time.
     */
    private val startTimes: ConcurrentHashMap<String, Date> = ConcurrentHashMap()
    /**
     * Nullable only in its declared type; init always sets it, so the ?. checks that matter are on
     * get(), which returns null after the executor is collected.
     */
    private var executorRef: WeakReference<ScheduledThreadPoolExecutor>? = null

    init {
        this.poolName = poolName
        // A weak reference lets the monitor sit beside the pool without keeping it reachable.
        this.executorRef = WeakReference(host)
    }

    fun shutdown() {
        // Same gate as every other method: with isEnable returning false the method ends here.
        if (!isEnable()) return
        // Each executorRef?.get() call reads the live pool again, so the three counts come from
        // separate reads and may not agree with one another if tasks finish in between.
        val builder = StringBuilder()
                .append("shutDown# poolName： ")
                .append(this.poolName)
                .append(". Executed tasks: ")
                .append(executorRef?.get()?.completedTaskCount)
                .append(", ")
                .append("Running tasks: ")
                .append(executorRef?.get()?.activeCount)
                .append(',')
                .append(" Pending tasks: ")
                .append(executorRef?.get()?.queue?.size)
        MLog.info(TAG, builder.toString())
    }

    /**
     * Produces the same summary as shutdown, with a different prefix so the two calls can be told
     * apart in the log.
     */
    fun shutdownNow() {
        if (!isEnable()) return
        val builder = StringBuilder()
                .append("shutdownNow# poolName： ")
                .append(this.poolName)
                .append(". Executed tasks: ")
                .append(executorRef?.get()?.completedTaskCount)
                .append(", ")
                .append("Running tasks: ")
                .append(executorRef?.get()?.activeCount)
                .append(',')
                .append(" Pending tasks: ")
                .append(executorRef?.get()?.queue?.size)
        MLog.info(TAG, builder.toString())
    }

    fun beforeExecute(runnable: Runnable) {
        if (!isEnable()) return
        // The key is the hash code, not the object, so two distinct runnables with equal hash
        // codes that overlap share one entry, and the later put replaces the earlier start time.
        startTimes.put(runnable.hashCode().toString(), Date())
        // Logs the full pool snapshot before the task starts; afterExecute builds the same fields
        // with a duration added.
        val builder = StringBuilder()
                .append("shutdownNow# poolName： ")
                .append(this.poolName)
                .append('.')
                .append("PoolSize: ")
                .append(executorRef?.get()?.poolSize)
                .append(", ")
                .append("CorePoolSize: ")
                .append(executorRef?.get()?.corePoolSize)
                .append(", ")
                .append("Active: ")
                .append(executorRef?.get()?.activeCount)
                .append(',')
                .append(" Completed: ")
                .append(executorRef?.get()?.completedTaskCount)
                .append(", ")
                .append("Task: ")
                .append(executorRef?.get()?.taskCount)
                .append(',')
                .append(" Queue: ")
                .append(executorRef?.get()?.queue?.size)
                .append(", ")
                .append("LargestPoolSize: ")
                .append(executorRef?.get()?.largestPoolSize)
                .append(", ")
                .append("MaximumPoolSize: ")
                .append(executorRef?.get()?.maximumPoolSize)
                .append(",  ")
                .append("KeepAliveTime: ")
                .append(executorRef?.get()?.getKeepAliveTime(TimeUnit.MILLISECONDS))
                .append(", ")
                .append("isShutdown: ")
                .append(executorRef?.get()?.isShutdown)
                .append(", ")
                .append("isTerminated: ")
                .append(executorRef?.get()?.isTerminated)
                .append("current runable is :")
                .append(runnable.javaClass.name)
        MLog.info(TAG, builder.toString())
    }

    fun afterExecute(runnable: Runnable) {
        if (!isEnable()) return
        // remove both reads and clears the entry, so the map does not grow with finished tasks.
        // With no matching beforeExecute call, the result is null and nothing is logged.
        val startTime = startTimes.remove(runnable.hashCode().toString())
        if (startTime != null) {
            val endTime = Date()
            // Wall-clock milliseconds from Date.time; for example a start at 10000 and an end at
            // 11500 gives 1500.
            val duration = endTime.time - startTime.time
            // Strictly greater than one second: 1500 ms goes to the warning branch, while exactly
            // 1000 ms is logged as info.
            if (duration > 1000) {
                val builder = StringBuilder()
                        .append("shutdownNow# poolName： ")
                        .append(this.poolName)
                        .append('.')
                        .append("-pool-monitor: Duration: ")
                        .append(duration)
                        .append(" ms, ")
                        .append("PoolSize: ")
                        .append(executorRef?.get()?.poolSize)
                        .append(", ")
                        .append("CorePoolSize: ")
                        .append(executorRef?.get()?.corePoolSize)
                        .append(", ")
                        .append("Active: ")
                        .append(executorRef?.get()?.activeCount)
                        .append(',')
                        .append(" Completed: ")
                        .append(executorRef?.get()?.completedTaskCount)
                        .append(", ")
                        .append("Task: ")
                        .append(executorRef?.get()?.taskCount)
                        .append(',')
                        .append(" Queue: ")
                        .append(executorRef?.get()?.queue?.size)
                        .append(", ")
                        .append("LargestPoolSize: ")
                        .append(executorRef?.get()?.largestPoolSize)
                        .append(", ")
                        .append("MaximumPoolSize: ")
                        .append(executorRef?.get()?.maximumPoolSize)
                        .append(",  ")
                        .append("KeepAliveTime: ")
                        .append(executorRef?.get()?.getKeepAliveTime(TimeUnit.MILLISECONDS))
                        .append(", ")
                        .append("isShutdown: ")
                        .append(executorRef?.get()?.isShutdown)
                        .append(", ")
                        .append("isTerminated: ")
                        .append(executorRef?.get()?.isTerminated)
                        .append("current runable is :")
                        .append(runnable.javaClass.name)
                // Slow tasks are logged at warn level so they stand out from routine entries.
                MLog.warn(TAG, builder.toString())
            } else {
                // Same text as the slow branch; only the log level differs.
                val builder = StringBuilder()
                        .append("shutdownNow# poolName： ")
                        .append(this.poolName)
                        .append('.')
                        .append("-pool-monitor: Duration: ")
                        .append(duration)
                        .append(" ms, ")
                        .append("PoolSize: ")
                        .append(executorRef?.get()?.poolSize)
                        .append(", ")
                        .append("CorePoolSize: ")
                        .append(executorRef?.get()?.corePoolSize)
                        .append(", ")
                        .append("Active: ")
                        .append(executorRef?.get()?.activeCount)
                        .append(',')
                        .append(" Completed: ")
                        .append(executorRef?.get()?.completedTaskCount)
                        .append(", ")
                        .append("Task: ")
                        .append(executorRef?.get()?.taskCount)
                        .append(',')
                        .append(" Queue: ")
                        .append(executorRef?.get()?.queue?.size)
                        .append(", ")
                        .append("LargestPoolSize: ")
                        .append(executorRef?.get()?.largestPoolSize)
                        .append(", ")
                        .append("MaximumPoolSize: ")
                        .append(executorRef?.get()?.maximumPoolSize)
                        .append(",  ")
                        .append("KeepAliveTime: ")
                        .append(executorRef?.get()?.getKeepAliveTime(TimeUnit.MILLISECONDS))
                        .append(", ")
                        .append("isShutdown: ")
                        .append(executorRef?.get()?.isShutdown)
                        .append(", ")
                        .append("isTerminated: ")
                        .append(executorRef?.get()?.isTerminated)
                        .append("current runable is :")
                        .append(runnable.javaClass.name)
                MLog.info(TAG, builder.toString())
            }
        }
    }

    /**
     * Single switch for the whole monitor; every method in this class returns before doing any
     * work when this is false.
     */
    fun isEnable(): Boolean {
        return false
    }
}
