/*
 * Connects a BaseProgramInfoFragment to event buses and forwards each received event to the
 * fragment method that matches its type. bindEvent stores the fragment as target and subscribes 23
 * event types on the default EventBus to mProjectConsumer. It also subscribes 11 types from two
 * buses looked up by key to mPluginConsumer. projectEventConsume and pluginEventConsume route
 * those events by an instanceof check per type. The shared invoke flag gates all three methods:
 * binding happens only while it is false, and routing only while it is true.
 */
package com.yy.mobile.ui.programinfo;

import com.duowan.mobile.entlive.events.BitmapEvent;
import com.duowan.mobile.entlive.events.BooleanFlagEvent2;
import com.duowan.mobile.entlive.events.CleanScreenEvent;
import com.duowan.mobile.entlive.events.DrawableEvent;
import com.duowan.mobile.entlive.events.NickNameEvent;
import com.duowan.mobile.entlive.events.RemoveNobleGradeEvent;
import com.duowan.mobile.entlive.events.RemoveRealLoveEvent;
import com.duowan.mobile.entlive.events.ScrollStartEventArgs;
import com.duowan.mobile.entlive.events.SetAuthVListenerEvent;
import com.duowan.mobile.entlive.events.ViewAttachEvent;
import com.duowan.mobile.entlive.events.ViewEvent2;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.liveapi.i.GameStartChangedEventArgs;
import com.yy.mobile.plugin.main.events.AnchorFriendList;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.ChannelCreateResult;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelJoinResult;
import com.yy.mobile.plugin.main.events.ChannelUpdateResult;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.OnlineCountEvent;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.SubscribeResult;
import com.yy.mobile.plugin.main.events.SubscribeState;
import com.yy.mobile.plugin.main.events.TemplatesIdEvent;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.UidInfoEvent;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamArriveCompatEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamStopEvent;
import com.garvato.core.channelofficialInfo.OfficialChannelRequestEvent;
import com.garvato.core.im.event.RequestUserNickNameByIMEvent;
import com.garvato.programinfo.ProgramInfoVisibilityArgs;

/**
 * Each type routed in a consume method also has a matching registration in bindEvent, so a new
 * event type needs both a subscription there and a branch here, or it will either never arrive or
 * arrive and be ignored.
 */
public class BaseProgramInfoFragment$$EventBinder extends EventProxy<BaseProgramInfoFragment> {

