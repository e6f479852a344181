/*
 * Spaces a RecyclerView grid of gridSize columns so every cell gives up the same width while each
 * gap between columns equals gridSpacingPx. Horizontal offsets are chosen by column from the
 * adapter position, and wasFirstColumn carries state from one getItemOffsets call to the next, so
 * a middle cell's offsets depend on which item was offset just before it.
 */
package com.heytap.yoli.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemGridDecoration(
    /** 空隙（单位：px） */
    private val gridSpacingPx: Int,
    /** Item个数 */
    private val gridSize: Int,
    /** 忽略上下间距 */
    private val ignoreVertical: Boolean = false
) : RecyclerView.ItemDecoration() {
    private var wasFirstColumn = false

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        // Width each cell gives up; for width 1000, spacing 30 and 3 columns it is 333 - 313 = 20.
        val itemW: Int = parent.width / gridSize - ((parent.width.toFloat() - gridSpacingPx.toFloat() * (gridSize - 1)) / gridSize).toInt()
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
        if (!ignoreVertical) {
            if (position < gridSize) { // first row
                outRect.top = 0
            } else {
                outRect.top = gridSpacingPx
            }
        } else {
            outRect.top = gridSpacingPx
        }
        // With three columns the first row gets four times the spacing above it, overriding the
        // top set just above.
        if (gridSize == 3) {
            if (position == 0 || position == 1 || position == 2) {
                outRect.top = gridSpacingPx * 4
            }
        }
        if (position % gridSize == 0) {
            outRect.left = 0
            outRect.right = itemW
            wasFirstColumn = true
        } else if ((position + 1) % gridSize == 0) {
            wasFirstColumn = false
            outRect.right = 0
            outRect.left = itemW
        } else if (wasFirstColumn) {
            wasFirstColumn = false
            outRect.left = gridSpacingPx - itemW
            if ((position + 2) % gridSize == 0) {
                outRect.right = gridSpacingPx - itemW
            } else {
                outRect.right = gridSpacingPx / 2
            }
        } else if ((position + 2) % gridSize == 0) {
            wasFirstColumn = false
            outRect.left = gridSpacingPx / 2
            outRect.right = gridSpacingPx - itemW
        } else {
            wasFirstColumn = false
            outRect.left = gridSpacingPx / 2
            outRect.right = gridSpacingPx / 2
        }
        outRect.bottom = 0
    }
}
