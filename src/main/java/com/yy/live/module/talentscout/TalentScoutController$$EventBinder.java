/*
 * Connects a TalentScoutController to two event buses. bindEvent stores the host and subscribes
 * it. ChannelInfoEvent from the default EventBus goes through projectEventConsume to
 * leaveCurrentChannel, and TalentScoutEvent from the plugin bus goes through pluginEventConsume to
 * onTalentScoutInfo. Both consume methods deliver only while the invoke flag is set.
 */
package com.yy.live.module.talentscout;

import com.duowan.mobile.entlive.events.TalentScoutEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;

public class TalentScoutController$$EventBinder extends EventProxy<TalentScoutController> {
    @Override
    public void projectEventConsume(Object listener) {
        if (invoke.get() && listener instanceof ChannelInfoEvent) {
            ((TalentScoutController) target).leaveCurrentChannel((ChannelInfoEvent) listener);
        }
    }

    @Override
    public void pluginEventConsume(Object listener) {
        if (invoke.get() && listener instanceof TalentScoutEvent) {
            ((TalentScoutController) target).onTalentScoutInfo((TalentScoutEvent) listener);
        }
    }

    @Override
    public void bindEvent(TalentScoutController host) {
        // compareAndSet lets only the first call bind, so a second bindEvent made while bound
        // subscribes nothing.
        if (invoke.compareAndSet(false, true)) {
            target = host;
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
            // The plugin-bus subscription is made only if a bus with that name exists and is an
            // EventBus. Otherwise only channel events arrive.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(TalentScoutEvent.class, true, true).subscribe(mPluginConsumer));
            }
        }
    }
}
