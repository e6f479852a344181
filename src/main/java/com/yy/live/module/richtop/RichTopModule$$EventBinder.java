/*
 * Forwards ChannelInfoLoadEvent from the default EventBus to onJoinChannelSuccess, and
 * PluginGiftEvent from the plugin_pluginunionlive bus to showGift. Binding happens once per
 * binder, guarded by the invoke flag, which also gates delivery on both consumers.
 */
package com.yy.live.module.richtop;

import com.duowan.mobile.entlive.events.PluginGiftEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;

public class RichTopModule$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<RichTopModule> {

	@Override
	public void projectEventConsume(java.lang.Object eventArgs) {
		if (invoke.get() && eventArgs instanceof ChannelInfoLoadEvent) {
			target.onJoinChannelSuccess((ChannelInfoLoadEvent) eventArgs);
		}
	}

	@Override
	public void pluginEventConsume(java.lang.Object eventArgs) {
		if (invoke.get() && eventArgs instanceof PluginGiftEvent) {
			target.showGift((PluginGiftEvent) eventArgs);
		}
	}

	@Override
	public void bindEvent(final RichTopModule target) {
		if (invoke.compareAndSet(false, true)) {
			this.target = target;
			mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(this.mProjectConsumer));
			// The plugin subscription is added only when that plugin bus exists and is an
			// EventBus. Otherwise gift events are never received, while channel events still are.
			if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(PluginGiftEvent.class, true, true).subscribe(this.mPluginConsumer));
			}
		}

	}
}
