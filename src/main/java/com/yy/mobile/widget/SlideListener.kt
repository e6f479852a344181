package com.yy.mobile.widget

/**
 * All callbacks default to no-ops, so implementers override only the stages they need.
 */
interface SlideListener {
    /**
     * presetting needs to be loaded
     */
    fun preload(direction: SlideDirection) {}

    /**
     * slide started, the page begins to become visible
     */
    fun startVisible(direction: SlideDirection) {}

    /**
     * single page display
     */
    fun completeVisible(direction: SlideDirection) {}

    /**
     * invisible
     */
    fun invisible(direction: SlideDirection) {}
}
