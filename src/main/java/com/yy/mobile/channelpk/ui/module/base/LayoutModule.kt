/*
 * Base PK module that inflates a subclass-chosen layout into the given container and shows the
 * container when its view is created. It hides that container again when a vertical swipe event
 * arrives through the generated binder. onEventBind and onEventUnBind attach and detach that
 * binder around the module's lifecycle.
 */
package com.yy.mobile.channelpk.ui.module.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.duowan.mobile.entlive.events.SwipeVerticalEvent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.channelpk.ui.PKModule

open class LayoutModule : PKModule() {

    override fun onPkStart() {

    }

    override fun onPkGoing() {

    }

    override fun onPkEnd() {

    }

    @LayoutRes
    open fun onGetLayoutResId(): Int {
        return -1
    }

    override fun onViewAttach(): Int {
        return -1
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        // The view is inflated with attachToRoot false and then added explicitly, so it joins the
        // container exactly once; a null inflater throws here.
        mRootView = inflater!!.inflate(onGetLayoutResId(), container, false)?.also {
            container?.addView(it)
        }
        // The visibility check avoids a redundant set when the container is already visible.
        mContainerView?.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        return mRootView
    }

    /**
     * Runs synchronously on each posted SwipeVerticalEvent, collapsing the container to GONE so it
     * takes no layout space.
     */
    @BusEvent(sync = true)
    fun onSwipeVertical(busEventArgs: SwipeVerticalEvent) {
        mContainerView?.apply {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }
    }

    private var eventBinder: EventBinder<LayoutModule>? = null

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused, so unbind followed by bind reuses the same proxy
        // object.
        if (eventBinder == null) {
            eventBinder = `LayoutModule$$EventBinder`()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        eventBinder?.unBindEvent()
    }
}
