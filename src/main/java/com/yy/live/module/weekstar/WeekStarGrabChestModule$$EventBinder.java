/*
 * Forwards each ChannelInfoEvent posted on the EventBus to the target module's leaveCurrentChannel
 * handler, with an atomic flag guarding a one-time registration.
 */
package com.yy.live.module.weekstar;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;

public class WeekStarGrabChestModule$$EventBinder extends EventProxy<WeekStarGrabChestModule>{
	@Override
	public void projectEventConsume(Object sender) {
		// Events are ignored while the invoke flag is false or when the sender is another type.
		if(!invoke.get() || !(sender instanceof ChannelInfoEvent))return;
		ChannelInfoEvent event= (ChannelInfoEvent)sender;
		target.leaveCurrentChannel(event);
	}
	@Override
	public void bindEvent(WeekStarGrabChestModule  pTarget) {
		// compareAndSet lets only the first bindEvent call store the target and subscribe, so
		// repeated binds add no duplicate subscriptions.
		if (invoke.compareAndSet(false, true) ) {
			target = pTarget;
			mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class,true,true).subscribe(mProjectConsumer));
		}
	}
}
