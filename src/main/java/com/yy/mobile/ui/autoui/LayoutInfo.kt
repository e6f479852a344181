/*
 * Holds one view's layout report for a source. It keeps the view weakly, computes its on-screen
 * bounds into rect when parse is called, and orders reports by priority, which defaults to 100.
 */
package com.yy.mobile.ui.autoui

import android.graphics.Rect
import android.view.View
import com.yy.mobile.util.log.MLog
import java.lang.ref.WeakReference

class LayoutInfo(
        target: View,
        val sources: AutoUIObservableSources,
        priority: Int? = null
) : Comparable<LayoutInfo> {

    var rect: Rect? = null
    /**
     * Held weakly so a queued report does not keep its view alive; every read must allow get() to
     * return null.
     */
    val targetView: WeakReference<View> = WeakReference(target)
    private val priority =
        if (priority != null) priority else {
            100
        }

    fun parse(): Rect? {
        rect = getRectOnScreen()
        MLog.info("LayoutInfo", "parse# sources:${sources}, rect:${rect}")
        return rect
    }

    /**
     * Subtraction gives ascending order; for example, priority 50 against the default 100 yields
     * -50, so 50 sorts first.
     */
    override fun compareTo(other: LayoutInfo) = this.priority - other.priority

    private fun getRectOnScreen(): Rect? {
        targetView.get()?.let {
            val location = IntArray(2)
            it.getLocationOnScreen(location)

            // For example, a 200x80 view whose top-left is at screen (10, 300) gives Rect(10, 300,
            // 210, 380).
            return Rect(location[0], location[1], location[0] + it.width, location[1] + it.height)
        }
        return null
    }

    override fun toString(): String {
        return "LayoutInfo:{" +
                "priority : $priority ," +
                "sources: ${sources.name}, targetView is null?: ${targetView.get() == null}," + "\n" +
                " x: ${targetView.get()?.x} y: ${targetView.get()?.y}, width: ${targetView.get()?.width} height: ${targetView.get()?.height} " + "\n" +
                " left: ${targetView.get()?.left} top: ${targetView.get()?.top}, right: ${targetView.get()?.right} bottom: ${targetView.get()?.bottom}"
    }
}
