package com.heytap.flutter_tap.router.swip

import android.os.Bundle

/**
 * flutter_tap's swipe-back page, on the app's own swipe-back activity. A subclass turns the gesture
 * off with getSupportSwipeBack() and limits it to the screen edge with getEdgeSwipe().
 */
open class SwipeBackActivity : com.heytap.mid_kit.common.view.swip.SwipeBackActivity() {

    open fun getSupportSwipeBack(): Boolean = true

    open fun getEdgeSwipe(): Boolean = false

    override fun edgeSwipe(): Boolean = getEdgeSwipe()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnabled(getSupportSwipeBack())
    }

    fun setSwipeBackEnabled(enabled: Boolean) {
        setSwipeBackEnable(enabled)
    }
}
