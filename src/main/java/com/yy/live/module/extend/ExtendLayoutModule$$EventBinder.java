/*
 * Connects ExtendLayoutModule to the event buses. bindEvent registers for four event types on the
 * default EventBus and for SwitchEvent on the plugin bus named plugin_pluginunionlive. The consume
 * methods then dispatch each message by type to the matching module handler. The invoke flag gates
 * both registration and dispatch, so handlers run only while it is set.
 */
package com.yy.live.module.extend;

import com.duowan.mobile.entlive.events.SwitchEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.ShowMoreIconAnimEvent;
import com.yy.mobile.plugin.main.events.FloatShowEvent;
import com.yy.mobile.plugin.main.events.ShowChangeEvent;

public class ExtendLayoutModule$$EventBinder extends EventProxy<ExtendLayoutModule> {
	@Override
	public void projectEventConsume(Object message) {
		// Separate ifs mean a message is tested against every type and reaches each handler whose
		// type it is an instance of.
		if (invoke.get()) {
			if (message instanceof com.yy.mobile.plugin.main.events.ChatInputSwitchEvent) {
				target.onChatInputSwitch((ChatInputSwitchEvent) message);
			}
			if (message instanceof com.yy.mobile.plugin.main.events.ShowMoreIconAnimEvent) {
				target.showMoreIconAnim((ShowMoreIconAnimEvent) message);
			}
			if (message instanceof com.yy.mobile.plugin.main.events.ShowChangeEvent) {
				target.onToggleMoreIcon((ShowChangeEvent) message);
			}
			if (message instanceof com.yy.mobile.plugin.main.events.FloatShowEvent) {
				target.onSlideFunctionComponentStateChanged((FloatShowEvent) message);
			}
		}
	}
	@Override
	public void pluginEventConsume(Object message) {
		if (invoke.get()) {
			if (message instanceof com.duowan.mobile.entlive.events.SwitchEvent) {
				target.onToggleExtendLayout((SwitchEvent) message);
			}
		}
	}
	
	@Override
	public void bindEvent(ExtendLayoutModule t) {
		// compareAndSet makes only the first bind register; a second bindEvent while already bound
		// does nothing, so subscriptions are not duplicated.
		if (invoke.compareAndSet(false, true)) {
			target = t;
			mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChatInputSwitchEvent.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ShowMoreIconAnimEvent.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ShowChangeEvent.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.FloatShowEvent.class, true, true).subscribe(mProjectConsumer));
			// The SwitchEvent subscription is added only when the named plugin bus exists and is
			// an EventBus; otherwise onToggleExtendLayout is never reached through this binder.
			if (EventApi.getPluginBus("plugin_pluginunionlive")!=null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
						.register(com.duowan.mobile.entlive.events.SwitchEvent.class, true, true).subscribe(mPluginConsumer));
			}
		}
	}
}
