/*
 * Sends heartbeat events from the plugin bus named plugin_pluginunionlive to a SwivelChairLogic.
 * bindEvent must run first: it stores the target and subscribes mPluginConsumer to HeartBeatEvent.
 * pluginEventConsume passes each HeartBeatEvent to the target only while the invoke flag is set.
 */
package com.yy.mobile.ui.swivelChair;

import com.duowan.mobile.entlive.events.HeartBeatEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class SwivelChairLogic$$EventBinder extends EventProxy<SwivelChairLogic> {
    @Override
    public void pluginEventConsume(Object data) {
        // The unbraced nested if means any event is dropped while invoke is false.
        if (invoke.get())
        if (data instanceof HeartBeatEvent) {
            target.onSwivelChairHeartBeat((HeartBeatEvent) data);
        }
    }

    @Override
    public void bindEvent(SwivelChairLogic target) {
        // compareAndSet lets only the first bindEvent call store a target and subscribe, so
        // repeated binds never add a second subscription.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;

            // If that bus is missing or is not an EventBus, nothing is subscribed and
            // onSwivelChairHeartBeat is never reached this way.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && (EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(HeartBeatEvent.class, true, true).subscribe(mPluginConsumer));
            }
        }
    }
}
