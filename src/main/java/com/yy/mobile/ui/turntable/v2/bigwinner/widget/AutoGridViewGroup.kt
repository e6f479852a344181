/*
 * Lays out children in a grid with a fixed number of columns, where every cell has the same width
 * and height. onMeasure gives each child an equal share of the width, then takes the tallest child
 * as the cell height and sizes the grid to whole rows. onLayout places visible children left to
 * right and wraps after each full row. setAdapter fills the grid by replacing all children with
 * the views an adapter builds.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.yy.mobile.util.log.MLog

class AutoGridViewGroup : ViewGroup {
    private val TAG = "GridViewGroup"

    /**
     * Column count. It must be set to a positive value before measuring, since onMeasure and
     * onLayout divide by it and take remainders by it.
     */
    private var mMaxColmun: Int = 0

    private var mItemHeight: Int = 0
    private var mItemWidth: Int = 0

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setMaxColmun(maxColmun: Int) {
        mMaxColmun = maxColmun
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Widths go into the layout params before measureChildren, so children are measured at the
        // cell width. For example, 300 px over 3 columns gives 100 px cells.
        mItemWidth = measuredWidth / mMaxColmun
        (0 until childCount).map { getChildAt(it).layoutParams }.forEach { it.width = mItemWidth }

        measureChildren(widthMeasureSpec, heightMeasureSpec)

        // The tallest child's measured height becomes the height of every cell. With no children
        // it is 0.
        mItemHeight = ensureChildHeight()

        val newHeight = measureNewHeight(heightMeasureSpec)

        measureChildren(widthMeasureSpec, newHeight)

        setMeasuredDimension(widthMeasureSpec, newHeight)

    }

    private fun measureNewHeight(heightMeasureSpec: Int): Int {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val size = MeasureSpec.getSize(heightMeasureSpec)


        // The row count is childCount divided by mMaxColmun, rounded up. For example, 7 children
        // in 3 columns give 2 + 1 = 3 rows, so the height is 3 × mItemHeight.
        val newSize = (childCount / mMaxColmun + if (childCount % mMaxColmun == 0) 0 else 1) * mItemHeight
        MLog.debug(TAG, "newSize :" + newSize)

        if (heightMode == MeasureSpec.AT_MOST) {
            return newSize
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            return newSize
        } else if (heightMode == MeasureSpec.EXACTLY) {
            return newSize
        }
        return size
    }

    private fun ensureChildHeight(): Int {
        var height = 0
        (0 until childCount).map { getChildAt(it) }.forEach {
            if (it.measuredHeight > height) {
                height = it.measuredHeight
            }
        }
        return height
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var childLeft = 0
        var childTop = 0
        var visibleIndex = 0
        (0 until childCount).forEach {
            val child = getChildAt(it)
            if (child.visibility != View.GONE) {

                // Each child is placed at the cell size, not at its own measured size.
                child.layout(childLeft, childTop, childLeft + mItemWidth, childTop + mItemHeight)

                // Rows break on the count of visible children laid out so far.
                if (visibleIndex++ % mMaxColmun == mMaxColmun - 1) {
                    childTop += mItemHeight
                    childLeft = 0
                } else {
                    childLeft += mItemWidth
                }
            }
        }

    }


    interface GridAdapter<out T> {
        val count: Int

        fun getItem(position: Int): T

        fun getView(parent: ViewGroup, position: Int): View
    }

    /**
     * Existing children are removed first. Then one view per position, from 0 until count, is
     * added in order.
     */
    fun <T> setAdapter(adapter: GridAdapter<T>) {
        removeAllViews()
        (0 until adapter.count).map {
            adapter.getView(this, it)
        }.forEach { view ->
            addView(view)
        }
    }
}
