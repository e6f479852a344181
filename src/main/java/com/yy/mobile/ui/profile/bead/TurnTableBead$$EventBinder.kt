/*
 * Connects a TurnTableBead to the event bus so channel-load events reach onJoinChannelSuccess and
 * channel-info events reach leaveCurrentChannel.
 */
package com.yy.mobile.ui.profile.bead

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.ChannelInfoEvent

class `TurnTableBead$$EventBinder` : EventProxy<TurnTableBead>() {
    override fun projectEventConsume(o: Any?) {
        // Checking the flag keeps events from touching target before bindEvent assigns it.
        if (invoke.get()) {
            if (o is ChannelInfoLoadEvent) target.onJoinChannelSuccess(o)
            if (o is ChannelInfoEvent) target.leaveCurrentChannel(o)
        }
    }

    override fun bindEvent(`object`: TurnTableBead) {
        // The atomic swap runs this body once and stores target before the two subscriptions
        // start.
        if (invoke.compareAndSet(false, true)) {
            target = `object`
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }
}
