/*
 * Routes bus events to a BigGiftEffectController. bindEvent stores the target and subscribes three
 * chat-input and channel event types on the default EventBus. It also subscribes three gift and
 * UI-queue event types on the plugin bus named "plugin_pluginunionlive". Those events pass through
 * mProjectConsumer and mPluginConsumer into the two consume methods, which dispatch by type to the
 * matching target method while the invoke flag is set.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.entlive.events.GiftLevelEvent;
import com.duowan.mobile.entlive.events.GiftSelectEvent;
import com.duowan.mobile.entlive.events.UiQueueEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;

// Binder Class
public class BigGiftEffectController$$EventBinder extends EventProxy<BigGiftEffectController> {

    /**
     * Each instanceof check is independent rather than an else chain, so an object matching
     * several of these types would reach every matching handler.
     */
    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof ChatInputSwitchEvent) {
                target.onChatInputSwitch((ChatInputSwitchEvent) event);
            }
            if (event instanceof ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess((ChannelInfoLoadEvent) event);
            }
            if (event instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel((ChannelInfoEvent) event);
            }
        }
    }

    /**
     * Same dispatch for plugin-bus events: gift broadcasts, level-gift broadcasts and queue
     * messages each go to their own controller method.
     */
    @Override
    public void pluginEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof GiftSelectEvent) {
                target.onPaidGiftSendBroadcast((GiftSelectEvent) event);
            }
            if (event instanceof GiftLevelEvent) {
                target.onLevelGiftBroadCast((GiftLevelEvent) event);
            }
            if (event instanceof UiQueueEvent) {
                target.onExecute((UiQueueEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(BigGiftEffectController target) {
        // compareAndSet lets only a call made while invoke is false subscribe, so calling
        // bindEvent again does not add duplicate subscriptions; every Disposable is kept in
        // mSniperDisposableList.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ChatInputSwitchEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
            // A plugin-bus subscription is added only when that bus exists and is an EventBus;
            // otherwise the three plugin event types are never delivered to the target.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(GiftSelectEvent.class, true, true).subscribe(mPluginConsumer));
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(GiftLevelEvent.class, true, true).subscribe(mPluginConsumer));
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(UiQueueEvent.class, true, true).subscribe(mPluginConsumer));
        }
    }

}
