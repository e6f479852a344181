/*
 * Routes bus events to a RevenueModule. bindEvent subscribes this proxy's consumers to
 * ChannelInfoLoadEvent on the default EventBus and to five revenue event types on a named plugin
 * bus. Arriving events come back through projectEventConsume or pluginEventConsume, which cast
 * each event and call the matching handler on the stored target. Registration and both consumers
 * share the invoke flag, so events are ignored until bindEvent has run and set the target.
 */
package com.yy.live.module.revenue;

import com.duowan.mobile.entlive.events.RevenueEvent;
import com.duowan.mobile.entlive.events.RevenueLabelEvent;
import com.duowan.mobile.entlive.events.RevenueNameEvent;
import com.duowan.mobile.entlive.events.RevenueTitleEvent;
import com.duowan.mobile.entlive.events.RevenueUrlEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;

public class RevenueModule$$EventBinder extends EventProxy<RevenueModule> {
	@Override
	public void projectEventConsume(Object event) {
		//com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
		if(invoke.get() && event instanceof ChannelInfoLoadEvent){
			target.onJoinChannelSuccess ((ChannelInfoLoadEvent)event);
		}
	}

	@Override
	public void pluginEventConsume(Object event) {
		// Each type is checked with its own if rather than else-if, so an event that is an
		// instance of more than one of these types would reach every matching handler.
		if (invoke.get()) {
			//com.duowan.mobile.entlive.events.RevenueUrlEvent
			if (event instanceof RevenueUrlEvent) {
				target.showRevenueAct ((RevenueUrlEvent) event);
			}
			//com.duowan.mobile.entlive.events.RevenueNameEvent
			if (event instanceof RevenueNameEvent) {
				target.updateRevenueAct ((RevenueNameEvent) event);
			}
			//com.duowan.mobile.entlive.events.RevenueLabelEvent
			if (event instanceof RevenueLabelEvent) {
				target.updateCompetRevenueAct ((RevenueLabelEvent) event);
			}
			//com.duowan.mobile.entlive.events.RevenueTitleEvent
			if (event instanceof RevenueTitleEvent) {
				target.resWebToServer ((RevenueTitleEvent) event);
			}
			//com.duowan.mobile.entlive.events.RevenueEvent
			if (event instanceof RevenueEvent) {
				target.closeRevenueAct ((RevenueEvent) event);
			}
		}
	}

	@Override
	public void bindEvent(RevenueModule t) {
		// compareAndSet lets registration happen once: a call while invoke is already true does
		// nothing, so subscriptions are not duplicated.
		if (invoke.compareAndSet(false, true)) {
			// The target is stored before any subscription, so an event delivered as soon as a
			// consumer subscribes already finds it set.
			this.target = t;
			// Channel events go to mProjectConsumer, and each returned subscription is kept in
			// mSniperDisposableList, like the plugin ones below.
			mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
			// Each plugin subscription is made only if the plugin bus lookup returns an EventBus;
			// when it is null or another type, that event type is not subscribed, while the
			// channel subscription above still stands.
			if (EventApi.getPluginBus("plugin_pluginunionlive")!= null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(RevenueUrlEvent.class, true, true).subscribe(mPluginConsumer));
			}
			if (EventApi.getPluginBus("plugin_pluginunionlive")!= null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(RevenueNameEvent.class, true, true).subscribe(mPluginConsumer));
			}
			if (EventApi.getPluginBus("plugin_pluginunionlive")!= null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(RevenueLabelEvent.class, true, true).subscribe(mPluginConsumer));
			}
			if (EventApi.getPluginBus("plugin_pluginunionlive")!= null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(RevenueTitleEvent.class, true, true).subscribe(mPluginConsumer));
			}
			if (EventApi.getPluginBus("plugin_pluginunionlive")!= null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(RevenueEvent.class, true, true).subscribe(mPluginConsumer));
			}
		}
	}

	}
