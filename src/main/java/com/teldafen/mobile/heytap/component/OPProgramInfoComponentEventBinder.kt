/*
 * Routes bus events to OPProgramInfoComponent. bindEvent subscribes the shared project consumer to
 * the guide, floating-window and fans-club-dialog event types. projectEventConsume then checks
 * each event's type and calls the component's matching handler. The invoke flag makes the
 * registration happen once and drops events while it is unset.
 */
package com.teldafen.mobile.heytap.component

import com.teldafen.mobile.heytap.eventargs.SubscribeFloatingWindowEventArgs
import com.teldafen.mobile.heytap.eventargs.SubscribeGuideEventArgs
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.fansclub.event.FansClubOpenDialogEvent

class OPProgramInfoComponentEventBinder: EventProxy<OPProgramInfoComponent>() {

    override fun bindEvent(t: OPProgramInfoComponent) {
        // compareAndSet lets only the first call register; later calls return without adding
        // duplicate subscriptions.
        if (!invoke.compareAndSet(false, true)) {
            return
        }

        // Held so projectEventConsume can call the handlers.
        this.target = t
        mSniperDisposableList.add(
            EventBus.getDefault().register(
                SubscribeGuideEventArgs::class.java,
                true,
                true
            ).subscribe(mProjectConsumer)
        )

        mSniperDisposableList.add(
            EventBus.getDefault().register(
                SubscribeFloatingWindowEventArgs::class.java,
                true,
                true
            ).subscribe(mProjectConsumer)
        )
        mSniperDisposableList.add(
                EventBus.getDefault().register(
                        FansClubOpenDialogEvent::class.java,
                        true
                ).subscribe(mProjectConsumer)
        )
    }

    override fun projectEventConsume(consume: Any?) {
        // Events that arrive while invoke is false are ignored.
        if (!invoke.get()) {
            return
        }

        if (consume is SubscribeGuideEventArgs) {
            target.onShowSubscribeGuide(consume)
        }

        if (consume is SubscribeFloatingWindowEventArgs) {
            target.onShowSubscribeFloatingWindow(consume)
        }
        if(consume is FansClubOpenDialogEvent){
            target.onFansClubOpenDialogEvent(consume)
        }
    }

}
