/*
 * Connects EventBus to MedalCoreImpl. Once bound, it forwards each ChannelChangeEvent2 to
 * onUpdateCurrentChannelInfo and each ChannelInfoEvent to onLeaveChannel. Both subscriptions go
 * into the proxy's disposable list and feed the shared project consumer.
 */
package com.yy.mobile.medal.core

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2
import com.yy.mobile.plugin.main.events.ChannelInfoEvent

class MedalCoreImplEventBinder : EventProxy<MedalCoreImpl>() {
    override fun projectEventConsume(event: Any) {
        // Events are dropped unless the invoke flag was set by bindEvent.
        if (invoke.get()) {
            if (event is ChannelChangeEvent2) {
                target.onUpdateCurrentChannelInfo(event)
            }
            if (event is ChannelInfoEvent) {
                target.onLeaveChannel(event)
            }
        }
    }

    override fun bindEvent(target: MedalCoreImpl?) {
        // Only a call that finds invoke false sets the target and subscribes, so later calls do
        // not add duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelChangeEvent2::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }
}
