/*
 * Forwards PkTimedText events from the EventBus to PKBroadcastModule.onReceiveMessage, and does so
 * only after bindEvent has stored a target and set the bound flag.
 */
package com.yy.mobile.channelpk.ui.module

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.channelpk.coremodule.event.PkTimedText

open class `PKBroadcastModule$$EventBinder` : EventProxy<PKBroadcastModule>() {
    override fun projectEventConsume(o: Any?) {
        if (invoke.get()) {
            when (o) {
                is PkTimedText -> target!!.onReceiveMessage(o)
            }
        }
    }

    override fun bindEvent(target: PKBroadcastModule) {
        // compareAndSet turns repeated bindEvent calls into no-ops, so only one subscription is
        // added while the flag stays true.
        if (invoke!!.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList!!.add(EventBus.getDefault().register(PkTimedText::class.java, true).subscribe(mProjectConsumer))
        }
    }
}
