/*
 * Buffers ModelStat events in memory: enqueue appends them, and flush fires each one in insertion
 * order and then empties the list, both under one shared monitor.
 */
package com.heytap.yoli.statistic_api.stat

import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.JvmStatic

object StatEventQueue {
    private val items = mutableListOf<ModelStat>()
    private val lock = ReentrantLock()

    @JvmStatic
    fun enqueue(item: ModelStat) {
        synchronized(lock) {
            items.add(item)
        }
    }

    fun flush() {
        synchronized(lock) {
            if (items.isNotEmpty()) {
                items.forEach { it.fire() }
                items.clear()
            }
        }
    }
}
