/*
 * Routes four live-room event types from the bus named "plugin_pluginunionlive" to a
 * PackageFragment. bindEvent stores the fragment as target and subscribes the shared consumer once
 * for each type. pluginEventConsume then hands each delivered event to the matching fragment
 * handler. The invoke flag gates both sides, so binding happens once and events are dropped while
 * the flag is false.
 */
package com.yy.mobile.ui.gift.packages;

import com.duowan.mobile.entlive.events.FreeGiftCountChangeEvent;
import com.duowan.mobile.entlive.events.FreeGiftGetEvent;
import com.duowan.mobile.entlive.events.IntValueEvent;
import com.duowan.mobile.entlive.events.PositionEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class PackageFragment$$EventBinder extends EventProxy<PackageFragment> {
    @Override
    public void pluginEventConsume(Object event) {
        // Events that arrive while the flag is false are ignored, not queued.
        if(invoke.get()){
            // These are separate ifs, not else-if, so an object matching more than one type
            // reaches every matching handler.
            if(event instanceof PositionEvent) {
      target.onPageSelected((PositionEvent) event);
            }
            if(event instanceof FreeGiftGetEvent) {
      target.onFreeGiftGet((FreeGiftGetEvent) event);
            }
            if(event instanceof IntValueEvent) {
      target.onFreeGiftStatusUpdate((IntValueEvent) event);
            }
            if(event instanceof FreeGiftCountChangeEvent) {
      target.onFreeGiftCountChange((FreeGiftCountChangeEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(PackageFragment t) {
        // compareAndSet turns a repeated call, such as a second onViewCreated, into a no-op
        // instead of adding duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            target = t;
            // If the bus is missing or is not an EventBus, this type is silently left
            // unsubscribed. Each subscription made is kept in mSniperDisposableList.
            if(EventApi.getPluginBus("plugin_pluginunionlive")!=null&&EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(PositionEvent.class, true)
                    .subscribe(mPluginConsumer));
            }
            if(EventApi.getPluginBus("plugin_pluginunionlive")!=null&&EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(FreeGiftGetEvent.class, true)
                    .subscribe(mPluginConsumer));
            }
            if(EventApi.getPluginBus("plugin_pluginunionlive")!=null&&EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(IntValueEvent.class, true)
                    .subscribe(mPluginConsumer));
            }
            if(EventApi.getPluginBus("plugin_pluginunionlive")!=null&&EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(FreeGiftCountChangeEvent.class, true)
                    .subscribe(mPluginConsumer));
            }
        }
    }
}
