/*
 * Routes bus events to the handler methods of one OfficialProgramInfoComponent. bindEvent stores
 * the component as target and subscribes once to eighteen event types on the default EventBus and
 * six on named plugin buses: five on plugin_pluginunionlive and one on FlowRxBus. Each
 * subscription is kept in mSniperDisposableList. Default-bus subscriptions feed mProjectConsumer
 * and plugin-bus subscriptions feed mPluginConsumer. projectEventConsume and pluginEventConsume
 * dispatch by runtime type, and both do nothing until bindEvent has set the invoke flag.
 */
package com.yy.mobile.ui.programinfo;

import com.duowan.mobile.entlive.events.ViewAttachEvent;
import com.duowan.mobile.entlive.events.RemoveRealLoveEvent;
import com.duowan.mobile.entlive.events.NickNameEvent;
import com.duowan.mobile.entlive.events.VisibleFlagEvent;
import com.duowan.mobile.entlive.events.CleanScreenEvent;
import com.duowan.mobile.entlive.events.ScrollStartEventArgs;
import com.duowan.mobile.entlive.events.AdvertisementEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.AnchorFriendList;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.TemplatesIdEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelJoinResult;
import com.yy.mobile.plugin.main.events.ChannelCreateResult;
import com.yy.mobile.plugin.main.events.ChannelUpdateResult;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.UidInfoEvent;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.SubscribeResult;
import com.yy.mobile.plugin.main.events.SubscribeState;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamArriveCompatEvent;
import com.garvato.core.im.event.RequestUserNickNameByIMEvent;

/**
 * Binder for a single component instance; target, the invoke flag, the disposable list and both
 * consumers are inherited from EventProxy.
 */
public class OfficialProgramInfoComponent$$EventBinder extends EventProxy<OfficialProgramInfoComponent> {
    @Override
    public void projectEventConsume(Object eventArgs) {
        // Events that arrive while the flag is unset are dropped, so a handler is never called
        // before bindEvent has assigned target.
        if (!invoke.get()) {
            return;
        }
        // The type checks are independent ifs, not else-if. An object that is an instance of
        // several listed types reaches every matching handler, in the order written here.
        if (eventArgs instanceof UserInfoLoadResult) {
            target.onRequestDetailUserInfo((UserInfoLoadResult) eventArgs);
        }
        if (eventArgs instanceof RequestUserNickNameByIMEvent) {
            target.onRequestUserNickNameByIM((RequestUserNickNameByIMEvent) eventArgs);
        }
        if (eventArgs instanceof RequestProfileEvent) {
            target.onRequestProfile((RequestProfileEvent) eventArgs);
        }
        // SubscribeResult is the follow outcome and SubscribeState the unfollow outcome.
        // AnchorFriendList carries the follow-state query that requestSubscribe sends.
        if (eventArgs instanceof SubscribeResult) {
            target.onSubscribeResult((SubscribeResult) eventArgs);
        }
        if (eventArgs instanceof AnchorFriendList) {
            target.onQueryBookAnchorBatchResult((AnchorFriendList) eventArgs);
        }
        if (eventArgs instanceof SubscribeState) {
            target.onUnSubscribeResult((SubscribeState) eventArgs);
        }
        if (eventArgs instanceof ChatInputSwitchEvent) {
            target.onChatInputSwitch((ChatInputSwitchEvent) eventArgs);
        }
        if (eventArgs instanceof TopUidChangeEvent) {
            target.updateCurrentChannelMicQueue((TopUidChangeEvent) eventArgs);
        }
        if (eventArgs instanceof ChannelChangeEvent2) {
            target.updateCurrentChannelInfo((ChannelChangeEvent2) eventArgs);
        }
        if (eventArgs instanceof TemplatesIdEvent) {
            target.onJoinChannelProgress((TemplatesIdEvent) eventArgs);
        }
        // ChannelCreateResult, ChannelJoinResult and ChannelUpdateResult all end in the
        // component's initJoinChannelFailed reset, whatever the handler names say.
        if (eventArgs instanceof ChannelCreateResult) {
            target.onRequestJoinChannelNoChannel((ChannelCreateResult) eventArgs);
        }
        if (eventArgs instanceof ChannelJoinResult) {
            target.onRequestJoinChannelError((ChannelJoinResult) eventArgs);
        }
        if (eventArgs instanceof ChannelUpdateResult) {
            target.onRequestJoinChannelTimeout((ChannelUpdateResult) eventArgs);
        }
        if (eventArgs instanceof ScrollStartEventArgs) {
            target.onScrollStart((ScrollStartEventArgs) eventArgs);
        }
        if (eventArgs instanceof CleanScreenEvent) {
            target.onClearScreen((CleanScreenEvent) eventArgs);
        }
        // ChannelInfoEvent triggers the per-channel reset in leaveCurrentChannel, and
        // ChannelInfoLoadEvent triggers onJoinChannelSuccess, so the order in which the two arrive
        // decides which state remains.
        if (eventArgs instanceof ChannelInfoEvent) {
            target.leaveCurrentChannel((ChannelInfoEvent) eventArgs);
        }
        if (eventArgs instanceof ChannelInfoLoadEvent) {
            target.onJoinChannelSuccess((ChannelInfoLoadEvent) eventArgs);
        }
        // UidInfoEvent carries anchor tag data, shown only when its uid matches the current
        // top-mic anchor.
        if (eventArgs instanceof UidInfoEvent) {
            target.onAnchorLiveLabelResponse((UidInfoEvent) eventArgs);
        }
    }

