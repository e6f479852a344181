/*
 * Dispatches bus events to a TreasureChestModule's handlers. bindEvent subscribes mProjectConsumer
 * to four event types on the default EventBus and mPluginConsumer to three gift events on the
 * "plugin_pluginunionlive" plugin bus. It keeps each subscription in mSniperDisposableList.
 * projectEventConsume and pluginEventConsume pick the handler by instanceof, and they dispatch
 * only while the shared invoke flag is true.
 */
package com.yy.mobile.ui.treasurechest;

import com.duowan.mobile.entlive.events.FlowerResultEvent;
import com.duowan.mobile.entlive.events.GiftResultEvent;
import com.duowan.mobile.entlive.events.PaidGiftResultEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.SubscribeResult;

public class TreasureChestModule$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<TreasureChestModule> {
	@Override
	public void projectEventConsume(Object event){
		// When invoke is false, incoming events are dropped without reaching the target. The type
		// checks are separate ifs, not else-ifs, so an event that matches several types reaches
		// each matching handler.
		if (invoke.get()) {
			if (event instanceof UserIdEvent) {
				target.onLoginSucceed((UserIdEvent) event);
			}
			if (event instanceof ChannelInfoLoadEvent) {
				target.onJoinChannelSuccess((ChannelInfoLoadEvent) event);
			}
			if (event instanceof SubscribeResult) {
				target.onSubscribeResult((SubscribeResult) event);
			}
			if (event instanceof ChatInputSwitchEvent) {
				target.onChatInputSwitch((ChatInputSwitchEvent) event);
			}
		}
	}
	@Override
	public void pluginEventConsume(Object event){
		// The same invoke gate applies to events from the plugin bus.
		if (invoke.get()) {
			if (event instanceof PaidGiftResultEvent) {
				target.onSendPaidGift((PaidGiftResultEvent) event);
			}
			if (event instanceof GiftResultEvent) {
				target.onSendFreeGiftWithError((GiftResultEvent) event);
			}
			if (event instanceof FlowerResultEvent) {
				target.onFlowerSendResult((FlowerResultEvent) event);
			}
		}
	}
	@Override
	public void bindEvent(TreasureChestModule  target) {
		// The compareAndSet makes a second bindEvent a no-op while already bound, so target and
		// the subscriptions are set only once per binding.
		if (invoke.compareAndSet(false, true)) {
			this.target = target;
			// Each returned subscription is kept in mSniperDisposableList so that all of them can
			// later be disposed together.
			mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(SubscribeResult.class, true, true).subscribe(mProjectConsumer));
			// ChatInputSwitchEvent is registered with one flag instead of two, matching its plain
			// @BusEvent handler rather than the sync ones.
			mSniperDisposableList.add(EventBus.getDefault().register(ChatInputSwitchEvent.class, true).subscribe(mProjectConsumer));
			// When the plugin bus is missing or is not an EventBus, the gift, paid-gift and flower
			// handlers are never subscribed. Each of the three blocks repeats this check on its
			// own.
			if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)  {
				mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(PaidGiftResultEvent.class, true).subscribe(mPluginConsumer));
			}
			if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)  {
				mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(GiftResultEvent.class, true).subscribe(mPluginConsumer));
			}
			if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)  {
				mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(FlowerResultEvent.class, true).subscribe(mPluginConsumer));
			}
		
		}
	}
}
