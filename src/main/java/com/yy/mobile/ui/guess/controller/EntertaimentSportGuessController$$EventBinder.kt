/*
 * Routes WebDismissEvent bus events to EntertaimentSportGuessController.onOldWebDismiss,
 * forwarding only while the binder is marked active.
 */
package com.yy.mobile.ui.guess.controller

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.ui.webview.events.WebDismissEvent

class `EntertaimentSportGuessController$$EventBinder` : EventProxy<EntertaimentSportGuessController>() {

    override fun bindEvent(target: EntertaimentSportGuessController?) {
        // compareAndSet lets only the first bindEvent register the subscription; later calls do
        // nothing until the flag is cleared.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register<WebDismissEvent>(WebDismissEvent::class.java,true).subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(event: Any?) {
        if (invoke.get()) {
            if (event is WebDismissEvent) {
                target.onOldWebDismiss(event)
            }
        }
    }
}
