/*
 * Advances a ViewPager on a timer by posting a ScrollRunnable to the main-thread handler, which
 * re-posts itself while the adapter has more than one page. start wires a listener that cancels
 * the pending step on any scroll-state change and re-arms it on idle or on a new adapter. It also
 * adds a lifecycle observer that pauses on ON_STOP and restarts on ON_START. Observers are kept
 * per owner until onDestroy removes them.
 */
package com.yy.mobile.ui.vacancy.ui

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

object PagerAutoScroller {

    /**
     * Shared by every pager started here, so each runnable and each setCurrentItem call runs on
     * the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 根据状态变化启动和挂起ViewPager轮播的Runnable
     */
    private class AutoScrollListener(
        private val pager: ViewPager,
        private val autoScrollRunnable: Runnable,
        private val interval: Long
    ) : ViewPager.OnAdapterChangeListener, ViewPager.OnPageChangeListener {

        override fun onAdapterChanged(
            viewPager: ViewPager,
            oldAdapter: PagerAdapter?,
            newAdapter: PagerAdapter?
        ) {
            // A null adapter stops the cycle and drops only the adapter listener. A new adapter
            // restarts the full interval without checking its page count; run then does nothing if
            // there is one page or none.
            if (newAdapter == null) {
                pager.removeOnAdapterChangeListener(this)
                handler.removeCallbacks(autoScrollRunnable)
            } else {
                handler.removeCallbacks(autoScrollRunnable)
                handler.postDelayed(
                        autoScrollRunnable,
                        interval
                )
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Cancelling on every state change keeps a queued step from firing during a drag or
            // settle. Only idle re-arms it, so the interval counts from when scrolling stops.
            handler.removeCallbacks(autoScrollRunnable)
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if ((pager.adapter?.count ?: 0) > 1) {
                    handler.postDelayed(
                            autoScrollRunnable,
                            interval
                    )
                }
            }
        }

    }

    private class ScrollRunnable(
        private val pager: ViewPager,
        private val strategy: PageIndexStrategy,
        private val interval: Long
    ) : Runnable {

        override fun run() {
            val currentItem = pager.currentItem
            val count = pager.adapter?.count ?: 0
            // With zero or one page the runnable neither moves nor re-posts itself, so the cycle
            // stays stopped until a listener or ON_START posts it again.
            if (count > 1) {
                val nextIndex = strategy.nextIndex(
                        currentItem,
                        count
                )
                pager.setCurrentItem(
                        nextIndex,
                        true
                )
                // The smooth scroll started above raises scroll-state changes, and the listener
                // cancels and re-posts this same runnable on them.
                handler.postDelayed(
                        this,
                        interval
                )
            }
        }
    }

    fun start(owner: LifecycleOwner, vp: ViewPager, interval: Long, strategy: PageIndexStrategy = LoopPageStrategy()) {
        val runnable = ScrollRunnable(
                vp,
                strategy,
                interval
        )
        val autoScrollListener: AutoScrollListener = AutoScrollListener(
                vp,
                runnable,
                interval
        )
        vp.addOnAdapterChangeListener(autoScrollListener)
        vp.addOnPageChangeListener(autoScrollListener)
        // ON_STOP cancels the pending step and ON_START restarts the full interval. onDestroy
        // unregisters the observers stored here for the owner.
        observer = object: LifecycleObserver{
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onFragmentDestroy() {
                handler.removeCallbacks(runnable)
            }
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onFragmentStart() {
                handler.removeCallbacks(runnable)
                handler.postDelayed(
                        runnable,
                        interval
                )
            }
        }
        owner.lifecycle.addObserver(observer!!)
        observers.getOrPut(owner) { mutableListOf() }.add(observer!!)
        if ((vp.adapter?.count ?: 0) > 1) {
            handler.postDelayed(
                    runnable,
                    interval
            )
        }
    }

    fun onDestroy(owner: LifecycleOwner) {
        // Removes every observer that start registered for this owner; an owner never passed to
        // start is left untouched.
        observers.remove(owner)?.forEach { owner.lifecycle.removeObserver(it) }
        observer = null
    }

    private var observer: LifecycleObserver? = null

    private val observers = mutableMapOf<LifecycleOwner, MutableList<LifecycleObserver>>()

    interface PageIndexStrategy {
        fun nextIndex(current: Int, count: Int): Int
    }

    class LoopPageStrategy : PageIndexStrategy {
        override fun nextIndex(current: Int, count: Int): Int {
            // For example, current 4 with count 5 gives 0, wrapping back to the first page.
            return (current + 1) % count
        }

    }

    /**
     * Walks forward and back, turning around at either end.
     */
    class PingPongPageStrategy : PageIndexStrategy {

        private var direction = 1

        /**
         * For example, count 3, current 2, moving forward: next is 3, so direction flips to -1 and
         * 1 is returned. The direction persists in the instance between calls.
         */
        override fun nextIndex(current: Int, count: Int): Int {
            val next = current + direction
            if (next < 0 || next >= count) {
                direction *= -1
                return current + direction
            }
            return next
        }

    }

}
