/*
 * Spreads mSpacing across grid columns so all columns get equal total side space, and adds top
 * spacing to every row after the first.
 */
package com.yy.mobile.photoselect

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemGridDecoration(val mSpanCount: Int, val mSpacing: Int) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent?.getChildAdapterPosition(view) ?: 0
        val column = itemPosition.rem(mSpanCount)
        // For example, with 3 columns and spacing 30, column 0 gets left 0 and right 20, column 1
        // gets 10 and 10, and column 2 gets 20 and 0.
        outRect?.left = mSpacing * column / mSpanCount
        outRect?.right = mSpacing - ((column + 1) * mSpacing / mSpanCount)
        if (itemPosition >= mSpanCount) {
            outRect?.top = mSpacing
        }
    }
}
