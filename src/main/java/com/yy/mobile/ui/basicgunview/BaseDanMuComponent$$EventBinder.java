/*
 * Routes bus events to a BaseDanMuComponent by casting each event and calling the matching handler
 * on the target. bindEvent subscribes to two channel event types on the default EventBus. It also
 * subscribes to four danmu event types on the bus named plugin_pluginunionlive. Events then arrive
 * at projectEventConsume or pluginEventConsume. The invoke flag from EventProxy gates both
 * methods, so nothing is forwarded until bindEvent has set it.
 */
package com.yy.mobile.ui.basicgunview;

import com.yy.android.sniper.api.event.EventProxy;

public class BaseDanMuComponent$$EventBinder extends EventProxy<BaseDanMuComponent> {
    @Override
    public void projectEventConsume(Object event) {
        // Drops the event unless invoke is true, and only bindEvent sets it true in this class.
        if (this.invoke.get()) {
            // The type checks are separate ifs, not else-if, so an object matching both types
            // would reach both handlers in this order.
            if (event instanceof com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent) {
                this.target.onJoinChannelSuccess(((com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent) event));
            }
            if (event instanceof com.yy.mobile.plugin.main.events.ChannelInfoEvent) {
                this.target.leaveCurrentChannel(((com.yy.mobile.plugin.main.events.ChannelInfoEvent) event));
            }
        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        // Same gate as the project path; each of the four danmu event types maps to exactly one
        // handler on the target.
        if (this.invoke.get()) {
            if (event instanceof com.duowan.mobile.entlive.events.ToggleEvent) {
                this.target.switchShowDanmuStatus(((com.duowan.mobile.entlive.events.ToggleEvent) event));
            }
            if (event instanceof com.duowan.mobile.entlive.events.EnabledEvent) {
                this.target.showSurfaceDanmuStatus(((com.duowan.mobile.entlive.events.EnabledEvent) event));
            }
            if (event instanceof com.duowan.mobile.entlive.events.BoundsEvent) {
                this.target.setDanMuLines(((com.duowan.mobile.entlive.events.BoundsEvent) event));
            }
            if (event instanceof com.duowan.mobile.entlive.events.DanMuAlphaEvent) {
                this.target.setDanMuAlpha(((com.duowan.mobile.entlive.events.DanMuAlphaEvent) event));
            }
        }
    }

    @Override
    public void bindEvent(BaseDanMuComponent target) {
        // compareAndSet makes binding happen once. A second call while invoke is already true
        // keeps the first target and adds no duplicate subscriptions.
        if (this.invoke.compareAndSet(false, true)) {
            // The target is stored before any subscription is made, so a handler call triggered
            // during registration already has a target.
            this.target = target;
            // Each subscription result is collected in mSniperDisposableList; the two true flags
            // are passed to register as given.
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
            // The plugin bus is looked up again for every check and cast. If it is absent or not
            // an EventBus, that event type is not subscribed and its handler is never called
            // through this binder.
            if ((com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null) && (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus)) {
                mSniperDisposableList.add(((com.yy.mobile.EventBus)com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.ToggleEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if ((com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null) && (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus)) {
                mSniperDisposableList.add(((com.yy.mobile.EventBus)com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.EnabledEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if ((com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null) && (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus)) {
                mSniperDisposableList.add(((com.yy.mobile.EventBus)com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.BoundsEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if ((com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null) && (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus)) {
                mSniperDisposableList.add(((com.yy.mobile.EventBus)com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.DanMuAlphaEvent.class, true, true).subscribe(mPluginConsumer));
            }
        }
    }
}
