/*
 * Routes bus events to a HeyTapStreamLightViewModel. bindEvent subscribes five event types on the
 * default EventBus to mProjectConsumer. It subscribes two combo event types on the
 * "plugin_pluginunionlive" plugin bus to mPluginConsumer, and keeps every subscription in
 * mSniperDisposableList. Both consume methods act only while the inherited invoke flag is set,
 * which bindEvent sets. Each event goes to the matching view model handler.
 */
package com.teldafen.mobile.heytap.gift.streamlight.vm

import com.duowan.mobile.entlive.events.ComboEvent
import com.duowan.mobile.entlive.events.ComboUpdateEvent
import com.teldafen.mobile.heytap.gift.streamlight.NormalComboInfo
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent
import com.yy.mobile.plugin.main.events.FreeGiftSendFailedEvent

class `HeyTapStreamLightViewModel$$EventBinder` : EventProxy<HeyTapStreamLightViewModel>() {

    /**
     * Handles default-bus events. The checks are separate ifs rather than else-if, so an object
     * that is several of these types reaches each matching handler.
     */
    override fun projectEventConsume(o: Any?) {
        if (invoke.get()) {
            if (o is ChatInputSwitchEvent) {
                target.onChatInputSwitch(o)
            }
            if (o is ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess(o)
            }
            if (o is ChannelInfoEvent) {
                target.leaveCurrentChannel(o)
            }
            if (o is NormalComboInfo) {
                target.onNormalComboInfo(o)
            }
            if (o is FreeGiftSendFailedEvent) {
                target.onHideImmediately(o)
            }
        }
    }

    /**
     * Handles plugin-bus events. ComboEvent and ComboUpdateEvent both end in the view model's
     * private onSendComboGift.
     */
    override fun pluginEventConsume(o: Any?) {
        if (invoke.get()) {
            if (o is ComboEvent) {
                target.onSendComboGift(o)
            }
            if (o is ComboUpdateEvent) {
                target.onSendNewComboGift(o)
            }
        }
    }

    override fun bindEvent(target: HeyTapStreamLightViewModel?) {
        // compareAndSet lets only the first call register and set target. Calling bindEvent again,
        // as onEventBind may, therefore adds no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(ChatInputSwitchEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(NormalComboInfo::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(FreeGiftSendFailedEvent::class.java, true, true).subscribe(mProjectConsumer))

            // The plugin bus is subscribed only when it exists and is an EventBus. Otherwise the
            // view model gets no ComboEvent or ComboUpdateEvent at all.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") is EventBus) {
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as EventBus)
                        .register(ComboEvent::class.java, true, true)
                        .subscribe(mPluginConsumer))
            }

            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") is EventBus) {
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as EventBus)
                        .register(ComboUpdateEvent::class.java, true, true)
                        .subscribe(mPluginConsumer))
            }
        }
    }

}
