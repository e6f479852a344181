/*
 * Routes EventBus events to a TurntableComponent: bindEvent subscribes one shared consumer to
 * TurntableComponentCloseEvent and TurntableComponentStateEvent, and projectEventConsume forwards
 * each object of either type to its handler.
 */
package com.teldafen.mobile.heytap.turntable

import com.teldafen.mobile.heytap.turntable.core.TurntableComponentCloseEvent
import com.teldafen.mobile.heytap.turntable.core.TurntableComponentStateEvent
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus

open class TurntableComponentEventBinder : EventProxy<TurntableComponent>() {

    override fun projectEventConsume(arg: Any?) {
        // Events are dropped until bindEvent has set invoke to true.
        if (invoke.get() == true) {
            if (arg is TurntableComponentCloseEvent) {
                target.onCloseComponent(arg)
            }
            if (arg is TurntableComponentStateEvent) {
                target.onTurntableComponentState(arg)
            }
        }
    }

    override fun bindEvent(target: TurntableComponent) {
        // Only the first call while invoke is false records the target and subscribes, so repeated
        // binds add no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target

            mSniperDisposableList.add(
                EventBus.getDefault()
                    .register(TurntableComponentCloseEvent::class.java, true)
                    .subscribe(mProjectConsumer)
            )

            mSniperDisposableList.add(
                EventBus.getDefault()
                    .register(TurntableComponentStateEvent::class.java, true)
                    .subscribe(mProjectConsumer)
            )

        }
    }
}
