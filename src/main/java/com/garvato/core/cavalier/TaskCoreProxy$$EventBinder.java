/*
 * Connects a TaskCoreProxy to two event buses: channel-info events from the default bus go to
 * leaveCurrentChannel, and gift-combo events from the plugin bus named "plugin_pluginunionlive" go
 * to onGiftComboTypeState. The shared invoke flag lets binding happen once and makes both
 * consumers drop events until it has.
 */
package com.garvato.core.cavalier;

import com.duowan.mobile.entlive.events.GiftComboEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;

public class TaskCoreProxy$$EventBinder extends EventProxy<TaskCoreProxy> {
    public TaskCoreProxy$$EventBinder() {
    }

    @Override
    public void bindEvent(TaskCoreProxy target) {
        // compareAndSet lets only the first call bind; later calls return without registering a
        // second time.
        if (!invoke.compareAndSet(false, true)) {
            return;
        }
        this.target = target;
        mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
        // The plugin bus is subscribed only when it exists and is an EventBus; otherwise combo
        // events never reach the target.
        if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
            mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(GiftComboEvent.class, true, true).subscribe(mPluginConsumer));
        }
    }

    @Override
    public void pluginEventConsume(final Object eventArgs) {
        // Guards against events delivered before bindEvent set the target.
        if (!invoke.get()) {
            return;
        }
        if (eventArgs instanceof GiftComboEvent) {
            target.onGiftComboTypeState((GiftComboEvent) eventArgs);
        }
    }

    @Override
    public void projectEventConsume(final Object eventArgs) {
        if (!invoke.get()) {
            return;
        }
        if (eventArgs instanceof ChannelInfoEvent) {
            target.leaveCurrentChannel((ChannelInfoEvent) eventArgs);
        }
    }
}
