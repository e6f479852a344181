/*
 * Advances a ViewPager on a timer using one self-reposting runnable per autoScroll call, all
 * posted on a shared main-thread handler. A PagerChangeListener cancels the pending step on every
 * scroll-state change and reschedules it on idle or when the adapter changes. A lifecycle observer
 * stops the timer at ON_STOP and restarts it at ON_START. A strategy chooses each next page.
 * Callers pair autoScroll with onDestroy(owner) to drop that owner's observers.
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

/**
 * Shared object: one main-thread handler, and the observers registered for each owner are kept,
 * so onDestroy removes all of that owner's.
 */
object VacancyAutoScroller {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Entries stay until onDestroy is called for that owner.
     */
    private val lifecycleObservers = mutableMapOf<LifecycleOwner, MutableList<LifecycleObserver>>()

    fun autoScroll(
        owner: LifecycleOwner,
        vp: ViewPager,
        interval: Long,
        strategy: AutoScrollStrategy = ForwardScrollStrategy()
    ) {
        val autoScrollRunnable = AutoScrollRunnable(vp, strategy, interval)
        // One object serves both listener roles for this pager.
        PagerChangeListener(vp, autoScrollRunnable, interval).let {
            vp.addOnAdapterChangeListener(it)
            vp.addOnPageChangeListener(it)
        }

        val lifecycleObserver = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onFragmentDestroy() {
                handler.removeCallbacks(autoScrollRunnable)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onFragmentStart() {
                // Removing before posting keeps at most one pending copy, so repeated starts never
                // double the scroll rate.
                handler.removeCallbacks(autoScrollRunnable)
                handler.postDelayed(autoScrollRunnable, interval)
            }
        }
        owner.lifecycle.addObserver(lifecycleObserver)
        lifecycleObservers.getOrPut(owner) { mutableListOf() }.add(lifecycleObserver)
        // With zero or one page nothing is posted now; a later ON_START or adapter change
        // schedules it.
        if ((vp.adapter?.count ?: 0) > 1) {
            handler.postDelayed(autoScrollRunnable, interval)
        }
    }

    fun onDestroy(owner: LifecycleOwner) {
        lifecycleObservers.remove(owner)?.forEach { owner.lifecycle.removeObserver(it) }
    }

    private class PagerChangeListener(
        val vp: ViewPager,
        val autoScrollRunnable: Runnable,
        val interval: Long
    ) : ViewPager.OnAdapterChangeListener, ViewPager.OnPageChangeListener {

        /**
         * The runnable's own smooth scroll also passes through settling to idle. So after each
         * step the timer restarts once the animation ends, and a user drag never races a timed
         * step.
         */
        override fun onPageScrollStateChanged(state: Int) {
            handler.removeCallbacks(autoScrollRunnable)
            if (state == ViewPager.SCROLL_STATE_IDLE && (vp.adapter?.count ?: 0) > 1) {
                handler.postDelayed(autoScrollRunnable, interval)
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {}

        override fun onAdapterChanged(
            viewPager: ViewPager,
            oldAdapter: PagerAdapter?,
            newAdapter: PagerAdapter?
        ) {
            // A null adapter means the pager is emptied, so this listener unregisters from adapter
            // changes and stops the timer.
            if (newAdapter == null) {
                vp.removeOnAdapterChangeListener(this)
                handler.removeCallbacks(autoScrollRunnable)
                return
            }
            handler.removeCallbacks(autoScrollRunnable)
            handler.postDelayed(autoScrollRunnable, interval)
        }

    }

    class AutoScrollRunnable(
        private val pager: ViewPager,
        private val strategy: AutoScrollStrategy,
        private val interval: Long
    ) : Runnable {
        override fun run() {
            val currentItem = pager.currentItem
            val count = pager.adapter?.count ?: 0
            // The chain ends when the page count drops to one or zero; it resumes only through
            // idle, adapter-change or ON_START scheduling.
            if (count > 1) {
                pager.setCurrentItem(strategy.nextIndex(currentItem, count), true)
                handler.postDelayed(this, interval)
            }
        }
    }

    interface AutoScrollStrategy {
        fun nextIndex(curIdx: Int, size: Int): Int
    }

    class ForwardScrollStrategy : AutoScrollStrategy {
        override fun nextIndex(curIdx: Int, size: Int): Int {
            // Wraps around: with size 3, index 2 gives (2+1)%3 = 0.
            return (curIdx + 1) % size
        }
    }

    // Reverses direction whenever the next index would leave the page range.
    class BouncingScrollStrategy : AutoScrollStrategy {
        /**
         * Direction is per instance, so each pager needs its own strategy object.
         */
        private var direction = 1
        override fun nextIndex(curIdx: Int, size: Int): Int {
            val nextIdx = curIdx + direction
            return when {
                // With size 3 at index 2 moving forward, 3 is out of range, so direction becomes
                // -1 and the result is 1.
                nextIdx < 0 || nextIdx >= size -> {
                    direction *= -1
                    curIdx + direction
                }
                else -> nextIdx
            }
        }
    }
}
