/*
 * Delivers protocol replies and protocol errors from the EventBus to a TloveAutoRenewalImpl.
 * bindEvent subscribes both event types once. projectEventConsume then forwards each event to
 * onReceive or onError while the binder is bound.
 */
package com.yy.mobile.ui.shortcutRecharge.core

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent
import com.yy.mobile.plugin.main.events.ProtocolWrapper

class TloveAutoRenewalEventBinder : EventProxy<TloveAutoRenewalImpl>() {
    override fun projectEventConsume(event: Any?) {
        invoke.let {
            // The invoke flag gates delivery, so events still queued after an unbind are dropped
            // instead of reaching the target.
            if (it.get()) {
                if(event is ProtocolWrapper) {
                    target.onReceive(event)
                }
                if(event is ProtocolErrorEvent) {
                    target.onError(event)
                }
            }
        }
    }

    override fun bindEvent(target: TloveAutoRenewalImpl) {
        // compareAndSet makes a repeated bindEvent call a no-op, so the subscriptions are never
        // registered twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(ProtocolWrapper::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(ProtocolErrorEvent::class.java, true, true).subscribe(mProjectConsumer))
        }
    }
}
