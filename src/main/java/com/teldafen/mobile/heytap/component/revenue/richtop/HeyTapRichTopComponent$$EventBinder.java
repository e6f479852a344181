/*
 * Routes events from the plugin_pluginunionlive bus to a HeyTapRichTopComponent. bindEvent stores
 * the component and subscribes mPluginConsumer once per event type, keeping each subscription in
 * mSniperDisposableList. pluginEventConsume then casts each delivered object and calls the
 * matching handler on the target. The invoke flag gates both steps: bindEvent acts only when it
 * flips the flag from false to true, and events are consumed only while the flag is true.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop;

import com.yy.android.sniper.api.event.EventProxy;

public class HeyTapRichTopComponent$$EventBinder extends EventProxy<com.teldafen.mobile.heytap.component.revenue.richtop.HeyTapRichTopComponent> {
    @Override
    public void pluginEventConsume(Object o) {
        // Events delivered while invoke is false are dropped, so nothing reaches the target once
        // the flag is cleared.
        if (invoke.get()) {
            // The three checks are independent ifs rather than else-ifs. An object of none of
            // these types is ignored.
            if (o instanceof com.duowan.mobile.entlive.events.RichTopFBatchEvent) {
                target.onQueryRichTopList((com.duowan.mobile.entlive.events.RichTopFBatchEvent) o);
            }
            if (o instanceof com.duowan.mobile.entlive.events.RichTopEListEvent) {
                target.onQueryRichTopGiftList((com.duowan.mobile.entlive.events.RichTopEListEvent) o);
            }
            if (o instanceof com.duowan.mobile.entlive.events.EntErrorProtoEvent) {
                target.onQueryRichTopListError((com.duowan.mobile.entlive.events.EntErrorProtoEvent) o);
            }
        }
    }

    @Override
    public void bindEvent(com.teldafen.mobile.heytap.component.revenue.richtop.HeyTapRichTopComponent t) {
        // compareAndSet turns a repeated bindEvent into a no-op while already bound. The target is
        // therefore not replaced and the subscriptions are not duplicated.
        if (invoke.compareAndSet(false, true)) {
            target = t;
            // Each event type is subscribed only if the named bus exists and is an EventBus.
            // Otherwise that event type never reaches the target.
            if (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null && com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus) {
                mSniperDisposableList.add(((com.yy.mobile.EventBus) com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.RichTopFBatchEvent.class, true).subscribe(mPluginConsumer));
            }
            if (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null && com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus) {
                mSniperDisposableList.add(((com.yy.mobile.EventBus) com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.RichTopEListEvent.class, true).subscribe(mPluginConsumer));
            }
            if (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null && com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus) {
                mSniperDisposableList.add(((com.yy.mobile.EventBus) com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.EntErrorProtoEvent.class, true).subscribe(mPluginConsumer));
            }
        }
    }
}
