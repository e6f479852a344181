package com.garvato.core.anchortag;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.EntErrorEvent;
import com.yy.mobile.plugin.main.events.EntReceiveEvent;

public class AnchorTagImpl$$EventBinder extends EventProxy<AnchorTagImpl> {
	@Override
	public void projectEventConsume(Object event) {
		// Events are dropped unless bindEvent has set invoke.
		if (invoke.get()) {
			if (event instanceof EntReceiveEvent) {
				target.onReceive((EntReceiveEvent) event);
			} 
			if (event instanceof EntErrorEvent) {
				target.onError((EntErrorEvent) event);
			} 
		}
	}
	@Override
	public void bindEvent(AnchorTagImpl target) {
		// compareAndSet makes a second bind a no-op, so subscriptions are never registered twice.
		if (invoke.compareAndSet(false, true)) {
			this.target = target;
			mSniperDisposableList.add(EventBus.getDefault().register(EntReceiveEvent.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(EntErrorEvent.class, true,true).subscribe(mProjectConsumer));
		}
	}
}
