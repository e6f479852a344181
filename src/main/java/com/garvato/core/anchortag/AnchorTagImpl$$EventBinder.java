/*
 * Routes event bus events to AnchorTagImpl. bindEvent subscribes once to ProtocolWrapper and
 * ProtocolErrorEvent, and projectEventConsume passes each matching event to onReceive or onError.
 */
package com.garvato.core.anchortag;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class AnchorTagImpl$$EventBinder extends EventProxy<AnchorTagImpl> {
	@Override
	public void projectEventConsume(Object event) {
		// invoke only becomes true in bindEvent, so events that arrive before binding are dropped.
		if (invoke.get()) {
			if (event instanceof ProtocolWrapper) {
				target.onReceive((ProtocolWrapper) event);
			} 
			if (event instanceof ProtocolErrorEvent) {
				target.onError((ProtocolErrorEvent) event);
			} 
		}
	}
	@Override
	public void bindEvent(AnchorTagImpl target) {
		// compareAndSet turns repeated bindEvent calls into no-ops, so the subscriptions are not
		// added twice.
		if (invoke.compareAndSet(false, true)) {
			this.target = target;
			mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ProtocolErrorEvent.class, true,true).subscribe(mProjectConsumer));
		}
	}
}
