/*
 * Routes bus events to an ActMedalController. bindEvent stores the host as target and subscribes
 * the project and plugin consumers, and the two consume methods dispatch each event by type to the
 * matching controller handler while the invoke flag is set.
 */
package com.yy.mobile.ui.actmedal;

import com.duowan.mobile.entlive.events.MapListHolder;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;

public class ActMedalController$$EventBinder extends EventProxy<ActMedalController>{

    @Override
    public void projectEventConsume(Object event) {
        // Events are ignored unless binding has set invoke; each type is checked on its own rather
        // than in an else chain.
        if (invoke.get()) {
            if (event instanceof ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess((ChannelInfoLoadEvent) event);
            }
            if (event instanceof TopUidChangeEvent) {
                target.updateCurrentChannelMicQueue((TopUidChangeEvent) event);
            }
        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        if(invoke.get()) {
            if (event instanceof MapListHolder) {
                target.onActMedalInfoRsp((MapListHolder) event);
            }
        }
    }

    @Override
    public void bindEvent(ActMedalController host) {
        // compareAndSet turns a second bind into a no-op while already bound, so subscriptions are
        // not added twice.
        if (invoke.compareAndSet(false, true)){
            target = host;
            mSniperDisposableList.add(
                    EventBus.getDefault().
                            register(ChannelInfoLoadEvent.class, true, true).
                            subscribe(mProjectConsumer)
            );

            mSniperDisposableList.add(
                    EventBus.getDefault().
                            register(TopUidChangeEvent.class, true, true).
                            subscribe(mProjectConsumer)
            );
            // The medal response is subscribed only when the plugin bus exists and is an EventBus;
            // otherwise the controller never receives MapListHolder events.
            if (EventApi.getPluginBus("plugin_pluginunionlive")!= null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(
                        ((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                                .register(MapListHolder.class, true, true)
                                .subscribe(mPluginConsumer)
                );
            }
        }
    }

}
