/*
 * Routes bus events to MicSpeakView's handlers. bindEvent stores the target and subscribes four
 * event types on the main EventBus to the project consumer. It also subscribes ChannelModesEvent
 * on the named plugin bus to the plugin consumer, if that bus exists and is an EventBus. Both
 * consume methods do nothing until a bind has set invoke, then dispatch by instanceof. Each
 * instanceof check is separate, so an object matching several types reaches several handlers.
 * Every subscription is kept in mSniperDisposableList.
 */
package com.yy.mobile.ui.widget;

import com.duowan.mobile.entlive.events.ChannelModesEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.AdminRoleChangeEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.DisableVoiceEvent;

public class MicSpeakView$$EventBinder extends EventProxy<MicSpeakView> {
    @Override
    public void projectEventConsume(Object evt) {
        // Events arriving before bindEvent, or while invoke is false, are dropped.
        if (!invoke.get()) return;
        if (evt instanceof DisableVoiceEvent) {
            target.disableVoice(((DisableVoiceEvent) evt));
        }
        if (evt instanceof ChannelChangeEvent2) {
            target.updateCurrentChannelInfo(((ChannelChangeEvent2) evt));
        }
        if (evt instanceof ChannelInfoLoadEvent) {
            target.onJoinChannelSuccess(((ChannelInfoLoadEvent) evt));
        }
        if (evt instanceof AdminRoleChangeEvent) {
            target.onChannelRolesChange(((AdminRoleChangeEvent) evt));
        }
    }

    @Override
    public void pluginEventConsume(Object evt) {
        if (!invoke.get()) return;
        if (evt instanceof ChannelModesEvent) {
            target.notifyCurrentChannelMode(((ChannelModesEvent) evt));
        }
    }

    @Override
    public void bindEvent(MicSpeakView target) {
        // compareAndSet lets only the first bind through while invoke is true; a second call
        // returns before registering again, so no handler is subscribed twice.
        if (!invoke.compareAndSet(false, true)) return;
        this.target = target;
        mSniperDisposableList.add(EventBus.getDefault().register(DisableVoiceEvent.class, true, true)
                .subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(ChannelChangeEvent2.class, true)
                .subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true)
                .subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(AdminRoleChangeEvent.class, true, true)
                .subscribe(mProjectConsumer));

        // When the plugin bus is missing or not an EventBus, notifyCurrentChannelMode is never
        // called, and visibility comes only from the other handlers and isViewShow.
        if (EventApi.getPluginBus("plugin_pluginunionlive") != null &&
                EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
            mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(ChannelModesEvent.class, true)
                    .subscribe(mPluginConsumer));
        }


    }
}
