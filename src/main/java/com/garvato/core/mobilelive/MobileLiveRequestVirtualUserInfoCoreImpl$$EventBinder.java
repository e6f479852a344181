/*
 * Connects the event bus to MobileLiveRequestVirtualUserInfoCoreImpl: bindEvent subscribes to
 * UserInfoBatchResult and ChannelInfoEvent, and projectEventConsume routes each incoming event by
 * its type to onRequestBasicUserInfo or leaveCurrentChannel.
 */
package com.garvato.core.mobilelive;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.UserInfoBatchResult;

public class MobileLiveRequestVirtualUserInfoCoreImpl$$EventBinder extends EventProxy<MobileLiveRequestVirtualUserInfoCoreImpl> {
	@Override
	public void projectEventConsume(Object e) {
		// Events are forwarded only while invoke is true, i.e. after a successful bindEvent.
		if(invoke.get())
		{
			if (e instanceof UserInfoBatchResult) {
				target.onRequestBasicUserInfo((UserInfoBatchResult)e);
			}
			if (e instanceof ChannelInfoEvent) {
				target.leaveCurrentChannel((ChannelInfoEvent)e);
			}
		}
	}

	@Override
	public void bindEvent(MobileLiveRequestVirtualUserInfoCoreImpl t) {
		// compareAndSet lets only the first bind subscribe, so repeated binds add no duplicate
		// subscriptions or deliveries.
		if (invoke.compareAndSet(false, true)) {
			target = t;
			mSniperDisposableList.add(EventBus.getDefault().register(UserInfoBatchResult.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
		}
	}
}
