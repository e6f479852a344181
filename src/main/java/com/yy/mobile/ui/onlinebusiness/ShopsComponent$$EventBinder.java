/*
 * Routes goods-list, recommend-result and timer-end events from the plugin_pluginunionlive bus to
 * the matching ShopsComponent handlers. ShopsComponent.onEventBind calls bindEvent, which
 * subscribes mPluginConsumer to each event type and keeps the subscriptions in
 * mSniperDisposableList. pluginEventConsume then dispatches while the invoke flag is set.
 */
package com.yy.mobile.ui.onlinebusiness;

import com.duowan.mobile.entlive.events.CodeStringEvent;
import com.duowan.mobile.entlive.events.GoodsRefreshEvent;
import com.duowan.mobile.entlive.events.TimerEndEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class ShopsComponent$$EventBinder extends EventProxy<ShopsComponent> {
    @Override
    public void pluginEventConsume(Object event) {
        // Events arriving while the binder is not bound are dropped. The checks are independent,
        // so an object matching several types reaches each matching handler.
        if (this.invoke.get()) {
            if (event instanceof GoodsRefreshEvent) {
                target.onReceiveShelvesList((GoodsRefreshEvent) event);
            }
            if (event instanceof CodeStringEvent) {
                target.onReceiveAnchorSubscribeResult((CodeStringEvent) event);
            }
            if (event instanceof TimerEndEvent) {
                target.onTimerEnd((TimerEndEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(ShopsComponent target) {
        // compareAndSet lets only the first call bind, so repeated calls while bound add no
        // duplicate subscriptions.
        if (this.invoke.compareAndSet(false, true)) {
            this.target = target;
            // Each subscription is made only when the plugin bus exists and is an EventBus. Otherwise
            // that event type is never delivered.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                EventBus pluginBus = (EventBus) EventApi.getPluginBus("plugin_pluginunionlive");
                mSniperDisposableList.add(pluginBus.register(GoodsRefreshEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                EventBus pluginBus = (EventBus) EventApi.getPluginBus("plugin_pluginunionlive");
                mSniperDisposableList.add(pluginBus.register(CodeStringEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                EventBus pluginBus = (EventBus) EventApi.getPluginBus("plugin_pluginunionlive");
                // TimerEndEvent is registered with one flag fewer; its handler, unlike the other
                // two, is not marked sync = true.
                mSniperDisposableList.add(pluginBus.register(TimerEndEvent.class, true).subscribe(mPluginConsumer));
            }

        }
    }
}
