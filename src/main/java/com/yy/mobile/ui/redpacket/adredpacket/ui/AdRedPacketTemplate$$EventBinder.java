/*
 * Routes events from the "plugin_pluginunionlive" bus to an AdRedPacketTemplate. bindEvent stores
 * the target and subscribes the shared consumer for three event types. pluginEventConsume then
 * hands each incoming object to the handler that matches its type. The invoke flag is shared by
 * both methods: it is set by bindEvent and checked on every delivery, so nothing reaches the
 * target before binding.
 */
package com.yy.mobile.ui.redpacket.adredpacket.ui;

import com.duowan.mobile.entlive.events.AdSkinEvent;
import com.duowan.mobile.entlive.events.GrabRedPacketErrorEvent;
import com.duowan.mobile.entlive.events.GrabRedPacketEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class AdRedPacketTemplate$$EventBinder extends EventProxy<AdRedPacketTemplate> {
    @Override
    public void pluginEventConsume(Object o) {
        // Objects that arrive while the flag is unset are dropped without reaching the target.
        if (invoke.get()) {
            if (o instanceof AdSkinEvent) {
                target.onUpdateAdSkin((AdSkinEvent) o);
            }
            if (o instanceof GrabRedPacketEvent) {
                target.onGrabAdRedPacketRsp((GrabRedPacketEvent) o);
            }
            if (o instanceof GrabRedPacketErrorEvent) {
                target.onGrabRedPacketReqError((GrabRedPacketErrorEvent) o);
            }
        }
    }

    @Override
    public void bindEvent(AdRedPacketTemplate target) {
        // compareAndSet lets only the first call bind. A repeated call before unbinding does
        // nothing and keeps the first target.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // When the named bus is missing or is not an EventBus, this event type is silently not
            // subscribed. Each subscription that is made goes into mSniperDisposableList.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(AdSkinEvent.class, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(GrabRedPacketEvent.class, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(GrabRedPacketErrorEvent.class, true).subscribe(mPluginConsumer));
            }
        }
    }
}
