/*
 * Connects a LayoutModule to the EventBus so that SwipeVerticalEvent posts reach its
 * onSwipeVertical handler. bindEvent must run before anything is delivered, and
 * projectEventConsume drops events whenever the invoke flag is unset.
 */
package com.yy.mobile.channelpk.ui.module.base

import com.duowan.mobile.entlive.events.SwipeVerticalEvent
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus

class `LayoutModule$$EventBinder` : EventProxy<LayoutModule>() {

    override fun bindEvent(target: LayoutModule) {
        // The compareAndSet means only the first bind registers a subscription, so repeated binds
        // never add duplicate subscribers.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(SwipeVerticalEvent::class.java,
                true, true).subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(any: Any?) {
        // Events that arrive while the proxy is not bound are ignored.
        if (!invoke.get()) {
            return
        }
        when (any) {
            is SwipeVerticalEvent -> {
                target.onSwipeVertical(any)
            }
        }
    }
}
