/*
 * Subscribes an IMicAudienceImpl to ToggleEvent2 on the plugin bus named plugin_pluginunionlive
 * and hands each event to its onOnlineShowState while the binder's invoke flag is set.
 */
package com.yy.mobile.ui.audience.uicore;

import com.duowan.mobile.entlive.events.ToggleEvent2;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class IMicAudienceImpl$$EventBinder extends EventProxy<IMicAudienceImpl> {

    @Override
    public void pluginEventConsume(Object o) {
        if (invoke.get()) {
            if (o instanceof ToggleEvent2) {
                target.onOnlineShowState(((ToggleEvent2) o));
            }
        }
    }

    @Override
    public void bindEvent(IMicAudienceImpl t) {
        // The compare-and-set makes a second bind without an unbind a no-op, so the first target
        // is kept.
        if (invoke.compareAndSet(false, true)) {
            target = t;

            // If that bus is missing or not an EventBus, nothing is subscribed, yet the binder
            // still counts as bound.
            if (EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                        .register(ToggleEvent2.class, true, true)
                        .subscribe(mPluginConsumer));
            }
        }
    }
}
