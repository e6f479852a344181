/*
 * Connects AdRedPacketSendComponent to the plugin event bus. bindEvent subscribes once to
 * send-result and request-error events. The shared consumer then passes each arriving event to
 * pluginEventConsume, which calls the matching handler on the bound target. The subscriptions are
 * kept in mSniperDisposableList.
 */
package com.yy.mobile.ui.redpacket.adredpacket.ui;

import com.duowan.mobile.entlive.events.RedPacketReqErrorEvent;
import com.duowan.mobile.entlive.events.RedPacketSendResultEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class AdRedPacketSendComponent$$EventBinder extends EventProxy<AdRedPacketSendComponent> {

    /**
     * Dispatches events received from the plugin bus to the target's handlers.
     */
    @Override
    public void pluginEventConsume(Object event) {
        if (event == null) {
            return;
        }
        // Events are dropped while the invoke flag is false, which is the case before bindEvent
        // has set it.
        if (invoke.get() == false) {
            return;
        }
        // These are two independent checks rather than else-if. An object matching both types
        // would reach both handlers.
        if (event instanceof RedPacketSendResultEvent) {
            target.onSendAdRedPacketRsp(((RedPacketSendResultEvent)event));
        }
        if (event instanceof RedPacketReqErrorEvent) {
            target.onRedPacketReqError(((RedPacketReqErrorEvent)event));
        }
    }

    @Override
    public void bindEvent(AdRedPacketSendComponent t) {
        // compareAndSet makes repeated bindEvent calls no-ops while the binder is bound, so the
        // target and subscriptions are set only once.
        if (invoke.compareAndSet(false, true)) {
            target = t;
            // Subscribes only when the named bus exists and is an EventBus. Otherwise the target
            // is stored but receives no events.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(RedPacketSendResultEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(RedPacketReqErrorEvent.class, true, true).subscribe(mPluginConsumer));
            }
        }
    }
}
