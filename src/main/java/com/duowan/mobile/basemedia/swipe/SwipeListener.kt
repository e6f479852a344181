/*
 * Callback contract for a swipe gesture: the implementer supplies the view to drag for each
 * direction and receives scroll progress, scroll-finish and fling events.
 */
package com.duowan.mobile.basemedia.swipe

import android.view.View

interface SwipeListener {

    fun getDragView(direction: SwipeDirection): View?

    /**
     * 滑动中
     */
    fun onScroll(fromPosition: SwipeDirection, toPosition: SwipeDirection, x: Int, y: Int, percent: Float,  isVerticalScroll: Boolean)

    /**
     * 滑动结束
     */
    fun onScrollFinish(fromDirection: SwipeDirection?, toDirection: SwipeDirection?)

    /**
     * 快速滑动
     */
    fun onFling(fromDirection: SwipeDirection?, toDirection: SwipeDirection?, velocity: Int)

}
