/*
 * A RecyclerView that reports upward scrolling as possible only when item 0 is not laid out or its
 * top sits above the list's top edge.
 */
package com.heytap.mid_kit.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ScrollRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    override fun canScrollVertically(direction: Int): Boolean {
        return if (direction < 1) { // 仅当第一项顶部未完全显示时才可向上滚动
            val original = super.canScrollVertically(direction)
            val view: View? = layoutManager?.findViewByPosition(0)
            // With item 0 at top ≥ 0 this returns false even if super says true; if item 0 is not
            // laid out, super decides.
            original && (view == null || view.top < 0)
        } else {
            super.canScrollVertically(direction)
        }
    }
}
