/*
 * Links an OnlineAudienceComponent to the app's event buses and forwards each event to the
 * matching handler method on it. bindEvent subscribes five event types on the default EventBus to
 * mProjectConsumer. It also subscribes ToggleStateEvent and ViewEvent to mPluginConsumer on the
 * bus registered as "plugin_pluginunionlive". projectEventConsume and pluginEventConsume then
 * route each incoming object by type to the target. Both depend on the invoke flag that bindEvent
 * sets, and each subscription is added to mSniperDisposableList.
 */
package com.yy.mobile.ui.audience;

import com.duowan.mobile.entlive.events.ToggleStateEvent;
import com.duowan.mobile.entlive.events.ViewEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.ChannelHolderEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoNotice;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.MsgHolder;

public class OnlineAudienceComponent$$EventBinder extends EventProxy<com.yy.mobile.ui.audience.OnlineAudienceComponent> {
    @Override
    public void bindEvent(com.yy.mobile.ui.audience.OnlineAudienceComponent target) {
        // compareAndSet makes only the first call bind. A later bindEvent, even with a different
        // target, does nothing and the first target keeps receiving events.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoNotice.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelHolderEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelChangeEvent2.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChatInputSwitchEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(MsgHolder.class, true).subscribe(mProjectConsumer));
            // The plugin bus is looked up by name on every check. If it is absent or is not an
            // EventBus, the subscription is skipped, and the target never receives exit or
            // list-view events from that bus.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(ToggleStateEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(ViewEvent.class, true, true).subscribe(mPluginConsumer));
            }
        }
    }

    @Override
    public void projectEventConsume(Object o) {
        // Events that arrive while invoke is false are dropped rather than queued.
        if (invoke.get()) {
            // These are separate ifs, not else-if, so an object that matched several of the types
            // would reach several handlers.
            if (o instanceof ChannelInfoNotice) {
                target.channelMicStateisOpen((ChannelInfoNotice) o);
            }
            if (o instanceof ChannelHolderEvent) {
                target.channelMicStateisColse((ChannelHolderEvent) o);
            }
            if (o instanceof ChannelChangeEvent2) {
                target.updateCurrentChannelInfo((ChannelChangeEvent2) o);
            }
            if (o instanceof ChatInputSwitchEvent) {
                target.onChatInputSwitch((ChatInputSwitchEvent) o);
            }
            if (o instanceof MsgHolder) {
                target.notifyAnchorImMediateOPlayer((MsgHolder) o);
            }
        }
    }

    @Override
    public void pluginEventConsume(Object o) {
        if (invoke.get()) {
            // ToggleStateEvent starts the leave flow and ViewEvent supplies the audience list
            // view; both come only from the plugin bus.
            if (o instanceof ToggleStateEvent) {
                target.onPreLeaveChannel((ToggleStateEvent) o);
            }
            if (o instanceof ViewEvent) {
                target.addAudienceListView((ViewEvent) o);
            }
        }
    }
}
