/*
 * Bridges EventBus to a ViewingRoomRolesBroadcastProxy. bindEvent subscribes the shared consumer
 * to three event types, and projectEventConsume sends each incoming event to the matching proxy
 * handler.
 */
package com.yy.mobile.ui.ylink

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.model.ChannelRolesChangeEvent
import com.yy.mobile.plugin.main.model.ChannelRolesFeedbackEvent
import com.yy.mobile.plugin.main.model.CommonAuthUnicastEvent

/**
 * Forwards the three role events from EventBus to the bound proxy.
 */
class ViewingRoomRolesBroadcastProxyEventBinder : EventProxy<ViewingRoomRolesBroadcastProxy>() {

    override fun projectEventConsume(event: Any?) {
        // Events are dispatched only while invoke is true, and bindEvent is what sets it.
        if (invoke.get()) {
            if (event is ChannelRolesFeedbackEvent) { target.onChannelRolesChangeFeedback(event) }
if (event is CommonAuthUnicastEvent) { target.onCommonAuthUnicast(event) }
if (event is ChannelRolesChangeEvent) { target.onChannelRolesChange(event) }
        }
    }

    override fun bindEvent(target: ViewingRoomRolesBroadcastProxy) {
        // compareAndSet makes binding happen once. A later call, even with another target, is
        // ignored while invoke stays true, and the first target and its subscriptions are kept.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
                    // Each subscription's disposable is collected in mSniperDisposableList, and
                    // all three feed the same mProjectConsumer.
                    mSniperDisposableList.add(EventBus.getDefault().register(ChannelRolesFeedbackEvent::class.java, true, true).subscribe(mProjectConsumer))
mSniperDisposableList.add(EventBus.getDefault().register(CommonAuthUnicastEvent::class.java, true, true).subscribe(mProjectConsumer))
mSniperDisposableList.add(EventBus.getDefault().register(ChannelRolesChangeEvent::class.java, true, true).subscribe(mProjectConsumer))
        }
    }

}
