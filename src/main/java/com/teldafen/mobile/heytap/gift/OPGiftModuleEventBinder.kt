/*
 * Connects OPGiftModule to the "plugin_pluginunionlive" bus. bindEvent subscribes mPluginConsumer
 * to TypedAmountEvent, GiftResultEvent, StringEvent3 and LevelTypeNotice, and keeps each
 * disposable in mSniperDisposableList. pluginEventConsume sends each incoming event to the handler
 * for its type. The invoke flag is set by the first bind and gates dispatch.
 */
package com.teldafen.mobile.heytap.gift

import com.duowan.mobile.entlive.events.GiftResultEvent
import com.duowan.mobile.entlive.events.LevelTypeNotice
import com.duowan.mobile.entlive.events.StringEvent3
import com.duowan.mobile.entlive.events.TypedAmountEvent
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus

class `OPGiftModule$$EventBinder` : EventProxy<OPGiftModule>() {

    /**
     * Each type is checked on its own rather than in an else chain, so an object matching several
     * types would reach several handlers. Nothing reaches the target while invoke is false.
     */
    override fun pluginEventConsume(event: Any?) {
        if (invoke.get()) {
            if (event is TypedAmountEvent) target.isComboSendGift(event)
            if (event is GiftResultEvent) target.onSendFreeGiftWithError(event)
            if (event is StringEvent3) target.onArGiftFailNotify(event)
            if (event is LevelTypeNotice) target.onArGiftUpgradeNotify(event)
        }
    }

    override fun bindEvent(target: OPGiftModule) {
        // Only the call that flips invoke from false to true stores the target and subscribes.
        // Repeated binds are ignored, so subscriptions are never doubled.
        if (invoke.compareAndSet(false, true)) {
            this.target = target

            //小连击
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                && EventApi.getPluginBus("plugin_pluginunionlive")
                is EventBus) {
                // Each subscription is made only when the bus exists and is an EventBus. If not,
                // that event type is simply never delivered and no error is raised. The same check
                // guards all four blocks.
                mSniperDisposableList.
                    add(((EventApi.getPluginBus(
                    "plugin_pluginunionlive"
                ) as EventBus)
                    .register(TypedAmountEvent::class.java,
                        true,true)
                    .subscribe(mPluginConsumer)))
            }

            //免费礼物送礼
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                && EventApi.getPluginBus("plugin_pluginunionlive")
                is EventBus) {
                mSniperDisposableList.
                add(((EventApi.getPluginBus(
                    "plugin_pluginunionlive"
                ) as EventBus)
                    .register(GiftResultEvent::class.java,
                        true,true)
                    .subscribe(mPluginConsumer)))
            }

            //ar礼物失败通知
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                && EventApi.getPluginBus("plugin_pluginunionlive")
                is EventBus) {
                mSniperDisposableList.
                add(((EventApi.getPluginBus(
                    "plugin_pluginunionlive"
                ) as EventBus)
                    .register(StringEvent3::class.java,
                        true,true)
                    .subscribe(mPluginConsumer)))
            }

            //ar礼物升级通知
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                && EventApi.getPluginBus("plugin_pluginunionlive")
                is EventBus) {
                mSniperDisposableList.
                add(((EventApi.getPluginBus(
                    "plugin_pluginunionlive"
                ) as EventBus)
                    .register(LevelTypeNotice::class.java,
                        true,true)
                    .subscribe(mPluginConsumer)))
            }
        }
    }
}
