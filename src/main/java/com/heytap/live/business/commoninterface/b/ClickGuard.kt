/*
 * Tells whether a click follows the last accepted click by less than 500 ms.
 */
package com.heytap.live.business.commoninterface.b

import kotlin.math.abs

object ClickGuard {
    private var lastClickTime: Long = 0

    fun isDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        val timeD = time - lastClickTime
        val doubleClick = abs(timeD) < 500L
        // Only accepted clicks move the window, so repeated quick taps stay blocked until 500 ms
        // pass.
        if (!doubleClick) {
            lastClickTime = time
        }
        return doubleClick
    }
}
