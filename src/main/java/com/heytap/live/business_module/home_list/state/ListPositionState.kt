/*
 * Shared counter: the mapper numbers rows only while the count is zero, then adds that page's
 * size, so later pages stay unnumbered.
 */
package com.heytap.live.business_module.home_list.state

class ListPositionState {
    var count = 0
        private set

    fun addCount(step: Int) {
        count += step
    }

    /**
     * Zeroing the count lets the next mapped page number its rows again.
     */
    fun reset() {
        count = 0
    }

    companion object {
        private var instance: ListPositionState? = null

        fun getInstance(): ListPositionState? {
            if (instance == null) {
                synchronized(ListPositionState::class.java) { if (instance == null) instance = ListPositionState() }
            }
            return instance
        }
    }

    init {
        reset()
    }
}
