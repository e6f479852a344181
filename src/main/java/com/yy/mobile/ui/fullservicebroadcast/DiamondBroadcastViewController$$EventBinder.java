/*
 * Delivers bus events to a DiamondBroadcastViewController. bindEvent stores the target and
 * subscribes two consumers: mProjectConsumer to four event types on the default EventBus, and
 * mPluginConsumer to seven types on the plugin bus named plugin_pluginunionlive. Every
 * subscription is kept in mSniperDisposableList. projectEventConsume and pluginEventConsume test
 * an incoming event against their own types and call the matching handler on the target. Both do
 * nothing until bindEvent has set invoke, so bindEvent has to run first.
 */
package com.yy.mobile.ui.fullservicebroadcast;

import com.duowan.mobile.entlive.events.AvatarInfoEvent;
import com.duowan.mobile.entlive.events.GiftSendEvent;
import com.duowan.mobile.entlive.events.KeyValueMapEvent;
import com.duowan.mobile.entlive.events.MessageQueueEvent;
import com.duowan.mobile.entlive.events.ShareInfoEvent;
import com.duowan.mobile.entlive.events.UidMapEvent;
import com.duowan.mobile.entlive.events.UserSessionEvent;
import com.duowan.mobile.entlive.events.SwipeVerticalEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.UserAnchorPair;
import com.yy.mobile.plugin.main.events.ViewEvent;

/**
 * The target field and the invoke flag used below come from EventProxy; target stays unset until
 * bindEvent stores it.
 */
public class DiamondBroadcastViewController$$EventBinder extends EventProxy<DiamondBroadcastViewController> {
    @Override
    public void projectEventConsume(Object evt) {
        // Only bindEvent's compareAndSet turns invoke on, so an event that arrives before binding
        // is dropped here and never reaches the target.
        if (invoke.get()) {
            // These are separate ifs, not else-if. An event object that is an instance of several
            // listed types is passed to every matching handler, in the order written.
            if (evt instanceof ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess((ChannelInfoLoadEvent) evt);
            }
            if (evt instanceof UserAnchorPair) {
                target.onQueryMobPushRsp((UserAnchorPair) evt);
            }
            if (evt instanceof SwipeVerticalEvent) {
                target.onSwipeVertical((SwipeVerticalEvent) evt);
            }
            if (evt instanceof ViewEvent) {
                target.onGiftButtonClick((ViewEvent) evt);
            }
        }
    }

    @Override
    public void pluginEventConsume(Object evt) {
        // Same gate as projectEventConsume. The handler names do not follow the event type names,
        // so this mapping is the only place that ties, for example, ShareInfoEvent to
        // onPRedPacketDiamondBC.
        if (invoke.get()) {
            if (evt instanceof MessageQueueEvent) {
                target.onBroadCastNotify((MessageQueueEvent) evt);
            }
            if (evt instanceof UserSessionEvent) {
                target.onHourRankBC((UserSessionEvent) evt);
            }
            if (evt instanceof GiftSendEvent) {
                target.onComboAllChannelNotify((GiftSendEvent) evt);
            }
            if (evt instanceof UidMapEvent) {
                target.onPRedPacketGoldBC((UidMapEvent) evt);
            }
            if (evt instanceof ShareInfoEvent) {
                target.onPRedPacketDiamondBC((ShareInfoEvent) evt);
            }
            if (evt instanceof KeyValueMapEvent) {
                target.onPRedPacketDiamondRemindBC((KeyValueMapEvent) evt);
            }
            if (evt instanceof AvatarInfoEvent) {
                target.onWeekStarBrocastNotify((AvatarInfoEvent) evt);
            }
        }
    }

    @Override
    public void bindEvent(DiamondBroadcastViewController target) {
        // compareAndSet(false, true) makes binding one-shot. While invoke is true, a second
        // bindEvent neither replaces the target nor adds duplicate subscriptions, so each event
        // type is delivered once.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // Each subscription goes into mSniperDisposableList so the whole group can be disposed
            // later; the four default-bus types share mProjectConsumer.
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(UserAnchorPair.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(SwipeVerticalEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ViewEvent.class, true, true).subscribe(mProjectConsumer));

            // The plugin bus is looked up again for every type and used only when it exists and is
            // an EventBus. If it is missing on the first bindEvent, none of the seven plugin types
            // is subscribed, and because invoke is already true, a later bindEvent does not try
            // again.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(MessageQueueEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(UserSessionEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                // GiftSendEvent is registered with one boolean flag where every other type passes
                // two. Its controller handler, onComboAllChannelNotify, is also the only plugin
                // handler whose @BusEvent omits sync = true.
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(GiftSendEvent.class, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(UidMapEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(ShareInfoEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(KeyValueMapEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(AvatarInfoEvent.class, true, true).subscribe(mPluginConsumer));
            }
        }
    }
}
