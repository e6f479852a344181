/*
 * Connects CommonTipController to the bus named plugin_pluginunionlive. bindEvent subscribes the
 * shared plugin consumer to CommonTipEvent and to JsCloseWebEvent. pluginEventConsume then routes
 * each received event to the matching controller method. The invoke flag inherited from EventProxy
 * gates both binding and delivery.
 */
package com.yy.mobile.ui.commontip;

import com.duowan.mobile.entlive.events.CommonTipEvent;
import com.duowan.mobile.entlive.events.JsCloseWebEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class CommonTipController$$EventBinder extends EventProxy<CommonTipController> {
    @Override
    public void bindEvent(CommonTipController target) {
        // compareAndSet lets only the first bindEvent call store the target and subscribe; later
        // calls do nothing while the flag stays true.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // The bus is looked up again for each event type. A missing bus, or one that is not an
            // EventBus, means that type is not subscribed, and no error is raised.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(CommonTipEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(JsCloseWebEvent.class, true, true).subscribe(mPluginConsumer));
            }
        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        // Events are dropped unless invoke is set, so delivery only reaches a target that
        // bindEvent has stored.
        if (invoke.get()) {
            if (event instanceof CommonTipEvent)
                target.onCommonTipBroadcast(((CommonTipEvent) event));
            if (event instanceof JsCloseWebEvent)
                target.onJsCallCloseWeb(((JsCloseWebEvent) event));
        }
    }
}
