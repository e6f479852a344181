/*
 * Routes events from the "plugin_pluginunionlive" plugin bus to a GiftUIClientController:
 * bindEvent subscribes one consumer to ResultEvent and GiftCoreEvent on that bus.
 * pluginEventConsume then hands each incoming object, by its type, to the matching controller
 * handler.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.entlive.events.GiftCoreEvent;
import com.duowan.mobile.entlive.events.ResultEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class GiftUIClientController$$EventBinder extends EventProxy<GiftUIClientController> {
	@Override
	public void pluginEventConsume(Object params) {
		// The invoke flag gates delivery, so objects that arrive while it is false are dropped
		// instead of reaching the target.
		if(invoke.get()) {
				if(params instanceof ResultEvent) {
	target.onSendPaidGiftExtend((ResultEvent)params);
}
				if(params instanceof GiftCoreEvent) {
	target.onMoneyMinConfirm((GiftCoreEvent)params);
}
		}
	}

	@Override
	public void bindEvent(GiftUIClientController target) {
		// compareAndSet makes a repeated bindEvent a no-op, so subscriptions are never doubled.
		// When the bus lookup returns null or a non-EventBus, nothing is subscribed for that event
		// type.
		if(invoke.compareAndSet(false, true)){
			this.target = target;
if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
	mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(ResultEvent.class, true, true).subscribe(mPluginConsumer));
}
if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
	mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(GiftCoreEvent.class, true, true).subscribe(mPluginConsumer));
}
		}
	}
}
