package com.heytap.live.utils

import kotlin.math.abs

object DoubleClickChecker {

    private const val MIN_CLICK_DELAY_TIME = 500L

    private var lastClickTime: Long = 0

    // Return true if there are two consecutive clicks within a period of time
    fun isDoubleClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        // abs() treats a clock that moved backwards the same way. This state is shared by every
        // caller.
        val isDoubleClick = abs(currentTime - lastClickTime) < MIN_CLICK_DELAY_TIME
        // Only accepted clicks reset the window, so a burst is timed from its first accepted
        // click.
        if (!isDoubleClick) {
            lastClickTime = currentTime
        }
        return isDoubleClick
    }
}
