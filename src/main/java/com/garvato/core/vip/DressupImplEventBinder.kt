/*
 * Forwards LogoutEvent and ReasonInfo from the default EventBus to DressupImpl's onLogout and
 * onKickOff.
 */
package com.garvato.core.vip

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.LogoutEvent
import com.yy.mobile.plugin.main.events.ReasonInfo

class DressupImplEventBinder : EventProxy<DressupImpl>() {

    override fun projectEventConsume(busEventArgs: Any) {
        // Events are forwarded only while the invoke flag is set.
        if (invoke.get()) {
            if (busEventArgs is LogoutEvent) target.onLogout(busEventArgs)
            if (busEventArgs is ReasonInfo) target.onKickOff(busEventArgs)
        }
    }

    override fun bindEvent(target: DressupImpl) {
        // The compare-and-set lets only the first bind set the target and register the two
        // subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    LogoutEvent::class.java,
                    true, true
                ).subscribe(mProjectConsumer)
            )

            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    ReasonInfo::class.java,
                    true, true
                ).subscribe(mProjectConsumer)
            )

        }
    }

}
