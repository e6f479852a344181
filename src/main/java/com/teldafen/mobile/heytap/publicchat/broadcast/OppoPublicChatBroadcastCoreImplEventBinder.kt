/*
 * Routes ProtocolHolder events from the default EventBus to the core's onReceive while bound. Only
 * the first false-to-true switch of invoke sets target and subscribes, and events are dropped
 * while invoke is false.
 */
package com.teldafen.mobile.heytap.publicchat.broadcast

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.model.ProtocolHolder

class OppoPublicChatBroadcastCoreImplEventBinder : EventProxy<com.teldafen.mobile.heytap.publicchat.broadcast.OppoPublicChatBroadcastCoreImpl>() {
    override fun projectEventConsume(event: Any?) {
        if (invoke.get()) {
            if (event is ProtocolHolder) target.onReceive(event)
        }
    }

    override fun bindEvent(t: com.teldafen.mobile.heytap.publicchat.broadcast.OppoPublicChatBroadcastCoreImpl) {
        if (invoke.compareAndSet(false, true)) {
            target = t
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolHolder::class.java, true)
                    .subscribe(mProjectConsumer))
        }
    }
}
