/*
 * Routes gift result events from the plugin_pluginunionlive bus to a FollowGuideModule. bindEvent
 * takes effect only when it flips the invoke flag from false to true; it then stores the target
 * and subscribes the shared mPluginConsumer to PaidGiftResultEvent and GiftResultEvent, keeping
 * each subscription in mSniperDisposableList. pluginEventConsume dispatches each event by type
 * while invoke is set.
 */
package com.yy.live.module.followguide

import com.duowan.mobile.entlive.events.GiftResultEvent
import com.duowan.mobile.entlive.events.PaidGiftResultEvent
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus

class `FollowGuideModule$$EventBinder`() : EventProxy<FollowGuideModule>() {
     override fun pluginEventConsume(o: Any?) {
        if(invoke.get()){
            // The two checks are independent ifs, so an event matching both types reaches both
            // handlers.
            if (o is PaidGiftResultEvent) {//BusEventSub PaidGiftResultEvent
                (target as FollowGuideModule).onSendPaidGift(o)
            }
            if (o is GiftResultEvent) {//BusEventSub GiftResultEvent
                (target as FollowGuideModule).onSendFreeGiftWithError(o)
            }
        }
    }

     override fun bindEvent(target: FollowGuideModule) {
        if(invoke.compareAndSet(false, true)){
            this.target = target

            // When the bus is missing or not an EventBus, registration is skipped silently and the
            // module never receives that event.
            if(EventApi.getPluginBus("plugin_pluginunionlive")!=null
                && EventApi.getPluginBus("plugin_pluginunionlive") is EventBus) {
                mSniperDisposableList.add(
                    (EventApi.getPluginBus("plugin_pluginunionlive") as EventBus).register(
                        PaidGiftResultEvent::class.java,
                        true
                    ).subscribe(mPluginConsumer)
                )
            }
            if(EventApi.getPluginBus("plugin_pluginunionlive")!=null
                && EventApi.getPluginBus("plugin_pluginunionlive") is EventBus) {
                mSniperDisposableList.add(
                    (EventApi.getPluginBus("plugin_pluginunionlive") as EventBus).register(
                        GiftResultEvent::class.java,
                        true
                    ).subscribe(mPluginConsumer)
                )
            }
        }
    }
}