	@SuppressWarnings("unused")
	@Override
	public void projectEventConsume(Object event) {
		// If invoke has been cleared, any event still delivered is dropped without touching
		// target, so the fragment is never called after the flag goes false.
		if (invoke.get()) {
			// The branches are separate ifs, not else-ifs, so an object that is an instance of
			// several listed types calls every matching handler, in the order written here.
			if (event instanceof GameStartChangedEventArgs) {
				target.onMultiFightPKGameStartChanged(((GameStartChangedEventArgs)event));
			}
			if (event instanceof OfficialChannelRequestEvent) {
				target.onOfficialChannelRequest(((OfficialChannelRequestEvent)event));
			}
			if (event instanceof ChannelInfoLoadEvent) {
				target.onJoinChannelSuccess(((ChannelInfoLoadEvent)event));
			}
			if (event instanceof UserInfoLoadResult) {
				target.onRequestDetailUserInfo(((UserInfoLoadResult)event));
			}
			if (event instanceof ProgramInfoVisibilityArgs) {
				target.onChangeProgramInfoVisibility(((ProgramInfoVisibilityArgs)event));
			}
			if (event instanceof RequestUserNickNameByIMEvent) {
				target.onRequestUserNickNameByIM(((RequestUserNickNameByIMEvent)event));
			}
			if (event instanceof OnlineCountEvent) {
				target.updateCurrentChannelOnlineCount(((OnlineCountEvent)event));
			}
			if (event instanceof RequestProfileEvent) {
				target.onRequestProfile(((RequestProfileEvent)event));
			}
			if (event instanceof SubscribeResult) {
				target.onSubscribeResult(((SubscribeResult)event));
			}
			// SubscribeState goes to onUnSubscribeResult while SubscribeResult goes to
			// onSubscribeResult; the handler is chosen purely by the event's runtime type.
			if (event instanceof SubscribeState) {
				target.onUnSubscribeResult(((SubscribeState)event));
			}
			if (event instanceof AnchorFriendList) {
				target.onQueryBookAnchorBatchResult(((AnchorFriendList)event));
			}
			if (event instanceof UserIdEvent) {
				target.onLoginSucceed(((UserIdEvent)event));
			}
			if (event instanceof ChannelChangeEvent2) {
				target.updateCurrentChannelInfo(((ChannelChangeEvent2)event));
			}
			if (event instanceof TemplatesIdEvent) {
				target.onJoinChannelProgress(((TemplatesIdEvent)event));
			}
			if (event instanceof ChannelCreateResult) {
				target.onRequestJoinChannelNoChannel(((ChannelCreateResult)event));
			}
			if (event instanceof ChannelJoinResult) {
				target.onRequestJoinChannelError(((ChannelJoinResult)event));
			}
			if (event instanceof ChannelUpdateResult) {
				target.onRequestJoinChannelTimeout(((ChannelUpdateResult)event));
			}
			if (event instanceof ChatInputSwitchEvent) {
				target.onChatInputSwitch(((ChatInputSwitchEvent)event));
			}
			if (event instanceof ScrollStartEventArgs) {
				target.onScrollStart(((ScrollStartEventArgs)event));
			}
			if (event instanceof CleanScreenEvent) {
				target.onClearScreen(((CleanScreenEvent)event));
			}
			// ChannelInfoEvent is routed to leaveCurrentChannel; a rename of either side must keep
			// this pairing and the registration in bindEvent in step.
			if (event instanceof ChannelInfoEvent) {
				target.leaveCurrentChannel(((ChannelInfoEvent)event));
			}
			if (event instanceof TopUidChangeEvent) {
				target.updateCurrentChannelMicQueue(((TopUidChangeEvent)event));
			}
			if (event instanceof UidInfoEvent) {
				target.onAnchorLiveLabelResponse(((UidInfoEvent)event));
			}
		}
	}

	/**
	 * Covers the 11 types subscribed to mPluginConsumer: nine from the bus keyed
	 * plugin_pluginunionlive and two from the bus keyed FlowRxBus, all handled on the same target.
	 */
	@SuppressWarnings("unused")
	@Override
	public void pluginEventConsume(Object event) {
		// Same gate as projectEventConsume, so events on either path stop reaching the fragment
		// once invoke is false.
		if (invoke.get()) {
			if (event instanceof SetAuthVListenerEvent) {
				target.onSetAuthVListener(((SetAuthVListenerEvent)event));
			}
			if (event instanceof BitmapEvent) {
				target.onSetAuthV(((BitmapEvent)event));
			}
			if (event instanceof DrawableEvent) {
				target.onSetAuthVBackground(((DrawableEvent)event));
			}
			if (event instanceof BooleanFlagEvent2) {
				target.onSetAuthVImgHidden(((BooleanFlagEvent2)event));
			}
			if (event instanceof ViewEvent2) {
				target.onAddNobleGradeView(((ViewEvent2)event));
			}
			if (event instanceof RemoveNobleGradeEvent) {
				target.onRemoveNobleGradeView(((RemoveNobleGradeEvent)event));
			}
			if (event instanceof ViewAttachEvent) {
				target.onAddRealLoveView(((ViewAttachEvent)event));
			}
			if (event instanceof RemoveRealLoveEvent) {
				target.onRemoveRealLoveView(((RemoveRealLoveEvent)event));
			}
			// The two video-stream events come from the FlowRxBus bus rather than
			// plugin_pluginunionlive, but they share this consumer and method with the plugin
			// events.
			if (event instanceof VideoStreamArriveCompatEvent) {
				target.onMediaVideoArrive(((VideoStreamArriveCompatEvent)event));
			}
			if (event instanceof VideoStreamStopEvent) {
				target.onVideoStreamStopEvent(((VideoStreamStopEvent)event));
			}
			if (event instanceof NickNameEvent) {
				target.onSetNickName(((NickNameEvent)event));
			}
		}
	}

