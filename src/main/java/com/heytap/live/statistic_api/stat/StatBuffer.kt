/*
 * Collects stat items and events from any thread and hands them off in batches when upload runs.
 * Each list is copied and cleared in one step under the same monitor, so an entry added while
 * upload runs goes into the next batch.
 */
package com.heytap.live.statistic_api.stat

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.locks.ReentrantLock

/**
 * Buffers ModelStat and StatEvent items until upload() fires them; adding is guarded by lock.
 */
object StatBuffer {
    private val pendingItems: MutableList<ModelStat> = ArrayList<ModelStat>()
    private val pendingEvents: MutableList<StatEvent> = ArrayList<StatEvent>()
    private val lock = ReentrantLock()
    @JvmStatic
    fun stateItem(item: ModelStat) {
        synchronized(lock) { pendingItems.add(item) }
    }

    @JvmStatic
    fun stage(item: StatEvent) {
        synchronized(lock) { pendingEvents.add(item) }
    }

    fun upload() {
        if (!pendingItems.isEmpty()) {
            // The snapshot is taken inside the monitor, but fire() is called on the copy after the
            // monitor is released.
            val itmes = Collections.unmodifiableCollection(
                synchronized(lock) { ArrayList(pendingItems).also { pendingItems.clear() } })
            for (item in itmes) {
                item.fire()
            }
        }
        if (!pendingEvents.isEmpty()) {
            val events = synchronized(lock) { ArrayList(pendingEvents).also { pendingEvents.clear() } }
            for (item in events) {
                item.fire()
            }
        }
    }


}
