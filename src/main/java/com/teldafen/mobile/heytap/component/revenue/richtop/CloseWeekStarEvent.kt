/*
 * Event whose true flag makes the week-star page finish its host activity.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop

data class CloseWeekStarEvent(val isClose: Boolean) {
    override fun toString(): String = "CloseWeekStarFragment(isClose=$isClose)"
}
