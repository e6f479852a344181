/*
 * Routes events from the plugin bus named plugin_pluginunionlive to a GiftServiceApiImpl.
 * bindEvent stores the target and subscribes mPluginConsumer to GiftConfigGetEvent and
 * GiftConfigUpdateEvent. pluginEventConsume then calls the matching handler on that target. The
 * inherited invoke flag gates both steps.
 */
package com.yy.mobile.yyapi;

import com.duowan.mobile.entlive.events.GiftConfigGetEvent;
import com.duowan.mobile.entlive.events.GiftConfigUpdateEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

/**
 * {@link GiftServiceApiImpl}的事件绑定器.
 *
 */
public class GiftServiceApiImpl$$EventBinder extends EventProxy<GiftServiceApiImpl> {

    @Override
    public void pluginEventConsume(Object event) {
        // Events that arrive while invoke is false are dropped. The two type checks are
        // independent, so each event is matched against both.
        if (invoke.get()) {
            if (event instanceof GiftConfigGetEvent) {
                target.onGiftConfigGet(((GiftConfigGetEvent)event));
            }
            if (event instanceof GiftConfigUpdateEvent) {
                target.onGiftConfigUpdate(((GiftConfigUpdateEvent)event));
            }
        }
    }

    @Override
    public void bindEvent(GiftServiceApiImpl t) {
        // compareAndSet makes binding happen once; another call while invoke is true keeps the
        // first target and adds no subscriptions.
        if(invoke.compareAndSet(false, true)){
            target = t;
            // If the bus is absent or is not an EventBus, no subscription is added, yet invoke
            // stays true and the target stays set.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                        .register(GiftConfigGetEvent.class,true)
                        .subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                        .register(GiftConfigUpdateEvent.class,true)
                        .subscribe(mPluginConsumer));
            }
        }
    }
}
