/*
 * Routes plugin-bus events to a DisturbSetting. bindEvent stores the target and subscribes the
 * shared consumer to EnableEvent and ResultEvent on the plugin_pluginunionmain bus.
 * pluginEventConsume then hands each arriving event to the matching handler while the invoke flag
 * is set.
 */
package com.yy.mobile.ui.setting.model.msgnotice;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.EnableEvent;
import com.yy.mobile.plugin.main.events.ResultEvent;

public class DisturbSetting$$EventBinder extends EventProxy<DisturbSetting> {

    @Override
    public void pluginEventConsume(Object object) {
        // Events that arrive while invoke is false are dropped, so no handler runs on the target.
        if (invoke.get()) {
            if (object instanceof EnableEvent) {
                target.onQueryDontDisturbStatus((EnableEvent) object);
            }

            if (object instanceof ResultEvent) {
                target.onSetDontDisturbResult((ResultEvent) object);
            }

        }

    }

    @Override
    public void bindEvent(DisturbSetting disturbSetting) {
        // compareAndSet lets only the call that flips invoke from false to true subscribe, so
        // repeated binds add no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = disturbSetting;

            // The subscription is skipped when the bus is absent or is not an EventBus, and that
            // event type then goes unhandled.
            if (EventApi.getPluginBus("plugin_pluginunionmain") != null && EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain")).register(EnableEvent.class, true, true).subscribe(mPluginConsumer));
            }

            if (EventApi.getPluginBus("plugin_pluginunionmain") != null && EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain")).register(ResultEvent.class, true, true).subscribe(mPluginConsumer));
            }

        }

    }

}
