/*
 * Routes bus events to a ChannelRevenueCoreImpl. bindEvent stores the target once, because the
 * invoke flag is set by compare-and-set, and subscribes the shared consumer to ProtocolWrapper and
 * ChannelInfoEvent. projectEventConsume then hands each event to the target method that matches
 * its runtime type.
 */
package com.garvato.core.channel.revenue;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class ChannelRevenueCoreImpl$$EventBinder extends EventProxy<ChannelRevenueCoreImpl>{

	@Override
	public void projectEventConsume(Object event) {
		// Events that arrive while invoke is false are dropped without any handler running.
		if(invoke.get()){
			if(event instanceof com.yy.mobile.plugin.main.events.ProtocolWrapper){
				target.onReceive((ProtocolWrapper)event);
			}
			if(event instanceof com.yy.mobile.plugin.main.events.ChannelInfoEvent){
				target.leaveCurrentChannel((ChannelInfoEvent)event);
			}
		}
	}

	@Override
	public void bindEvent(ChannelRevenueCoreImpl target) {
		if(invoke.compareAndSet(false, true)) {
			this.target = target;
			mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ProtocolWrapper.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
		}
	}
	

}
