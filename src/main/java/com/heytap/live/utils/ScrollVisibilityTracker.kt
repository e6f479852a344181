/*
 * Reports, for each item position of a RecyclerView, whether more than half of the item shows
 * along the scroll axis. bind stores the list and a callback and adds a scroll listener. Scroll
 * state changes and scroll events run reportVisibility, which takes the visible position range
 * from the layout manager, checks each item's view and passes position and result to the callback.
 * visibleInLogic is ANDed into every result.
 */
package com.heytap.live.utils

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.heytap.browser.yoli.log.LogFacade

/**
 * visibleInLogic defaults to true. While it is false, every callback report is false, even for
 * fully shown items.
 */
class ScrollVisibilityTracker @JvmOverloads constructor (private var visibleInLogic: Boolean = true) {
    private var visibilityCallback: VisibilityCallback? = null
    private var mRecyclerView: RecyclerView? = null

    interface VisibilityCallback {
        /**
         * 当前 item 可见回调
         *
         * @param visibility
         * @param pos     pos
         */
        fun onVisibilityChanged(visibility: Boolean, pos: Int)
    }

    /**
     * @param recyclerView     recyclerView
     * @param visibilityCallback visibilityCallback
     */
    fun bind(
        recyclerView: RecyclerView?,
        visibilityCallback: VisibilityCallback?
    ) {
        // Rebinding replaces the list and callback used by every listener added earlier, since
        // they read these fields.
        this.visibilityCallback = visibilityCallback
        mRecyclerView = recyclerView
        // The listener is attached even if the list is not VISIBLE yet; reportVisibility skips hidden
        // lists. Each bind that passes this check adds another listener.
        if (mRecyclerView == null) {
            return
        }
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // These are the three scroll states RecyclerView defines, so every state change,
                // including coming to rest, triggers a report.
                if (newState == RecyclerView.SCROLL_STATE_IDLE ||
                    newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                    newState == RecyclerView.SCROLL_STATE_SETTLING
                ) {
                    reportVisibility()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                reportVisibility()
            }
        })
    }

    /** 上报所有的view */
    @SuppressLint("WrongConstant")
    fun reportVisibility() {
        // A null list also fails this check, since null is not VISIBLE, so the later !! uses never
        // see null.
        if (mRecyclerView?.visibility != View.VISIBLE) {
            return
        }
        if (!mRecyclerView!!.isShown) {
            return
        }
        val rect = Rect()
        // getGlobalVisibleRect returns false when no part of the list is on screen, for example
        // when a parent clips it fully.
        if (!mRecyclerView!!.getGlobalVisibleRect(rect)) {
            return
        }
        try {
            // For a layout manager of none of the listed types, the range stays 0..0 and
            // orientation stays -1. At most position 0 is checked, and any report is false because
            // -1 matches neither axis.
            var rang = IntArray(2)
            var orientation = -1
            val lm = mRecyclerView?.layoutManager
            when (lm) {
                is LinearLayoutManager -> {
                    rang = getLinearVisibleRange(lm)
                    orientation = lm.orientation
                }
                is GridLayoutManager -> {
                    rang = getGridVisibleRange(lm)
                    orientation = lm.orientation
                }
                is StaggeredGridLayoutManager -> {
                    rang = getStaggeredVisibleRange(lm)
                    orientation = lm.orientation
                }
            }
            if (rang.size < 2) {
                return
            }
            LogFacade.d("lpq", "屏幕内可见条目的起始位置：" + rang[0] + "---" + rang[1])
            // Both ends are inclusive, so every position from the first to the last partly visible
            // item is checked.
            for (i in rang[0]..rang[1]) {
                val view = lm!!.findViewByPosition(i)
                reportItemVisibility(view, i, orientation)
            }
        } catch (e : Exception) {
            // Any exception, including one from a null callback, is only logged, and the remaining
            // positions of this pass go unreported.
            LogFacade.d("lpq", e.message)
        }
    }

    /**
     * 上报第firstvisiblePosition个 to lastVisiblePosition个item的可见性
     *
     * @param view            item view
     * @param position        position
     * @param orientation 滑动方向 垂直滑动=RecyclerView.VERTICAL，水平滑动=RecyclerView.HORIZONTAL
     */
    private fun reportItemVisibility(
        view: View?,
        position: Int,
        orientation: Int
    ) {
        // Views that are missing, hidden, not shown or fully off screen produce no callback at
        // all, rather than a false one.
        if (view == null) return
        if (view.visibility != View.VISIBLE) {
            return
        }
        if (!view.isShown) {
            return
        }
        if (!view.getGlobalVisibleRect(Rect())) {
            return
        }
        val rect = Rect()
        // Fills rect with the on-screen part of the view, in screen coordinates.
        val globalVisibleRect = view.getGlobalVisibleRect(rect)

        // More than half must show along the scroll axis: with measuredHeight 200, a visible
        // height of 120 counts, but 100 does not.
        val isVerticalContainsView =
            orientation == LinearLayoutManager.VERTICAL && rect.height() > view.measuredHeight / 2
        val isHorizontalContainsView =
            orientation == LinearLayoutManager.HORIZONTAL && rect.width() > view.measuredWidth / 2
        val visibility = isVerticalContainsView || isHorizontalContainsView
        // Needs a non-null callback from bind. Without one this throws, and reportVisibility
        // catches and logs it.
        visibilityCallback!!.onVisibilityChanged(globalVisibleRect && visibleInLogic && visibility, position)
    }

    /**
     * 获取当前可见item的起始位置
     *
     * @param linearLayoutManager layoutManager
     * @return int[0]:第一个可见条目的起始位置，int[1]:最后一个可见条目的起始位置
     */
    private fun getLinearVisibleRange(linearLayoutManager: LinearLayoutManager): IntArray {
        val firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
        return intArrayOf(firstVisiblePosition, lastVisiblePosition)
    }

    /**
     * 获取当前可见item的起始位置
     *
     * @param gridLayoutManager layoutManager
     * @return int[0]:第一个可见条目的起始位置，int[1]:最后一个可见条目的起始位置
     */
    private fun getGridVisibleRange(gridLayoutManager: GridLayoutManager): IntArray {
        val firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition()
        return intArrayOf(firstVisiblePosition, lastVisiblePosition)
    }

    /**
     * 获取当前可见item的起始位置
     *
     * @param layoutManager layoutManager
     * @return int[0]:第一个可见条目的起始位置，int[1]:最后一个可见条目的起始位置
     */
    private fun getStaggeredVisibleRange(layoutManager: StaggeredGridLayoutManager): IntArray {
        // Holds one entry per span, since each span reports its own first and last visible
        // position.
        val firstVisiblePositions = IntArray(layoutManager.spanCount)
        val lastVisiblePositions = IntArray(layoutManager.spanCount)
        layoutManager.findFirstVisibleItemPositions(firstVisiblePositions)
        layoutManager.findLastVisibleItemPositions(lastVisiblePositions)
        return mergeRange(firstVisiblePositions, lastVisiblePositions)
    }

    /**
     * 交错网络布局获取最终可见item时需要合并为一个数组
     *
     * @param firstPositions first Positions
     * @param lastPositions  last Positions
     * @return int[0]:第一个可见条目的起始位置，int[1]:最后一个可见条目的起始位置
     */
    private fun mergeRange(firstPositions: IntArray, lastPositions: IntArray): IntArray {
        // Takes the smallest first and the largest last position over all spans: firsts [3, 2] and
        // lasts [7, 8] give [2, 8].
        var first = firstPositions[0]
        var last = lastPositions[0]
        for (i in 1 until firstPositions.size) {
            if (first > firstPositions[i]) {
                first = firstPositions[i]
            }
        }
        for (i in 1 until lastPositions.size) {
            if (last < lastPositions[i]) {
                last = lastPositions[i]
            }
        }
        return intArrayOf(first, last)
    }

    /**
     * Only stores the flag. The new value reaches the callback on the next reportVisibility call.
     */
    fun setVisibleInLogic(visible: Boolean) {
        visibleInLogic = visible
    }
}
