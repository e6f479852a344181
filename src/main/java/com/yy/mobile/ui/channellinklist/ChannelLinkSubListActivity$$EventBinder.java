/*
 * Routes events from the app's EventBus and from the plugin_pluginunionlive bus to handler methods
 * on a ChannelLinkSubListActivity. bindEvent stores the target, subscribes five project event
 * types to mProjectConsumer and ShareDetailEvent to mPluginConsumer, and keeps every subscription
 * in mSniperDisposableList. The two consume methods dispatch with independent instanceof checks,
 * so an event matching several types would reach several handlers.
 */
package com.yy.mobile.ui.channellinklist;

import com.duowan.mobile.entlive.events.ShareDetailEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent;
import com.yy.mobile.plugin.main.events.ChannelKickEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoListResult;
import com.yy.mobile.plugin.main.events.OnlineCountEvent;

public class ChannelLinkSubListActivity$$EventBinder extends EventProxy<ChannelLinkSubListActivity>
{
	@Override
	public void projectEventConsume(Object event) {
		// Events that arrive while invoke is false, as before bindEvent has run, are dropped
		// without reaching target.
		if (!invoke.get()) {
		     return;
		}
		if (event instanceof ChannelInfoListResult) {
			target.onRequestCurrentChannelInfoList((ChannelInfoListResult)event);
		}
		if (event instanceof OnlineCountEvent) {
			target.updateCurrentChannelOnlineCount((OnlineCountEvent)event);
		}
		if (event instanceof ChannelInfoLoadEvent) {
			target.onJoinChannelSuccess((ChannelInfoLoadEvent)event);
		}
		if (event instanceof ChannelChangeEvent) {
			target.onChangeChannelError((ChannelChangeEvent)event);
		}
		if (event instanceof ChannelKickEvent) {
			target.onCurrentMultiKick((ChannelKickEvent)event);
		}
	}
	@Override
	public void pluginEventConsume(Object event) {
		if (!invoke.get()) {
		    return;
		}
		if (event instanceof ShareDetailEvent) {
			target.onRequestChannelType((ShareDetailEvent)event);
		}
	}
	@Override
	public void bindEvent	(final ChannelLinkSubListActivity target) {
		// compareAndSet lets binding happen once: a second call while invoke is already true
		// returns here, so no duplicate subscriptions are added and target is not replaced.
		if (!invoke.compareAndSet(false, true)) {
		    return;
		}

		this.target = target;
		mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoListResult.class, true).subscribe(mProjectConsumer));
		mSniperDisposableList.add(EventBus.getDefault().register(OnlineCountEvent.class, true).subscribe(mProjectConsumer));
		mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
		mSniperDisposableList.add(EventBus.getDefault().register(ChannelChangeEvent.class, true, true).subscribe(mProjectConsumer));
		mSniperDisposableList.add(EventBus.getDefault().register(ChannelKickEvent.class, true, true).subscribe(mProjectConsumer));
		// ShareDetailEvent is subscribed only when the plugin bus exists and is an EventBus;
		// otherwise this binding adds no subscription for it.
		if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
		    mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(ShareDetailEvent.class, true, true).subscribe(mPluginConsumer));
		}

	}
}
