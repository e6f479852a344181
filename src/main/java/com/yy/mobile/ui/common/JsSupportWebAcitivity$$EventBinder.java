package com.yy.mobile.ui.common;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.model.ModifyPwdKickOffEvent;
import com.yy.mobile.plugin.main.model.PayOrderSignature;
import com.yy.mobile.plugin.main.model.PlaceholderEvent2;
import com.yy.mobile.plugin.main.model.InfoHolder;
import com.yy.mobile.ui.webviewutil.event.WebViewEnableBackEvent;

public class JsSupportWebAcitivity$$EventBinder extends EventProxy<JsSupportWebAcitivity> {

	public JsSupportWebAcitivity$$EventBinder() {
	}

	@Override
	public void projectEventConsume(Object event) {
		if (!invoke.get()) return;

		if (event instanceof PlaceholderEvent2) {
			target.onSendFeedback((PlaceholderEvent2) event);
		}
		if (event instanceof ModifyPwdKickOffEvent) {
			target.onModifyPwdKickOff((ModifyPwdKickOffEvent) event);
		}
		if (event instanceof WebViewEnableBackEvent) {
			target.onWebCloseButtonState((WebViewEnableBackEvent) event);
		}
	}

	@Override
	public void pluginEventConsume(Object event) {
		if (!invoke.get()) return;

		if (event instanceof InfoHolder) {
			target.onSharpInfos((InfoHolder) event);
		}
		if (event instanceof PayOrderSignature) {
			target.onSetPageBackMode((PayOrderSignature) event);
		}
	}

	@Override
	public void bindEvent(JsSupportWebAcitivity host) {
		if (invoke.compareAndSet(false, true)) {
			this.target = host;
			mSniperDisposableList.add(
				EventBus.getDefault()
				.register(PlaceholderEvent2.class, true, true)
				.subscribe(mProjectConsumer)
			);
			mSniperDisposableList.add(
				EventBus.getDefault()
				.register(ModifyPwdKickOffEvent.class, true, true)
				.subscribe(mProjectConsumer)
			);
			mSniperDisposableList.add(
				EventBus.getDefault()
				.register(WebViewEnableBackEvent.class, true)
				.subscribe(mProjectConsumer)
			);
			if (EventApi.getPluginBus("plugin_pluginunionmain") != null &&
			EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus) {
				mSniperDisposableList.add(
					((EventBus) EventApi.getPluginBus("plugin_pluginunionmain"))
					.register(InfoHolder.class, true, true)
					.subscribe(mPluginConsumer)
				);
			}
			if (EventApi.getPluginBus("plugin_pluginunionmain") != null &&
			EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus) {
				mSniperDisposableList.add(
					((EventBus) EventApi.getPluginBus("plugin_pluginunionmain"))
					.register(PayOrderSignature.class, true, true)
					.subscribe(mPluginConsumer)
				);
			}
		}
	}
}
