/*
 * Connects a SlideBizFunctionsImpl to the event bus so that ProtocolWrapper events posted there
 * are passed to its onReceive handler.
 */
package com.garvato.core.slidefunctions;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class SlideBizFunctionsImpl$$EventBinder extends EventProxy<SlideBizFunctionsImpl> {
	@Override
	public void projectEventConsume(Object params) {
        // Events are forwarded only while bound, and any object that is not a ProtocolWrapper is
        // ignored.
        if (invoke.get() && params instanceof com.yy.mobile.plugin.main.events.ProtocolWrapper) target.onReceive((com.yy.mobile.plugin.main.events.ProtocolWrapper)params);
    }

	@Override
	public void bindEvent(SlideBizFunctionsImpl obj) {
		// Only the call that flips the flag from false to true sets the target and subscribes, so
		// repeated binds do not add more subscriptions.
		if (invoke.compareAndSet(false, true)) {
			target = obj;
			mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ProtocolWrapper.class, true)
								.subscribe(mProjectConsumer));
			}
	}
}