	/**
	 * Subscribes every routed event type and records each subscription in mSniperDisposableList. A
	 * second call while invoke is already true does nothing, so the first target stays bound and
	 * no duplicate subscriptions are added. For example, binding the same fragment twice still
	 * gives one subscription per type, so each event reaches its handler once.
	 */
	@Override
	public void bindEvent(BaseProgramInfoFragment target) {
		// compareAndSet makes the check-and-set atomic, so two concurrent bindEvent calls cannot
		// both pass and register the subscriptions twice.
		if (invoke.compareAndSet(false, true)) {
			// target is assigned before any subscribe call, so an event delivered during
			// registration already finds the fragment set.
			this.target = target;
			// Every subscription on the default bus goes to mProjectConsumer, and its Disposable
			// is added to mSniperDisposableList rather than discarded. Most registrations pass two
			// arguments. This one and ChannelInfoEvent pass an extra third true, which is the only
			// difference in how they are registered.
			mSniperDisposableList.add(EventBus.getDefault().register(GameStartChangedEventArgs.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(OfficialChannelRequestEvent.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ProgramInfoVisibilityArgs.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(RequestUserNickNameByIMEvent.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(OnlineCountEvent.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(RequestProfileEvent.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(SubscribeResult.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(SubscribeState.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(AnchorFriendList.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ChannelChangeEvent2.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(TemplatesIdEvent.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ChannelCreateResult.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ChannelJoinResult.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ChannelUpdateResult.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ChatInputSwitchEvent.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ScrollStartEventArgs.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(CleanScreenEvent.class, true).subscribe(mProjectConsumer));
			// Like GameStartChangedEventArgs above, this registration passes the extra third
			// argument; the other 21 default-bus types use the two-argument form.
			mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(TopUidChangeEvent.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(UidInfoEvent.class, true).subscribe(mProjectConsumer));
			// Each plugin-bus registration looks up its bus again and checks it separately. If the
			// key yields null or an object that is not an EventBus, only that one subscription is
			// skipped, silently, and its handler never fires. The null test is implied by
			// instanceof, so a null bus simply fails the condition and nothing throws.
			if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(SetAuthVListenerEvent.class, true).subscribe(mPluginConsumer));
			}
			if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(BitmapEvent.class, true).subscribe(mPluginConsumer));
			}
			if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(DrawableEvent.class, true).subscribe(mPluginConsumer));
			}
			if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(BooleanFlagEvent2.class, true).subscribe(mPluginConsumer));
			}
			if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(ViewEvent2.class, true).subscribe(mPluginConsumer));
			}
			if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(RemoveNobleGradeEvent.class, true).subscribe(mPluginConsumer));
			}
			if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(ViewAttachEvent.class, true).subscribe(mPluginConsumer));
			}
			if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(RemoveRealLoveEvent.class, true).subscribe(mPluginConsumer));
			}
			// The FlowRxBus lookup is independent of plugin_pluginunionlive, so the video events
			// can be bound when that plugin bus is absent, and the reverse.
			if (EventApi.getPluginBus("FlowRxBus") != null && EventApi.getPluginBus("FlowRxBus") instanceof EventBus) {
				mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("FlowRxBus")).register(VideoStreamArriveCompatEvent.class, true).subscribe(mPluginConsumer));
			}
			
			if (EventApi.getPluginBus("FlowRxBus") != null && EventApi.getPluginBus("FlowRxBus") instanceof EventBus) {
				mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("FlowRxBus")).register(VideoStreamStopEvent.class, true).subscribe(mPluginConsumer));
			}

			// NickNameEvent comes from plugin_pluginunionlive even though it is registered after
			// the FlowRxBus pair; the order of registration does not affect which consume method
			// handles it.
			if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(NickNameEvent.class, true).subscribe(mPluginConsumer));
			}
		}
	}

}
