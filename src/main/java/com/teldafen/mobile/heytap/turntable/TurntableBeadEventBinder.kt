/*
 * Routes EventBus events to a TurntableBead: bindEvent subscribes one shared consumer to
 * TurntableEnterStateEvent and TurntableComponentOpenEvent, and projectEventConsume forwards each
 * arriving object by type to the matching handler.
 */
package com.teldafen.mobile.heytap.turntable

import com.teldafen.mobile.heytap.turntable.core.TurntableComponentOpenEvent
import com.teldafen.mobile.heytap.turntable.core.TurntableEnterStateEvent
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus

open class TurntableBeadEventBinder : EventProxy<TurntableBead>() {

    override fun projectEventConsume(arg: Any?) {
        // Nothing is forwarded until bindEvent has set invoke to true.
        if (invoke.get() == true) {
            if (arg is TurntableEnterStateEvent) {
                target.onTurntabelEnterIconChange(arg)
            }
            if (arg is TurntableComponentOpenEvent) {
                target.onOpenTurntableComponent(arg)
            }
        }
    }

    override fun bindEvent(target: TurntableBead) {
        // Only the first call while invoke is false stores the target and subscribes, so later
        // calls add no second subscription.
        if (invoke.compareAndSet(false, true)) {
            this.target = target

            mSniperDisposableList.add(
                EventBus.getDefault()
                    .register(TurntableEnterStateEvent::class.java, true)
                    .subscribe(mProjectConsumer)
            )

            mSniperDisposableList.add(
                EventBus.getDefault()
                    .register(TurntableComponentOpenEvent::class.java, true)
                    .subscribe(mProjectConsumer)
            )

        }
    }
}
