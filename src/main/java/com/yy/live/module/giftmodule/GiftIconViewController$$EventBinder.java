/*
 * Routes bus events to a GiftIconViewController. bindEvent stores the target and subscribes the
 * channel-change and gift-icon-created event streams to the shared consumer. projectEventConsume
 * then forwards each arriving event, by its type, to the matching handler on the target.
 */
package com.yy.live.module.giftmodule;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.GiftIconCreatedEvent;

public class GiftIconViewController$$EventBinder extends EventProxy<GiftIconViewController> {
	@Override
	public void projectEventConsume(Object evt) {
		// Events are dropped unless a bind has happened and the invoke flag is still set.
		if(invoke.get()){
			if (evt instanceof ChannelChangeEvent2) {
				target.updateCurrentChannelInfo((ChannelChangeEvent2) evt);
			}
			if (evt instanceof GiftIconCreatedEvent) {
				target.onGiftIconCreated((GiftIconCreatedEvent) evt);
			}
		}
	}
	@Override
	public void bindEvent(GiftIconViewController object) {
		// compareAndSet turns repeated bindEvent calls into no-ops while bound, so the
		// subscriptions are never added twice.
		if(invoke.compareAndSet(false,true)){
			this.target = object;
			mSniperDisposableList.add(EventBus.getDefault().register(ChannelChangeEvent2.class,true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(GiftIconCreatedEvent.class,true,true).subscribe(mProjectConsumer));
		}
	}
}
