/*
 * Forwards bus events to an EntIdentityImpl target. bindEvent subscribes one shared consumer to
 * ProtocolWrapper, UserIdEvent, LogoutEvent and ChannelTypeChangeEvent, keeping each subscription
 * in the disposable list. projectEventConsume then hands each arriving event to the target's
 * matching handler while the invoke flag is set.
 */
package com.garvato.core.noble;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelTypeChangeEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.UserIdEvent;

public class EntIdentityImpl$$EventBinder extends EventProxy<EntIdentityImpl> {

	@Override
	public void projectEventConsume(Object event) {
		// Events are dropped while the flag is false, including any that arrive before bindEvent
		// has set it.
		if (!invoke.get()) {
			return;
		}

		if (event instanceof ProtocolWrapper) {
			target.onReceive((ProtocolWrapper) event);
		}
		if (event instanceof UserIdEvent) {
			target.onLoginSucceed((UserIdEvent) event);
		}
		if (event instanceof LogoutEvent) {
			target.onLogout((LogoutEvent) event);
		}
		if (event instanceof ChannelTypeChangeEvent) {
			target.onCurrentChannelTypeChange((ChannelTypeChangeEvent) event);
		}
	}

	@Override
	public void bindEvent(EntIdentityImpl target) {
		// The compare-and-set lets only the first call bind; a repeated call returns before
		// overwriting target or adding a second set of subscriptions.
		if (!invoke.compareAndSet(false, true)) {
			return;
		}
		this.target = target;
		mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true)
			.subscribe(mProjectConsumer));
		mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class, true, true)
			.subscribe(mProjectConsumer));
		mSniperDisposableList.add(EventBus.getDefault().register(LogoutEvent.class, true, true)
			.subscribe(mProjectConsumer));
		mSniperDisposableList.add(EventBus.getDefault().register(ChannelTypeChangeEvent.class, true)
			.subscribe(mProjectConsumer));
	}
}
