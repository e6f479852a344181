/*
 * Routes each click by time: a click more than interval milliseconds after the last accepted one
 * goes to onSingleClick, while any sooner click goes to onDoubleClick.
 */
package com.yy.mobile.base.listener

import android.os.SystemClock
import android.view.View

abstract class SingleClickListener(private var interval: Int = 1000) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val curTime = SystemClock.elapsedRealtime()
        if (curTime - lastClickTime > interval) {
            onSingleClick(v)
            // Only accepted clicks move the timer, so a burst of fast taps is measured from its
            // first tap.
            lastClickTime = curTime
        } else {
            onDoubleClick(v)
        }
    }

    abstract fun onSingleClick(v: View)

    open fun onDoubleClick(v: View) {}
}
