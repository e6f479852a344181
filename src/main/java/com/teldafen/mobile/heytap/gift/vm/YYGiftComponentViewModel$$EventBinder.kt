/*
 * Connects a YYGiftComponentViewModel to the plugin_pluginunionlive bus. bindEvent subscribes
 * mPluginConsumer to AnchorExtrasBroadcastEvent and FreeGiftUpdateEvent and keeps each
 * subscription in mSniperDisposableList. pluginEventConsume then sends each event to the matching
 * handler on the target. The invoke flag links the two methods: it is set during binding and
 * checked on every delivery.
 */
package com.teldafen.mobile.heytap.gift.vm

import com.duowan.mobile.entlive.events.AnchorExtrasBroadcastEvent
import com.duowan.mobile.entlive.events.FreeGiftUpdateEvent
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus

class `YYGiftComponentViewModel$$EventBinder` : EventProxy<YYGiftComponentViewModel>() {

    override fun bindEvent(target: YYGiftComponentViewModel) {
        // compareAndSet lets only the first bindEvent call store the target and subscribe. Later
        // calls do nothing while invoke is true.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            // The subscription is only made when the bus lookup returns an EventBus. If it does
            // not, no AnchorExtrasBroadcastEvent is received.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") is EventBus) {
                mSniperDisposableList.add(((EventApi.getPluginBus("plugin_pluginunionlive") as EventBus)
                        .register(AnchorExtrasBroadcastEvent::class.java, true, true))
                        .subscribe(mPluginConsumer))
            }
            // The same check is made on its own for the second subscription, so each event type is
            // handled separately.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") is EventBus) {
                mSniperDisposableList.add(((EventApi.getPluginBus("plugin_pluginunionlive") as EventBus)
                        .register(FreeGiftUpdateEvent::class.java, true))
                        .subscribe(mPluginConsumer))
            }
        }
    }


    override fun pluginEventConsume(arg: Any?) {
        // Events that arrive while invoke is false are dropped before they reach the target.
        if (invoke.get()) {
            if (arg is AnchorExtrasBroadcastEvent) {
                target.onArGiftLockStatus(arg)
            }

            if (arg is FreeGiftUpdateEvent) {
                target.onFreeGiftGet(arg)
            }
        }
    }
}
