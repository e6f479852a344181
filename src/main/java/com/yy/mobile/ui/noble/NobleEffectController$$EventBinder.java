/*
 * Routes UiQueueEvent posts from the "plugin_pluginunionlive" plugin bus to
 * NobleEffectController.onExecute. bindEvent stores the controller and subscribes the inherited
 * plugin consumer. pluginEventConsume then checks the bound flag and the event type before it
 * dispatches.
 */
package com.yy.mobile.ui.noble;

import com.duowan.mobile.entlive.events.UiQueueEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class NobleEffectController$$EventBinder extends EventProxy<NobleEffectController> {

    public NobleEffectController$$EventBinder() {
    }

    @Override
    public void pluginEventConsume(Object target){
        // Drops events once invoke is false, for example after unbinding, so a stale target is not
        // called.
        if (invoke.get()) {

            if (target instanceof UiQueueEvent) {
                this.target.onExecute((UiQueueEvent) target);
            }

        }
    }

    @Override
    public void bindEvent(NobleEffectController obj) {

        // The compare-and-set lets only the first bind of an unbound proxy subscribe, so repeated
        // onEventBind calls never register twice.
        if (!invoke.compareAndSet(false, true)) {
            return;
        }
        this.target = obj;

        // When that plugin bus is missing or is not an EventBus, nothing is subscribed, yet the
        // proxy still counts as bound.
        if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
            mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(UiQueueEvent.class, true, true)
                    .subscribe(mPluginConsumer));
        }



    }
}
