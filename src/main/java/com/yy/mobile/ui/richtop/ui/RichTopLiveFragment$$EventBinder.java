/*
 * Routes bus events to a RichTopLiveFragment. bindEvent subscribes to three main-bus event types
 * and, when the "plugin_pluginunionlive" bus exists as an EventBus, to two plugin event types,
 * collecting every subscription in mSniperDisposableList. Main-bus events reach
 * projectEventConsume and plugin events reach pluginEventConsume; each checks the type with
 * instanceof and calls the matching fragment handler. Both consumers act only while the shared
 * invoke flag is true.
 */
package com.yy.mobile.ui.richtop.ui;

import com.duowan.mobile.entlive.events.EntErrorProtoEvent;
import com.duowan.mobile.entlive.events.RichTopFListEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.OptListResult;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;

public class RichTopLiveFragment$$EventBinder extends EventProxy<RichTopLiveFragment> {

    @Override
    public void projectEventConsume(Object data) {
        // Events delivered before binding, or while the flag is false, are dropped without calling
        // the target.
        if (invoke.get()) {
            if (data instanceof ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess((ChannelInfoLoadEvent) data);
            }
            if (data instanceof RequestProfileEvent) {
                target.onRequestProfile((RequestProfileEvent) data);
            }
            if (data instanceof OptListResult) {
                target.onQueryNobleInfoByUids((OptListResult) data);
            }
        }
    }

    @Override
    public void pluginEventConsume(Object data) {
        if (invoke.get()) {
            if (data instanceof RichTopFListEvent) {
                target.onQueryRichTopLive((RichTopFListEvent) data);
            }
            if (data instanceof EntErrorProtoEvent) {
                target.onQueryRichTopError((EntErrorProtoEvent) data);
            }
        }
    }

    @Override
    public void bindEvent(RichTopLiveFragment target) {
        // compareAndSet makes only the first call assign the target and subscribe, so calling
        // bindEvent again on a bound binder adds no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
        this.target = target;
        mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class , true, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(RequestProfileEvent.class , true, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(OptListResult.class , true, true).subscribe(mProjectConsumer));
        // If the plugin bus is missing or is not an EventBus, both plugin subscriptions are
        // skipped while the main-bus ones stay.
        if (EventApi.getPluginBus("plugin_pluginunionlive") != null
        && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
            mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(RichTopFListEvent.class , true, true).subscribe(mPluginConsumer));
        }
        if (EventApi.getPluginBus("plugin_pluginunionlive") != null
        && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
            mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(EntErrorProtoEvent.class , true, true).subscribe(mPluginConsumer));
        }
        }
    }
}
