/*
 * Routes bus events to a BasePluginEntLiveActivity. bindEvent attaches the target once and
 * subscribes the project consumer to UserIdEvent on the default EventBus. When the "Live" plugin
 * bus exists and is an EventBus, it also subscribes the plugin consumer to ResultHolder there. The
 * two consume methods forward matching events to onLoginSucceed and onMultiLiveLianMai only while
 * invoke is set. Subscriptions are collected in mSniperDisposableList.
 */
package com.yy.mobile.ui;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.garvato.core.mobilelive.result.ResultHolder;

public class BasePluginEntLiveActivity$$EventBinder extends EventProxy<BasePluginEntLiveActivity> {
	@Override
	public void projectEventConsume(Object objEvent) {
		if (invoke.get()) {
			if (objEvent instanceof UserIdEvent) {
				target.onLoginSucceed((UserIdEvent)objEvent);
			}
		}
	}
	@Override
	public void pluginEventConsume(Object objEvent) {
		if (invoke.get()) {
			if (objEvent instanceof ResultHolder) {
				target.onMultiLiveLianMai((ResultHolder)objEvent);
			}
		}
	}
	@Override
	public void bindEvent(BasePluginEntLiveActivity target) {
		// compareAndSet makes a second bindEvent call a no-op while already bound, so the target
		// and subscriptions are set only once per binding.
		if (invoke.compareAndSet(false, true)) {
			this.target = target;
			mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class, true, true).subscribe(mProjectConsumer));
			if (null !=EventApi.getPluginBus("Live")) {
				if (EventApi.getPluginBus("Live") instanceof EventBus) {
					mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("Live")).register(ResultHolder.class, true).subscribe(mPluginConsumer));
				}
			}
		}
	}
}
