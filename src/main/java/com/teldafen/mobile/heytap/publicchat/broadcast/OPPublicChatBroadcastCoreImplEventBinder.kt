/*
 * Routes ProtocolWrapper events from the default EventBus to
 * OPPublicChatBroadcastCoreImpl.onReceive. bindEvent flips invoke from false to true only once, so
 * repeated binds neither re-subscribe nor replace the target. While invoke is false,
 * projectEventConsume drops every event.
 */
package com.teldafen.mobile.heytap.publicchat.broadcast

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.plugin.main.events.ProtocolWrapper
import com.yy.mobile.EventBus

class OPPublicChatBroadcastCoreImplEventBinder : EventProxy<OPPublicChatBroadcastCoreImpl>() {

    override fun projectEventConsume(arg: Any?) {
        if (!invoke.get()) {
            return
        }
        if (arg is ProtocolWrapper) {
            target.onReceive(arg)
        }
    }

    override fun bindEvent(target: OPPublicChatBroadcastCoreImpl) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault()
                .register(ProtocolWrapper::class.java, true)
                .subscribe(mProjectConsumer))
        }
    }

}
