/*
 * Routes events from a named plugin event bus to a RedPacketInputPopupComponent. bindEvent
 * subscribes once for two event types and keeps the target. pluginEventConsume then hands each
 * arriving event to the target method that matches its type.
 */
package com.yy.mobile.ui.redpacket.ui;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class RedPacketInputPopupComponent$$EventBinder extends EventProxy<RedPacketInputPopupComponent> {
    @Override
    public void pluginEventConsume(Object eventArgs) {
        // Events are dispatched only while the invoke flag is set. An event that matches neither
        // type is ignored.
        if(invoke.get()) {
            if(eventArgs instanceof com.duowan.mobile.entlive.events.DismissRedPacketEvent){
                target.onHideSoftKeyboard((com.duowan.mobile.entlive.events.DismissRedPacketEvent)eventArgs);
            }
            if(eventArgs instanceof com.duowan.mobile.entlive.events.StringEvent2){
                target.setRedPacketWords((com.duowan.mobile.entlive.events.StringEvent2)eventArgs);
            }
        }
    }

    @Override
    public void bindEvent(RedPacketInputPopupComponent owner) {
        // compareAndSet makes any later bindEvent call a no-op while the flag stays set, so
        // subscriptions are not duplicated.
        if(invoke.compareAndSet(false,true)) {
            this.target = owner;
            // The subscription is made only when the bus lookup returns an EventBus; otherwise the
            // target never receives this event type. Each disposable is kept in
            // mSniperDisposableList.
            if(EventApi.getPluginBus("plugin_pluginunionlive")!=null&& EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.DismissRedPacketEvent.class,true).subscribe(mPluginConsumer));
            }
            if(EventApi.getPluginBus("plugin_pluginunionlive")!=null&& EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.StringEvent2.class,true).subscribe(mPluginConsumer));
            }
        }
    }
}
