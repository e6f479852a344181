/*
 * Routes bus events to a web activity's handler methods. bindEvent attaches the host once,
 * subscribing three event types on the default bus and one on a named plugin bus. The two consume
 * methods then dispatch each event by its type to the matching host method, and ignore events
 * until binding has happened.
 */
package com.yy.mobile.ui.common;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ModifyPwdKickOffEvent;
import com.yy.mobile.plugin.main.events.SendFeedbackEvent;
import com.yy.mobile.plugin.main.events.SetPageBackModeEvent;
import com.yy.mobile.ui.webviewutil.state.BooleanStateHolder;

public class JsSupportWebAcitivity$$EventBinder extends EventProxy<JsSupportWebAcitivity> {

	public JsSupportWebAcitivity$$EventBinder() {
	}

	@Override
	public void projectEventConsume(Object event) {
		// Events arriving while invoke is false are dropped, because target may not yet hold the
		// host.
		if (!invoke.get()) return;

		if (event instanceof SendFeedbackEvent) {
			target.onSendFeedback((SendFeedbackEvent) event);
		}
		if (event instanceof ModifyPwdKickOffEvent) {
			target.onModifyPwdKickOff((ModifyPwdKickOffEvent) event);
		}
		if (event instanceof BooleanStateHolder) {
			target.onWebCloseButtonState((BooleanStateHolder) event);
		}
	}

	@Override
	public void pluginEventConsume(Object event) {
		if (!invoke.get()) return;

		if (event instanceof SetPageBackModeEvent) {
			target.onSetPageBackMode((SetPageBackModeEvent) event);
		}
	}

	@Override
	public void bindEvent(JsSupportWebAcitivity host) {
		// compareAndSet makes a repeated bindEvent call a no-op, so subscriptions are never added
		// twice.
		if (invoke.compareAndSet(false, true)) {
			this.target = host;
			mSniperDisposableList.add(
				EventBus.getDefault()
				.register(SendFeedbackEvent.class, true, true)
				.subscribe(mProjectConsumer)
			);
			mSniperDisposableList.add(
				EventBus.getDefault()
				.register(ModifyPwdKickOffEvent.class, true, true)
				.subscribe(mProjectConsumer)
			);
			mSniperDisposableList.add(
				EventBus.getDefault()
				.register(BooleanStateHolder.class, true)
				.subscribe(mProjectConsumer)
			);
			// The plugin subscription is added only when that named bus exists and is an EventBus;
			// otherwise SetPageBackModeEvent never reaches the host.
			if (EventApi.getPluginBus("plugin_pluginunionmain") != null &&
			EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus) {
				mSniperDisposableList.add(
					((EventBus) EventApi.getPluginBus("plugin_pluginunionmain"))
					.register(SetPageBackModeEvent.class, true, true)
					.subscribe(mPluginConsumer)
				);
			}
		}
	}
}