    /**
     * Dispatches the six plugin-bus types with the same flag guard and independent type checks as
     * projectEventConsume.
     */
    @Override
    public void pluginEventConsume(Object eventArgs) {
        if (!invoke.get()) {
            return;
        }
        if (eventArgs instanceof VisibleFlagEvent) {
            target.showContributionNms((VisibleFlagEvent) eventArgs);
        }
        if (eventArgs instanceof ViewAttachEvent) {
            target.onAddRealLoveView((ViewAttachEvent) eventArgs);
        }
        if (eventArgs instanceof RemoveRealLoveEvent) {
            target.onRemoveRealLoveView((RemoveRealLoveEvent) eventArgs);
        }
        // VideoStreamArriveCompatEvent is the only type here that comes from FlowRxBus rather than
        // plugin_pluginunionlive; it can change which anchor the component tracks.
        if (eventArgs instanceof VideoStreamArriveCompatEvent) {
            target.onMediaVideoArrive((VideoStreamArriveCompatEvent) eventArgs);
        }
        if (eventArgs instanceof NickNameEvent) {
            target.onSetNickName((NickNameEvent) eventArgs);
        }
        if (eventArgs instanceof AdvertisementEvent) {
            target.updateAd((AdvertisementEvent) eventArgs);
        }
    }

    /**
     * compareAndSet lets binding happen only while the flag is false. A second call, for example
     * from onViewCreated reusing this binder, subscribes nothing and keeps the first target.
     */
    @Override
    public void bindEvent(OfficialProgramInfoComponent component) {
        if (invoke.compareAndSet(false, true)) {
            // Assigned before any subscription exists, so every event delivered through the
            // consumers finds a target.
            target = component;
            // Every subscription's Disposable goes into mSniperDisposableList; nothing else in
            // this class holds a reference to it.
            mSniperDisposableList.add(
                    EventBus.getDefault().register(UserInfoLoadResult.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(
                    EventBus.getDefault().register(RequestUserNickNameByIMEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(
                    EventBus.getDefault().register(RequestProfileEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(
                    EventBus.getDefault().register(SubscribeResult.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(
                    EventBus.getDefault().register(AnchorFriendList.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(
                    EventBus.getDefault().register(SubscribeState.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(
                    EventBus.getDefault().register(ChatInputSwitchEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(
                    EventBus.getDefault().register(TopUidChangeEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(
                    EventBus.getDefault().register(ChannelChangeEvent2.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(
                    EventBus.getDefault().register(TemplatesIdEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(
                    EventBus.getDefault().register(ChannelCreateResult.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(
                    EventBus.getDefault().register(ChannelJoinResult.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(
                    EventBus.getDefault().register(ChannelUpdateResult.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(
                    EventBus.getDefault().register(ScrollStartEventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(
                    EventBus.getDefault().register(CleanScreenEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(
                    EventBus.getDefault().register(ChannelInfoEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(
                    EventBus.getDefault().register(ChannelInfoLoadEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(
                    EventBus.getDefault().register(UidInfoEvent.class, true).subscribe(mProjectConsumer));
            // Each plugin subscription looks its bus up by name and is skipped when the lookup
            // gives null or an object that is not an EventBus. A missing bus therefore leaves that
            // handler unsubscribed for the whole binding, because compareAndSet blocks a later
            // retry.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") instanceof
                    EventBus) {
                // The third true argument is passed for VisibleFlagEvent, ViewAttachEvent,
                // RemoveRealLoveEvent and NickNameEvent, the four handlers whose @BusEvent
                // annotations declare sync = true.
                mSniperDisposableList.add(
                        ((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                                .register(VisibleFlagEvent.class, true, true)
                                .subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") instanceof
                    EventBus) {
                mSniperDisposableList.add(
                        ((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                                .register(ViewAttachEvent.class, true, true)
                                .subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") instanceof
                    EventBus) {
                mSniperDisposableList.add(
                        ((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                                .register(RemoveRealLoveEvent.class, true, true)
                                .subscribe(mPluginConsumer));
            }
            // FlowRxBus is looked up separately from plugin_pluginunionlive, so either bus can be
            // present without the other.
            if (EventApi.getPluginBus("FlowRxBus") != null && EventApi.getPluginBus("FlowRxBus")
                    instanceof EventBus) {
                mSniperDisposableList.add(
                        ((EventBus) EventApi.getPluginBus("FlowRxBus"))
                                .register(VideoStreamArriveCompatEvent.class, true)
                                .subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") instanceof
                    EventBus) {
                mSniperDisposableList.add(
                        ((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                                .register(NickNameEvent.class, true, true)
                                .subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") instanceof
                    EventBus) {
                // AdvertisementEvent uses the two-argument register, matching its handler's
                // @BusEvent without sync.
                mSniperDisposableList.add(
                        ((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                                .register(AdvertisementEvent.class, true)
                                .subscribe(mPluginConsumer));
            }
        }
    }
}
