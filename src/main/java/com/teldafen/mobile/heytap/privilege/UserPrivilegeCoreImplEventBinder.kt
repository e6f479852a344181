/*
 * Delivers channel info events from the default EventBus to a UserPrivilegeCoreImpl: bindEvent
 * subscribes the shared consumer to both event types, and projectEventConsume forwards each event
 * to the matching target method.
 */
package com.teldafen.mobile.heytap.privilege

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.ChannelInfoEvent

internal class UserPrivilegeCoreImplEventBinder : EventProxy<UserPrivilegeCoreImpl>() {

    override fun projectEventConsume(o: Any?) {
        // Events are dropped while invoke is false, which holds until bindEvent first runs.
        if (invoke.get()) {
            if (o is ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess(o as ChannelInfoLoadEvent)
            }
            if (o is ChannelInfoEvent) {
                target.onLeaveChannelSuccess(o as ChannelInfoEvent)
            }
        }
    }

    override fun bindEvent(target: UserPrivilegeCoreImpl) {
        // compareAndSet lets only the first bindEvent call set the target and subscribe, so
        // repeated calls add no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }

}
