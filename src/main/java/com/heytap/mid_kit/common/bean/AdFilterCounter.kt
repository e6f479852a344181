/*
 * Keeps two private tallies, one for ads and one for filtered items, and each increment call
 * raises its tally by one.
 */
package com.heytap.mid_kit.common.bean

/**
 * ad&filter Counter
 *
 */
class AdFilterCounter {
    private var filterCount = 0
    private var adCount = 0
    fun adCountIncrement() {
        adCount++
    }

    fun filterCountIncrement() {
        filterCount++
    }
}
