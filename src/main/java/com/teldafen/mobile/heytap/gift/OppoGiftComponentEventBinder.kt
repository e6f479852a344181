/*
 * Routes events from two buses to an OppoGiftComponent. bindEvent runs its body at most once per
 * binder, because compareAndSet on invoke only succeeds from false. It stores the subscriber as
 * target and subscribes the project consumer to FirstRechargeLimitEvent and GiftQueryEventData on
 * the default EventBus, and the plugin consumer to UserPacketPropChangeEvent on the plugin bus.
 * Both consume methods check invoke, then dispatch by event type to the matching handler on
 * target.
 */
package com.teldafen.mobile.heytap.gift

import com.duowan.mobile.entlive.events.UserPacketPropChangeEvent
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.model.FirstRechargeLimitEvent

class `OppoGiftComponent$$EventBinder` : EventProxy<OppoGiftComponent>() {
    override fun pluginEventConsume(event: Any) {
        // While invoke is false the event is dropped, so nothing reaches target before bindEvent
        // has run.
        if (invoke.get()) {
            if (event is UserPacketPropChangeEvent) {
                target.onUserPacketPropChangeNotify(event)
            }
        }
    }

    override fun projectEventConsume(event: Any) {
        if (invoke.get()) {
            if (event is FirstRechargeLimitEvent) {
                target.onBannerShowOrHiden(event)
            }

            // GiftQueryEventData is what BalanceCallback posts after a successful balance query,
            // so this carries the account balance.
            if (event is GiftQueryEventData){
                target.onBalanceInfo(event)
            }
        }
    }

    override fun bindEvent(subscriber: OppoGiftComponent) {
        // A second bindEvent call fails compareAndSet and is a no-op, so subscriptions are never
        // added twice.
        if (invoke.compareAndSet(false, true)) {
            target = subscriber

            // 启动banner打开与隐藏的通知监听
            mSniperDisposableList.add(
                EventBus.getDefault().register(FirstRechargeLimitEvent::class.java, true, true)
                    .subscribe(mProjectConsumer)
            )

            // 监听余额信息查询回调
            mSniperDisposableList.add(
                EventBus.getDefault().register(GiftQueryEventData::class.java, true, true)
                    .subscribe(mProjectConsumer)
            )

            // Stored-gift changes are observed only if the plugin bus exists and is an
            // EventBus; otherwise none are delivered.
            if (null != EventApi.getPluginBus("plugin_pluginunionlive")
                && null != EventApi.getPluginBus("plugin_pluginunionlive") as? EventBus) {
                // 监听存量礼物变更
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as EventBus)
                    .register(UserPacketPropChangeEvent::class.java, true, true)
                    .subscribe(mPluginConsumer))
            }
        }
    }
}
