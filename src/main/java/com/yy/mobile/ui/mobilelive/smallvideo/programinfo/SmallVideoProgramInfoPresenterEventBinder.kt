/*
 * Connects SmallVideoProgramInfoPresenter to the default EventBus. bindEvent registers the profile
 * event and both fan-count event types, keeping each subscription in mSniperDisposableList.
 * projectEventConsume then routes each received event to the presenter handler that matches its
 * type.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.programinfo

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.FansNumEvent
import com.yy.mobile.plugin.main.events.CountResult2
import com.yy.mobile.plugin.main.events.RequestProfileEvent

class SmallVideoProgramInfoPresenterEventBinder : EventProxy<SmallVideoProgramInfoPresenter>() {
    override fun projectEventConsume(args: Any?) {
        // Events are dispatched only while the invoke flag is set, so nothing reaches the target
        // before binding.
        if (invoke.get() == true) {
            if (args is RequestProfileEvent) {
                target.onRequestProfile(args)
            }
            if (args is FansNumEvent) {
                target.onQueryFansNum(args)
            }
            if (args is CountResult2) {
                target.onUserFansNumRsp(args)
            }
        }
    }

    override fun bindEvent(o: SmallVideoProgramInfoPresenter?) {
        // compareAndSet makes a second bind do nothing, so subscriptions are not duplicated and
        // the first target stays.
        if (invoke.compareAndSet(false, true)) {
            target = o
            mSniperDisposableList.apply {
                add(EventBus.getDefault().register(RequestProfileEvent::class.java, true, true).subscribe(mProjectConsumer))
                add(EventBus.getDefault().register(FansNumEvent::class.java, true).subscribe(mProjectConsumer))
                add(EventBus.getDefault().register(CountResult2::class.java, true).subscribe(mProjectConsumer))
            }
        }
    }

}
