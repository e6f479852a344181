/*
 * Routes bus events to a CommonScreenImpl. bindEvent subscribes the shared consumers to four
 * main-bus event types, and to ChannelMessageEvent on the plugin bus when that bus exists. The two
 * consume methods then send each incoming event to the target's handler for its type. The invoke
 * flag gates delivery, so no event reaches the target before a bind.
 */
package com.garvato.core.commonscreen;

import com.duowan.mobile.entlive.events.ChannelMessageEvent;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoUpdateEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;

public class CommonScreenImpl$$EventBinder extends EventProxy<CommonScreenImpl> {
    @Override
    public void projectEventConsume(Object event) {
        // Events that arrive while unbound are dropped. The type checks below are independent ifs,
        // so an event matching several types would reach each matching handler.
        if (!invoke.get()) {
            return;
        }

        if (event instanceof com.yy.mobile.plugin.main.events.SessionOnTextEvent) {
            target.updateCurrentChannelMessage(((com.yy.mobile.plugin.main.events.SessionOnTextEvent) event));
        }

        if (event instanceof ChannelInfoUpdateEvent) {
            target.onChannelTuoRenChanged(((ChannelInfoUpdateEvent) event));
        }
        if (event instanceof ChannelInfoLoadEvent) {
            target.onJoinChannelSuccess(((ChannelInfoLoadEvent) event));
        }
        if (event instanceof ChannelInfoEvent) {
            target.leaveCurrentChannel(((ChannelInfoEvent) event));
        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        if (!invoke.get()) {
            return;
        }

        if (event instanceof ChannelMessageEvent) {
            target.onMineMessage(((ChannelMessageEvent) event));
        }
    }

    @Override
    public void bindEvent(final CommonScreenImpl target) {
        // compareAndSet lets binding happen only once. A second bindEvent while bound returns
        // without registering again or changing the target.
        if (!invoke.compareAndSet(false, true)) {
            return;
        }
        this.target = target;
        // Events from the main bus go through mProjectConsumer into projectEventConsume, and
        // plugin-bus events go through mPluginConsumer into pluginEventConsume.
        mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.SessionOnTextEvent.class, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ChannelInfoUpdateEvent.class, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
        // The plugin bus is looked up by name and used only if it exists and is an EventBus.
        // Without it, this binder never calls onMineMessage.
        if (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null && com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus) {
            mSniperDisposableList.add(((com.yy.mobile.EventBus) com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(ChannelMessageEvent.class, true, true).subscribe(mPluginConsumer));
        }
    }
}
