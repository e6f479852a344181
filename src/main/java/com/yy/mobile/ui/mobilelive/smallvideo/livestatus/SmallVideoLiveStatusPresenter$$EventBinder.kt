/*
 * Routes RequestProfileEvent bus events to a SmallVideoLiveStatusPresenter: bindEvent stores the
 * owner and subscribes, and projectEventConsume forwards matching events to onRequestProfile while
 * the bound flag is set.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.livestatus

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.RequestProfileEvent

open class `SmallVideoLiveStatusPresenter$$EventBinder` : EventProxy<SmallVideoLiveStatusPresenter>() {

    override fun projectEventConsume(eventArgs: Any?) {
        if (invoke.get() && eventArgs is RequestProfileEvent) target.onRequestProfile(eventArgs)
    }

    override fun bindEvent(owner: SmallVideoLiveStatusPresenter) {
        // compareAndSet makes repeat bindEvent calls no-ops, so only one subscription is ever
        // added.
        if (invoke.compareAndSet(false, true)) {
            target = owner
            mSniperDisposableList.add(EventBus.getDefault().register(RequestProfileEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }
}
