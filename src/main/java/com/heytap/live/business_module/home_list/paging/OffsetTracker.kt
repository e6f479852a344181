/*
 * Keeps one process-wide running total of room rows counted by LiveListMapper, created lazily
 * under a class lock; addOffset accumulates and reset zeroes it so the next mapped page is counted
 * again.
 */
package com.heytap.live.business_module.home_list.paging

class OffsetTracker {

    companion object {
        private var instance: OffsetTracker? = null

        fun getInstance(): OffsetTracker? {
            if (instance == null) {
                synchronized(OffsetTracker::class.java) {
                    if (instance == null) {
                        instance = OffsetTracker()
                    }
                }
            }
            return instance
        }
    }

    private var offset = 0
    init {
        reset()
    }

    fun addOffset(size: Int) {
        offset += size
    }

    fun getOffset() = offset

    fun reset() {
        offset = 0
    }

}
