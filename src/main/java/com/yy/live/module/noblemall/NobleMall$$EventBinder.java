/*
 * Routes bus events to a NobleMall instance. bindEvent attaches the target once and subscribes to
 * two event types on the default EventBus. When the "plugin_pluginunionlive" bus exists and is an
 * EventBus, it subscribes to two more there. Each subscription is kept in mSniperDisposableList.
 * Incoming events pass through the project or plugin consumer and are dispatched by runtime type
 * to the matching NobleMall handler, but only while the invoke flag is set.
 */
package com.yy.live.module.noblemall;

import com.duowan.mobile.entlive.events.Uint32ListEvent;
import com.duowan.mobile.entlive.events.NobleSeatListEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.AnchorFriendList;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;

public class NobleMall$$EventBinder extends EventProxy<NobleMall> {

    @Override
    public void projectEventConsume(Object event) {
        // Events are dropped while invoke is false, for example before bindEvent has run, so the
        // target is never called while it is unset.
        if (invoke.get()) {
            if (event instanceof AnchorFriendList) {
                target.onQueryBookAnchorBatchResult((AnchorFriendList) event);
            }
            if (event instanceof ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess((ChannelInfoLoadEvent) event);
            }
        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        // The same invoke guard applies to plugin-bus events, which are matched by type exactly as
        // on the project side.
        if (invoke.get()) {
            if (event instanceof NobleSeatListEvent) {
                target.onNobleSeatInfoRsp((NobleSeatListEvent) event);
            }
            if (event instanceof Uint32ListEvent) {
                target.onNobleSeatInfoRemoveRsp((Uint32ListEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(NobleMall object) {
        // compareAndSet turns a second bindEvent call into a no-op, so subscriptions are never
        // duplicated and the first target is kept.
        if (invoke.compareAndSet(false, true)) {
            this.target = object;
            mSniperDisposableList.add(EventBus.getDefault().register(AnchorFriendList.class, true, true).subscribe(mProjectConsumer));


            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
            // If the plugin bus is absent or is not an EventBus, the noble seat events are never
            // subscribed and the two plugin handlers never run.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(NobleSeatListEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(Uint32ListEvent.class, true, true).subscribe(mPluginConsumer));
            }
        }
    }
}
