/*
 * Connects MicAdminComponent to its bus events. bindEvent stores the target and subscribes once,
 * guarded by compareAndSet on invoke; each subscription goes into mSniperDisposableList. Three
 * project events arrive through mProjectConsumer and ChannelModesEvent arrives through
 * mPluginConsumer. Each consume method forwards to the matching handler only while invoke is true,
 * so events that arrive when it is false are dropped.
 */
package com.yy.mobile.ui.mic;

import com.duowan.mobile.entlive.events.ChannelModesEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.AdminRoleChangeEvent;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.ChannelLoginRequestEvent;

public class MicAdminComponent$$EventBinder extends EventProxy<MicAdminComponent> {

    @Override
    public void projectEventConsume(Object arg) {
        if(invoke.get()) {
            if (arg instanceof ChannelLoginRequestEvent) {
                target.onChannelCurrentLoginRolers((ChannelLoginRequestEvent)arg);
            };
            if (arg instanceof ChannelChangeEvent2) {
                target.updateCurrentChannelInfo((ChannelChangeEvent2)arg);
            };
            if (arg instanceof AdminRoleChangeEvent) {
                target.onChannelRolesChange((AdminRoleChangeEvent)arg);
            };
        }
    }

    @Override
    public void pluginEventConsume(Object arg) {
        if(invoke.get()) {
            if(arg instanceof ChannelModesEvent){
                target.notifyCurrentChannelMode((ChannelModesEvent)arg);
            }
        }
    }

    @Override
    public void bindEvent(MicAdminComponent t) {
        // Only the first call while invoke is false registers anything; repeated calls leave the
        // target and the subscriptions as they are.
        if(invoke.compareAndSet(false, true)) {
            target = t;
            // The two events whose handlers are marked @BusEvent(sync = true) are registered with
            // an extra true argument; ChannelChangeEvent2 is registered without it.
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelLoginRequestEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelChangeEvent2.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(AdminRoleChangeEvent.class, true, true).subscribe(mProjectConsumer));
            // If the plugin bus is absent or is not an EventBus, ChannelModesEvent is never
            // delivered, and visibility then depends only on the other handlers.
            if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(ChannelModesEvent.class, true).subscribe(mPluginConsumer));
            }
        }
    }
}
