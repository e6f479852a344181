/*
 * Gives the item at one position a top offset.
 */
package com.yy.mobile.support

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds a top offset to the item at [itemPosition].
 */
class RecyclerViewItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * 控制item位置
     */
    var itemPosition = 0
    /**
     * top 间隔
     */
    var topSpace = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Compares the child's position with itemPosition; a topSpace of 0 or less leaves the
        // offset from super unchanged.
        if (parent?.getChildPosition(view) == itemPosition) {
            if (topSpace > 0) {
                outRect?.top = topSpace
            }
        }
    }


}
