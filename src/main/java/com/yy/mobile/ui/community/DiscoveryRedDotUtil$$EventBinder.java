/*
 * Forwards each CodeDataEvent from the plugin_pluginunionmain bus to
 * DiscoveryRedDotUtil.showRedDotInfo.
 */
package com.yy.mobile.ui.community;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.CodeDataEvent;

public class DiscoveryRedDotUtil$$EventBinder extends EventProxy<DiscoveryRedDotUtil> {
    @Override
    public void bindEvent(DiscoveryRedDotUtil target) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // The subscription is made only if that plugin bus exists and is an EventBus at bind
            // time; otherwise invoke is still set to true but no events arrive.
            if (EventApi.getPluginBus("plugin_pluginunionmain") != null && EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus)
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain")).register(CodeDataEvent.class, true).subscribe(mPluginConsumer));
        }

    }

    @Override
    public void pluginEventConsume(Object obj) {
        // Events are dropped while the invoke flag is false.
        if (invoke.get()) {
            if (obj instanceof CodeDataEvent) {
                target.showRedDotInfo((CodeDataEvent) obj);
            }
        }
    }
}
