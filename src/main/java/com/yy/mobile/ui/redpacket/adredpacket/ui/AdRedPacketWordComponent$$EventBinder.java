/*
 * Routes ComponentClickEvent posts from the "plugin_pluginunionlive" bus to the target component's
 * componentOnClick. bindEvent must run first, because it sets the target and the invoke flag that
 * pluginEventConsume checks.
 */
package com.yy.mobile.ui.redpacket.adredpacket.ui;

import com.duowan.mobile.entlive.events.ComponentClickEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class AdRedPacketWordComponent$$EventBinder extends EventProxy<AdRedPacketWordComponent> {
    @Override
    public void pluginEventConsume(Object event) {
        // Every event is dropped while the invoke flag is false, so nothing reaches the target
        // before binding.
        if (!invoke.get()) return;
        if (event instanceof ComponentClickEvent) {
            target.componentOnClick((ComponentClickEvent) event);
        }
    }

    @Override
    public void bindEvent(AdRedPacketWordComponent source) {
        // Only the call that flips the flag subscribes, so repeated bindEvent calls never add a
        // second subscription.
        if (invoke.compareAndSet(false, true)) {
            target = source;
            // If the named bus is missing or not an EventBus, nothing is subscribed, but the flag
            // stays set.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                    .
                        register(ComponentClickEvent.class, true, true)
                    .subscribe(mPluginConsumer));
            }
        }
    }
}
