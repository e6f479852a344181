/*
 * Holds two private tallies, primary and secondary, each raised by one per call.
 */
package com.heytap.mid_kit.common.bean

class PushCounters {
    private var primaryCount = 0
    private var secondaryCount = 0
    fun incrementSecondaryCount() {
        secondaryCount++
    }

    fun incrementPrimaryCount() {
        primaryCount++
    }
}
