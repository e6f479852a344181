/*
 * Routes bus events to a HeyTapBroadcastController. bindEvent subscribes to two event types on the
 * default EventBus and to three on the plugin bus named plugin_pluginunionlive. The inherited
 * consumers pass each delivered event to projectEventConsume or pluginEventConsume, which pick the
 * controller handler by the event's runtime type. The shared invoke flag makes binding happen once
 * and also gates dispatch, so no event is handled until bindEvent has run.
 */
package com.teldafen.mobile.heytap.gift.broadcast

import com.duowan.mobile.entlive.events.AvatarInfoEvent
import com.duowan.mobile.entlive.events.GiftSendEvent
import com.duowan.mobile.entlive.events.MessageQueueEvent
import com.duowan.mobile.entlive.events.SwipeVerticalEvent
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent

open class `HeyTapBroadcastController$$EventBinder` : EventProxy<HeyTapBroadcastController>() {
    override fun bindEvent(target: HeyTapBroadcastController?) {
        // compareAndSet lets only the first call store the target and subscribe, so handlers are
        // never registered twice on the same binder; later calls do nothing.
        if (invoke.compareAndSet(false, true)) {
            this.target = target

            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent::class.java,
                    true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(SwipeVerticalEvent::class.java,
                    true, true).subscribe(mProjectConsumer))
            // The plugin-bus subscriptions are made only when the bus lookup returns an EventBus;
            // otherwise MessageQueueEvent, GiftSendEvent and AvatarInfoEvent never reach the
            // controller.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") is EventBus) {
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as EventBus).register(MessageQueueEvent::class.java,
                        true, true).subscribe(mPluginConsumer))
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") is EventBus) {
                // GiftSendEvent is registered with one flag instead of two, which mirrors its
                // handler's @BusEvent: it is the only plugin handler without sync = true.
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as EventBus).register(GiftSendEvent::class.java,
                        true).subscribe(mPluginConsumer))
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") is EventBus) {
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as EventBus).register(AvatarInfoEvent::class.java,
                        true, true).subscribe(mPluginConsumer))
            }

        }
    }

    override fun projectEventConsume(event: Any?) {
        if (invoke.get()) {
            // The checks are independent ifs, and each event type maps to exactly one handler.
            if (event is ChannelInfoLoadEvent) {
                (target.onJoinChannelSuccess(event as  ChannelInfoLoadEvent))
            }
            if (event is SwipeVerticalEvent) {
                (target.onSwipeVertical(event as  SwipeVerticalEvent))
            }
        }
    }

    override fun pluginEventConsume(event: Any?) {
        if (invoke.get()) {
            if (event is MessageQueueEvent) {
                (target.onBroadCastNotify(event as  MessageQueueEvent))
            }
            if (event is GiftSendEvent) {
                (target.onComboAllChannelNotify(event as  GiftSendEvent))
            }
            if (event is AvatarInfoEvent) {
                (target.onWeekStarBrocastNotify(event as  AvatarInfoEvent))
            }
        }
    }
}
