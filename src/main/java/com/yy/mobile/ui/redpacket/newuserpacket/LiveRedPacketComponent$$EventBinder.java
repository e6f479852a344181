/*
 * Bridges the event bus to a LiveRedPacketComponent. bindEvent stores the target and subscribes
 * the proxy's shared consumer to UserIdEvent. projectEventConsume then passes each matching object
 * to the target while the invoke flag is set.
 */
package com.yy.mobile.ui.redpacket.newuserpacket;

import com.yy.mobile.EventBus;

/**
 * Forwards UserIdEvent posts from EventBus to onLoginSucceed while bound.
 */
public class LiveRedPacketComponent$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<com.yy.mobile.ui.redpacket.newuserpacket.LiveRedPacketComponent> {

    @Override
	public void projectEventConsume(
        Object obj)
    {
    	if (this.invoke.get()) {
        	if (obj instanceof com.yy.mobile.plugin.main.events.UserIdEvent) {
        		this.target.onLoginSucceed((com.yy.mobile.plugin.main.events.UserIdEvent) obj);
        	}
        }
    }

    @Override
	public void bindEvent(final com.yy.mobile.ui.redpacket.newuserpacket.LiveRedPacketComponent target) {
		// A repeat bindEvent call while the flag is already true adds no second subscription.
		if (this.invoke.compareAndSet(false, true)) {
			this.target = target;
			this.mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.UserIdEvent.class, true).subscribe(mProjectConsumer));
        }
    }

}
