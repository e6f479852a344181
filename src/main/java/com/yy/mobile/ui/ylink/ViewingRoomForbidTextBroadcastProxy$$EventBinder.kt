/*
 * Routes three kinds of bus events to a ViewingRoomForbidTextBroadcastProxy. bindEvent stores the
 * target and subscribes the shared consumer to each event class, and projectEventConsume then
 * checks the event's runtime type and calls the matching handler. The invoke flag guards both
 * paths, so events that reach the consumer while the flag is unset are dropped.
 */
package com.yy.mobile.ui.ylink

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.AllTextDisableEvent
import com.yy.mobile.plugin.main.events.ChannelDisableEvent
import com.yy.mobile.plugin.main.events.TextDisableEvent

class `ViewingRoomForbidTextBroadcastProxy$$EventBinder` : EventProxy<ViewingRoomForbidTextBroadcastProxy>() {
    override fun projectEventConsume(source: Any?) {
        // This is checked on each delivery, so nothing is forwarded to target unless binding has
        // set the flag.
        if (invoke.get()) {
            if (source is TextDisableEvent) {
                val tmpEvent: TextDisableEvent = source as TextDisableEvent
                target.onDisableText(tmpEvent)
            }

            if (source is ChannelDisableEvent) {
                val tmpEvent: ChannelDisableEvent = source as ChannelDisableEvent
                target.onDisableTextBroadcast(tmpEvent)
            }

            if (source is AllTextDisableEvent) {
                val tmpEvent: AllTextDisableEvent = source as AllTextDisableEvent
                target.onDisableAllText(tmpEvent)
            }

        }
    }

    override fun bindEvent(target: ViewingRoomForbidTextBroadcastProxy?) {
        // compareAndSet lets only the first call go through. Later calls keep the original target
        // and add no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(TextDisableEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelDisableEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(AllTextDisableEvent::class.java, true, true).subscribe(mProjectConsumer))
        }
    }
}
