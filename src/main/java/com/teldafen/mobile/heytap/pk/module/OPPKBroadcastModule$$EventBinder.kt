package com.teldafen.mobile.heytap.pk.module

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.channelpk.coremodule.event.PkTimedTypedText

/**
 * Connects an OPPKBroadcastModule to the event bus. bindEvent subscribes to PkTimedTypedText, and
 * each delivered event is forwarded to the target's onReceiveMessage while the binder is active.
 */
open class `OPPKBroadcastModule$$EventBinder` : EventProxy<OPPKBroadcastModule>() {
    override fun bindEvent(target: OPPKBroadcastModule) {
        // compareAndSet turns repeated bindEvent calls into no-ops, so only one subscription is
        // ever added.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(PkTimedTypedText::class.java, true).subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(eventArgs: Any) {
        if (!invoke.get()) return
        if (eventArgs is PkTimedTypedText) {
            target.onReceiveMessage(eventArgs)
        }
    }
}
