/*
 * Routes bus events to a RedPacketController. bindEvent stores the controller as target,
 * subscribes five event types on the default EventBus to mProjectConsumer and nine types on the
 * plugin bus named plugin_pluginunionlive to mPluginConsumer, and keeps every subscription in
 * mSniperDisposableList. projectEventConsume and pluginEventConsume each handle one of those two
 * sets of types: they cast the event and call one controller handler per type. Both consume
 * methods drop every event unless invoke is set, and only the first bindEvent sets it.
 */
package com.yy.mobile.ui.redpacket;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

/**
 * Typed proxy. Its target field is inherited from EventProxy and holds the controller once
 * bindEvent has run.
 */
public class RedPacketController$$EventBinder extends EventProxy<RedPacketController> {
    @Override
    public void projectEventConsume(Object evt) {
        // Events delivered before binding, or while invoke is false, are ignored without error.
        if (this.invoke.get()) {
            // The checks are independent ifs, not else-if, so an object matching several of these
            // types would reach each matching handler in turn.
            if (evt instanceof com.yy.mobile.plugin.main.events.ChannelInfoEvent) {
                ((RedPacketController) target).leaveCurrentChannel((com.yy.mobile.plugin.main.events.ChannelInfoEvent) evt);
            }
            // A loaded channel resets the controller's red-packet state and leads to a refetch of
            // the packet list, either at once or after the removed components report closing.
            if (evt instanceof com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent) {
                ((RedPacketController) target).onJoinChannelSuccess((com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent) evt);
            }
            if (evt instanceof com.yy.mobile.plugin.main.events.UidChangeInfo) {
                ((RedPacketController) target).onLoginAccountChanged((com.yy.mobile.plugin.main.events.UidChangeInfo) evt);
            }
            if (evt instanceof com.yy.mobile.plugin.main.events.ChatEmotionComponentDismissEvent) {
                ((RedPacketController) target).onChatEmotionComponentDismiss((com.yy.mobile.plugin.main.events.ChatEmotionComponentDismissEvent) evt);
            }
            if (evt instanceof com.yy.mobile.plugin.main.events.ChatInputEmotionEvent) {
                ((RedPacketController) target).onShowChatInputBroadcast((com.yy.mobile.plugin.main.events.ChatInputEmotionEvent) evt);
            }
        }
    }

    /**
     * Handles the nine plugin-bus types that bindEvent subscribes with mPluginConsumer.
     */
    @Override
    public void pluginEventConsume(Object evt) {
        // Same invoke gate as projectEventConsume.
        if (this.invoke.get()) {
            if (evt instanceof com.duowan.mobile.entlive.events.RedPacketResultEvent) {
                ((RedPacketController) target).onGetRedPacketListRsp((com.duowan.mobile.entlive.events.RedPacketResultEvent) evt);
            }
            if (evt instanceof com.duowan.mobile.entlive.events.GetPacketEvent) {
                ((RedPacketController) target).onGetRedPacketBC((com.duowan.mobile.entlive.events.GetPacketEvent) evt);
            }
            if (evt instanceof com.duowan.mobile.entlive.events.GrabRedPacketDoneEvent) {
                ((RedPacketController) target).onGrabRedPacketRsp((com.duowan.mobile.entlive.events.GrabRedPacketDoneEvent) evt);
            }
            if (evt instanceof com.duowan.mobile.entlive.events.PreSetPacketEvent) {
                ((RedPacketController) target).onPreRedPacketRsp((com.duowan.mobile.entlive.events.PreSetPacketEvent) evt);
            }
            if (evt instanceof com.duowan.mobile.entlive.events.PreRedPacketErrorEvent) {
                ((RedPacketController) target).onPreRedPacketReqError((com.duowan.mobile.entlive.events.PreRedPacketErrorEvent) evt);
            }
            if (evt instanceof com.duowan.mobile.entlive.events.GrabRedPacketUpdateEvent) {
                ((RedPacketController) target).onGrabRedPacketBroadCast((com.duowan.mobile.entlive.events.GrabRedPacketUpdateEvent) evt);
            }
            if (evt instanceof com.duowan.mobile.entlive.events.DismissEvent) {
                ((RedPacketController) target).freeSetFragment((com.duowan.mobile.entlive.events.DismissEvent) evt);
            }
            // Closed events count down the number of components the controller is waiting on after
            // a channel join.
            if (evt instanceof com.duowan.mobile.entlive.events.RedPacketGetClosedEvent) {
                ((RedPacketController) target).receiveMsgRedPacketList((com.duowan.mobile.entlive.events.RedPacketGetClosedEvent) evt);
            }
            if (evt instanceof com.duowan.mobile.entlive.events.AdRedpacketEvent) {
                ((RedPacketController) target).onAdRedPacketBC((com.duowan.mobile.entlive.events.AdRedpacketEvent) evt);
            }
        }
    }

    /**
     * Must run before any handler can fire; the controller calls it from onEventBind.
     */
    @Override
    public void bindEvent(RedPacketController target) {
        // compareAndSet lets only a call made while invoke is false register anything. A repeated
        // call neither replaces target nor subscribes twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;

            // Each subscription's disposable is kept in mSniperDisposableList so the whole set can
            // be released together.
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.UidChangeInfo.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChatEmotionComponentDismissEvent.class, true, true).subscribe(mProjectConsumer));
            // This type uses the two-argument register, unlike the other four main-bus types; what
            // the flags select is decided by EventBus.register.
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChatInputEmotionEvent.class, true).subscribe(mProjectConsumer));
            // The plugin bus is looked up again for each type. When it is missing or is not an
            // EventBus, that type is not subscribed and its controller handler never runs through
            // this binder, while the main-bus subscriptions above still stand.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.RedPacketResultEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.GetPacketEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.GrabRedPacketDoneEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.PreSetPacketEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.PreRedPacketErrorEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.GrabRedPacketUpdateEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.DismissEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.RedPacketGetClosedEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.AdRedpacketEvent.class, true, true).subscribe(mPluginConsumer));
            }
        }
    }
}
