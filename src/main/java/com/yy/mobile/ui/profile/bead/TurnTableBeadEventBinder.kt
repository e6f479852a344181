/*
 * Subscribes a TurnTableBead to ChannelInfoLoadEvent and ChannelInfoEvent on the default EventBus
 * and forwards each one to its handler.
 */
package com.yy.mobile.ui.profile.bead

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent

class TurnTableBeadEventBinder : EventProxy<TurnTableBead>() {
    override fun bindEvent(target: TurnTableBead) {
        // Only the call that flips the flag to true stores the target and subscribes, which
        // prevents duplicate subscriptions on repeated binds.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(obj: Any) {
        // Nothing is delivered unless the flag is set; a join starts the bead's delayed show and a
        // leave cancels it.
        if (invoke.get()) {
            if (obj is ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess(obj)
            }

            if (obj is ChannelInfoEvent) {
                target.leaveCurrentChannel(obj)
            }
        }
    }
}
