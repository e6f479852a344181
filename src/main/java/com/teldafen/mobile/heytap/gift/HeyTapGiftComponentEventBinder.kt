/*
 * Connects HeyTapGiftComponent to events. bindEvent subscribes to three event types on the global
 * EventBus and, when that bus is present, to UserPacketPropChangeEvent on the
 * plugin_pluginunionlive bus, keeping each subscription in mSniperDisposableList. Global-bus
 * events arrive in projectEventConsume and plugin-bus events in pluginEventConsume, and each
 * checks the type and calls the matching target method. Both consumers do nothing until bindEvent
 * has set the invoke flag.
 */
package com.teldafen.mobile.heytap.gift

import com.duowan.mobile.entlive.events.OperationResult
import com.duowan.mobile.entlive.events.UserPacketPropChangeEvent
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.event.CloseGiftComponent
import com.yy.mobile.event.GiftQueryEventData

class `HeyTapGiftComponent$$EventBinder` : EventProxy<HeyTapGiftComponent>() {
    override fun bindEvent(target: HeyTapGiftComponent) {
        // compareAndSet makes every call after the first a no-op, so the target is set and the
        // subscriptions are added only once.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                EventBus.getDefault().register(GiftQueryEventData::class.java, true, true)
                    .subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(OperationResult::class.java, true, true)
                    .subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(CloseGiftComponent::class.java, true, true)
                    .subscribe(mProjectConsumer)
            )
            // The plugin bus is looked up by name; when it is absent or is not an EventBus, the
            // plugin event is simply not subscribed.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus(
                    "plugin_pluginunionlive",
                ) is EventBus
            ) {
                mSniperDisposableList.add(
                    (EventApi.getPluginBus(
                        "plugin_pluginunionlive",
                    ) as EventBus).register(UserPacketPropChangeEvent::class.java, true, true)
                        .subscribe(mPluginConsumer)
                )
            }
        }
    }

    override fun projectEventConsume(o: Any) {
        if (invoke.get()) {
            if (o is GiftQueryEventData) {
                target.onBalanceInfo(o)
            }
            if (o is OperationResult) {
                target.onSendGiftSuccess(o)
            }
            if (o is CloseGiftComponent) {
                target.onCloseGiftComoponent(o)
            }
        }
    }

    override fun pluginEventConsume(object_: Any) {
        if (invoke.get()) {
            if (object_ is UserPacketPropChangeEvent) {
                target.onUserPacketPropChangeNotify(object_)
            }
        }
    }
}
