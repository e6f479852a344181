/*
 * Routes bus events to an OPInteractiveExpandComponent. bindEvent subscribes one consumer to
 * channel-info and public-chat-guide events, and projectEventConsume forwards each event by type
 * to the matching handler while the invoke flag is set.
 */
package com.teldafen.mobile.heytap.component

import com.teldafen.mobile.heytap.eventargs.PublicChatGuideEventArgs
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelInfoEvent

class `OPInteractiveExpandComponent$$EventBinder` : EventProxy<OPInteractiveExpandComponent>() {
    override fun projectEventConsume(o: Any) {
        if (invoke.get()) {
            if (o is ChannelInfoEvent) {
                target.onLeaveChannel(o)
            }
            if (o is PublicChatGuideEventArgs) {
                target.onShowPublicChatGuide(o)
            }
        }
    }

    override fun bindEvent(target: OPInteractiveExpandComponent) {
        // compareAndSet binds only when the flag is clear, so a repeated onViewCreated call adds
        // no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(
                ChannelInfoEvent::class.java, true).subscribe(mProjectConsumer ))
            mSniperDisposableList.add(EventBus.getDefault().register(
                PublicChatGuideEventArgs::class.java, true, true).subscribe(mProjectConsumer ))
        }
    }
}
