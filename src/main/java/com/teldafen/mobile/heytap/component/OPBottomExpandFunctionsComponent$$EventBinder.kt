/*
 * Routes ShowBottomExpandEvent from the default EventBus to the component's handler. bindEvent
 * stores the target and subscribes only when its invoke flag flips from false to true, and events
 * are dispatched only while that flag is set.
 */
package com.teldafen.mobile.heytap.component

import com.teldafen.mobile.heytap.eventargs.ShowBottomExpandEvent
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus

open class `OPBottomExpandFunctionsComponent$$EventBinder` : EventProxy<OPBottomExpandFunctionsComponent>() {
    override fun projectEventConsume(evt: Any?) {
        if (invoke.get()) {
            when (evt) {
                is ShowBottomExpandEvent -> target.onShowBottomExpandFunctionsComponent(evt)
            }
        }
    }

    override fun bindEvent(target: OPBottomExpandFunctionsComponent) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(ShowBottomExpandEvent::class.java, true, true)
                    .subscribe(mProjectConsumer))
        }
    }
}
