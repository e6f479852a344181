/*
 * Routes bus events to a LinkGiftCombleController once it is bound. bindEvent subscribes
 * channel-info, free-gift-failure and key-notice events on the default EventBus to the project
 * consumer. It subscribes the two combo events on the "plugin_pluginunionlive" bus to the plugin
 * consumer. Each consume method matches the event's runtime type and calls the matching handler on
 * the stored target, but only while the invoke flag is set.
 */
package com.yy.mobile.ui.widget.comble;

import com.duowan.mobile.entlive.events.ComboEvent;
import com.duowan.mobile.entlive.events.ComboUpdateEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.KeyNotice;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.FreeGiftSendFailedEvent;

public class LinkGiftCombleController$$EventBinder extends EventProxy<LinkGiftCombleController> {
    @Override
    public void projectEventConsume(Object event) {
        // Events that arrive while invoke is false are dropped. An event is checked against every
        // type in turn, so a subclass of more than one listed type would reach more than one
        // handler.
        if (invoke.get()) {
            if (event instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel(((ChannelInfoEvent)event));
            }
            if(event instanceof FreeGiftSendFailedEvent) {
                target.onHideImmediately(((FreeGiftSendFailedEvent)event));
            }
            if (event instanceof KeyNotice) {
                target.onTaskFinishDelayTips(((KeyNotice)event));
            }
        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof ComboEvent) {
                target.onSendComboGift(((ComboEvent)event));
            }
            if (event instanceof ComboUpdateEvent) {
                target.onSendNewComboGift(((ComboUpdateEvent)event));
            }
        }
    }

    @Override
    public void bindEvent(LinkGiftCombleController target) {
        // Only the call that flips invoke from false to true stores the target and subscribes.
        // Later calls do nothing while the flag stays true.
        if(invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(FreeGiftSendFailedEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(KeyNotice.class, true, true).subscribe(mProjectConsumer));
            // The plugin bus is subscribed only if it exists and is an EventBus; otherwise
            // ComboEvent and ComboUpdateEvent never reach the controller.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(ComboEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(ComboUpdateEvent.class, true, true).subscribe(mPluginConsumer));
            }
        }
    }
}
