/*
 * Routes bus events to TurntableCoreImpl by type. Binding subscribes to three event classes, and
 * each delivered event goes to the handler that matches its class.
 */
package com.teldafen.mobile.heytap.turntable.core

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2
import com.yy.mobile.plugin.main.events.ProtocolWrapper

class TurntableCoreImplEventBinder :
        EventProxy<TurntableCoreImpl>() {

    override fun projectEventConsume(pEventArgs: Any?) {
        // Events are dropped unless bound. The checks are separate ifs, so an object matching
        // several types would reach each matching handler.
        if (invoke.get()) {
            if (pEventArgs is ChannelChangeEvent2) {
                target.updateCurrentChannelInfo(pEventArgs)
            }
            if (pEventArgs is ProtocolWrapper) {
                target.onGiftReceive(pEventArgs)
            }
            if (pEventArgs is TurntableBeadCreatedEvent) {
                target.onTurntableBeadIsCreate(pEventArgs)
            }
        }
    }

    override fun bindEvent(target: TurntableCoreImpl?) {
        // compareAndSet lets only the first bind subscribe, so repeated calls add no duplicate
        // subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            // Each subscription is kept in mSniperDisposableList and feeds the shared
            // mProjectConsumer.
            mSniperDisposableList.add(
                    EventBus.getDefault().register(ChannelChangeEvent2::class.java, true)
                            .subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                    EventBus.getDefault().register(ProtocolWrapper::class.java, true)
                            .subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                    EventBus.getDefault().register(TurntableBeadCreatedEvent::class.java, true)
                            .subscribe(mProjectConsumer)
            )
        }
    }
}
