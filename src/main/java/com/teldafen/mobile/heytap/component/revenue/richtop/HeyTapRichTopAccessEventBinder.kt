/*
 * Connects bus events to a HeyTapRichTopAccess. On first bind it stores the target and subscribes
 * mProjectConsumer to ChannelInfoEvent and ChannelChangeEvent2. While bound, projectEventConsume
 * sends ChannelInfoEvent to onleaveCurrentChannel and ChannelChangeEvent2 to
 * onUpdateCurrentChannelInfo.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2
import com.yy.mobile.plugin.main.events.ChannelInfoEvent

class HeyTapRichTopAccessEventBinder : EventProxy<HeyTapRichTopAccess>() {
    override fun projectEventConsume(event: Any?) {
        if (invoke.get()) {
            if (event is ChannelInfoEvent) {
                val projectTarget = target
                projectTarget.onleaveCurrentChannel(event)
            }


            if (event is ChannelChangeEvent2) {
                val projectTarget = target
                projectTarget.onUpdateCurrentChannelInfo(event)
            }


        }
    }

    override fun bindEvent(target: HeyTapRichTopAccess) {
        // A second bindEvent while bound does nothing, so the first target stays.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                EventBus.getDefault()
                    .register(ChannelInfoEvent::class.java, true, true)
                    .subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault()
                    .register(ChannelChangeEvent2::class.java, true, true)
                    .subscribe(mProjectConsumer)
            )

        }
    }
}
