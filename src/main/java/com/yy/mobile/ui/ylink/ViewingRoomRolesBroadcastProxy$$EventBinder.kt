/*
 * Routes three bus event types to the matching handler methods of a
 * ViewingRoomRolesBroadcastProxy. bindEvent stores the target and subscribes to each event type,
 * handing every subscription's events to the inherited mProjectConsumer and keeping the
 * disposables in mSniperDisposableList. The invoke flag gates both binding and delivery.
 */
package com.yy.mobile.ui.ylink

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.AdminRoleChangeEvent
import com.yy.mobile.plugin.main.events.ChannelNameEvent
import com.yy.mobile.plugin.main.events.EmptyEventMarker

class `ViewingRoomRolesBroadcastProxy$$EventBinder` : EventProxy<ViewingRoomRolesBroadcastProxy>() {
    override fun projectEventConsume(o: Any?) {
        // Events are dropped whenever the binder is not currently bound.
        if (invoke.get()) {
            // The type checks are separate ifs rather than a chain, so an object matching several
            // types would reach each matching handler.
            if (o is ChannelNameEvent)
                target.onChannelRolesChangeFeedback(o)
            if (o is EmptyEventMarker)
                target.onCommonAuthUnicast(o)
            if (o is AdminRoleChangeEvent)
                target.onChannelRolesChange(o)
        }
    }

    override fun bindEvent(target: ViewingRoomRolesBroadcastProxy) {
        // compareAndSet makes a second bind a no-op while already bound, so subscriptions are
        // never registered twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                EventBus.getDefault().register(ChannelNameEvent::class.java, true, true)
                    .subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(EmptyEventMarker::class.java, true, true)
                    .subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(AdminRoleChangeEvent::class.java, true, true)
                    .subscribe(mProjectConsumer)
            )
        }
    }
}
