/*
 * A ThreadPoolExecutor subclass that adds no behaviour of its own: its single constructor passes
 * the pool sizes, keep-alive time, unit and work queue straight to the superclass.
 */
package com.yy.mobile.util.taskexecutor

import java.util.concurrent.BlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class TaskThreadPoolExecutor : ThreadPoolExecutor {
    constructor(
        corePoolSize: Int,
        maximumPoolSize: Int,
        keepAliveTime: Long,
        unit: TimeUnit?,
        workQueue: BlockingQueue<Runnable>?
    ) : super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue) {
    }

}
