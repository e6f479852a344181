/*
 * Routes EventBus events to a TloveAutoRenewalImpl, sending ProtocolHolder events to onReceive and
 * EntProtoError events to onError.
 */
package com.yy.mobile.ui.shortcutRecharge.core

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.model.EntProtoError
import com.yy.mobile.plugin.main.model.ProtocolHolder

class TloveAutoRenewalImplEventBinder : EventProxy<TloveAutoRenewalImpl>() {
    override fun projectEventConsume(arg: Any) {
        // Events are consumed only while invoke is true, and bindEvent sets it before subscribing.
        if (invoke.get()) {
            if (arg is ProtocolHolder) {
                target.onReceive(arg)
            }
            if (arg is EntProtoError) {
                target.onError(arg)
            }
        }
    }

    override fun bindEvent(target: TloveAutoRenewalImpl) {
        // compareAndSet lets binding happen at most once. Later calls keep the first target and
        // add no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(ProtocolHolder::class.java, true)
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(EntProtoError::class.java, true, true)
                    .subscribe(mProjectConsumer))
        }
    }
}
