/*
 * Routes bus events to a PluginCenterLoader. bindEvent stores the target and subscribes once to
 * load, close-by-id and close-by-android-id events. projectEventConsume then hands each received
 * event to the loader method for its type.
 */
package com.yy.mobile.ui.plugincenter;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ClosePluginByAndroidIdEvent;
import com.yy.mobile.plugin.main.events.ClosePluginEvent;
import com.yy.mobile.plugin.main.events.LoadPluginEvent;

public class PluginCenterLoader$$EventBinder extends EventProxy<PluginCenterLoader> {
	@Override
	public void projectEventConsume(Object event) {
		// Events are dropped unless the binder has been bound.
		if (invoke.get()) {
			if (event instanceof LoadPluginEvent) {
				target.loadPluginByTaskId((LoadPluginEvent)event);
			}
			if (event instanceof ClosePluginEvent) {
				target.closePluginByPluginId((ClosePluginEvent)event);
			}
			if (event instanceof ClosePluginByAndroidIdEvent) {
				target.closePluginByAndroidId((ClosePluginByAndroidIdEvent)event);
			}
		}
	}

	@Override
	public void bindEvent(PluginCenterLoader target) {
		// compareAndSet makes binding happen only once, so repeated onEventBind calls do not add
		// duplicate subscriptions.
		if (invoke.compareAndSet(false,true)) {
			this.target = target;
			mSniperDisposableList.add(EventBus.getDefault().register(LoadPluginEvent.class,true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ClosePluginEvent.class,true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ClosePluginByAndroidIdEvent.class,true, true).subscribe(mProjectConsumer));
		}
	}
}
