/*
 * Connects OPPKMvpSeatModule to two event buses. PkOpenToggle and PkPropListEvent from the default
 * bus pass through mProjectConsumer to projectEventConsume. PkSeatShowEvent from the plugin bus
 * named plugin_telleren passes through mPluginConsumer to pluginEventConsume. Both consume methods
 * check the invoke flag and then call the target method that matches the event type.
 */
package com.teldafen.mobile.heytap.pk.module

import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.channelpk.coremodule.event.PkOpenToggle
import com.yy.mobile.channelpk.coremodule.event.PkPropListEvent
import com.yy.mobile.channelpk.coremodule.event.PkSeatShowEvent

class OPPKMvpSeatModuleEventBinder : EventProxy<OPPKMvpSeatModule>() {

    override fun projectEventConsume(o: Any?) {
        if(invoke.get()) {
            if (o is PkOpenToggle) {
                target.onModelChange(o as PkOpenToggle)
            }
            if (o is PkPropListEvent) {
                target.onPropNotify(o as PkPropListEvent)
            }
        }
    }

    override fun pluginEventConsume(o: Any?) {
        if (invoke.get()) {
            if (o is PkSeatShowEvent) {
                target.showPKMvpSeat(o as PkSeatShowEvent)
            }
        }
    }

    override fun bindEvent(target: OPPKMvpSeatModule?) {
        // compareAndSet lets the bind run only while invoke is false, so repeated onEventBind
        // calls add no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                EventBus.getDefault().register(PkOpenToggle::class.java, true)
                    .subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(PkPropListEvent::class.java, true, true)
                    .subscribe(mProjectConsumer)
            )

            // The plugin bus is looked up only at bind time. If it is absent or not an EventBus,
            // this binding never receives seat show events.
            if (EventApi.getPluginBus("plugin_telleren") != null && EventApi.getPluginBus("plugin_telleren") is EventBus) {
                mSniperDisposableList.add(
                    (EventApi.getPluginBus("plugin_telleren") as EventBus)
                        .register(PkSeatShowEvent::class.java, true, true)
                        .subscribe(mPluginConsumer)
                )
            }

        }
    }
}
