/*
 * Routes EventBus packets to a YYPService. bindEvent subscribes the shared consumer to the
 * VersionedPayload and EntProtocolPacket streams, and projectEventConsume forwards each packet to
 * the handler for its type.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.yyph5portocol

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.EntProtocolPacket
import com.garvato.core.ent.payload.VersionedPayload

class YYPServiceEventBinder : EventProxy<YYPService>() {

    override fun projectEventConsume(payload: Any?) {
        // Packets are dropped while the invoke flag is false, which includes the time before
        // binding.
        if (invoke.get()) {
            if (payload is VersionedPayload) {
                target.onBroadcastReceived(payload)
            }
            if (payload is EntProtocolPacket) {
                target.onUnKnownProtocolReceived(payload)
            }
        }
    }

    override fun bindEvent(target: YYPService) {
        // compareAndSet lets binding happen only once, so a second call keeps the first target and
        // adds no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    VersionedPayload::class.java,
                    true
                )
                    .subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    EntProtocolPacket::class.java,
                    true
                )
                    .subscribe(mProjectConsumer)
            )
        }
    }
}
