/*
 * Routes bus events to a HeatBallEffectController: ExtendInfoEventK from the default bus goes to
 * onQueryTurnTableGrabChest, and UiQueueEvent from the "plugin_pluginunionlive" plugin bus goes to
 * onExecute. Both consume methods drop messages until bindEvent has set invoke.
 */
package com.yy.mobile.ui.gift.hotball;

import com.duowan.mobile.entlive.events.UiQueueEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ExtendInfoEventK;

public class HeatBallEffectController$$EventBinder extends EventProxy<HeatBallEffectController> {
    @Override
    public void projectEventConsume(Object msg) {
        if (!invoke.get()) {
            return;
        }
        if (msg instanceof ExtendInfoEventK) {
            target.onQueryTurnTableGrabChest((ExtendInfoEventK) msg);
        }
    }

    @Override
    public void pluginEventConsume(Object msg) {
        if (!invoke.get()) {
            return;
        }
        if (msg instanceof UiQueueEvent) {
            target.onExecute((UiQueueEvent) msg);
        }
    }

    @Override 
    public void bindEvent(HeatBallEffectController targetArg) {
        // Only the first bind subscribes, so a repeated bind adds no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = targetArg;
            mSniperDisposableList.add(EventBus.getDefault().register(ExtendInfoEventK.class, true, true).subscribe(mProjectConsumer));
            // If the plugin bus is missing or is not an EventBus, only grab results are delivered.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add((((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(UiQueueEvent.class, true, true).subscribe(mPluginConsumer)));
            }
        }
    }
}
