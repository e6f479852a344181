/*
 * Forwards channel-load and channel-info events from the event bus to a SpecialConfigGiftBead. It
 * subscribes once when bound and keeps each subscription in the disposable list.
 */
package com.yy.mobile.ui.profile.bead

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.ChannelInfoEvent

class `SpecialConfigGiftBead$$EventBinder` : EventProxy<SpecialConfigGiftBead>() {
    override fun projectEventConsume(o: Any?) {
        // While the invoke flag is false, as before binding, every incoming event does nothing.
        if (invoke.get()) {
            if (o is ChannelInfoLoadEvent) target.onJoinChannelSuccess(o)
            if (o is ChannelInfoEvent) target.leaveCurrentChannel(o)
        }
    }

    override fun bindEvent(`object`: SpecialConfigGiftBead) {
        // Only a bind that flips the flag from false to true registers, so rebinding adds nothing.
        if (invoke.compareAndSet(false, true)) {
            target = `object`
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }
}
