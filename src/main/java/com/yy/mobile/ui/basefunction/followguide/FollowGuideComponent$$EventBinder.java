/*
 * Connects FollowGuideComponent to the default EventBus: UserInfoLoadResult goes to
 * onRequestDetailUserInfo, SubscribeResult to onSubscribeResult and ChannelInfoEvent to
 * leaveCurrentChannel, each only while invoke is true.
 */
package com.yy.mobile.ui.basefunction.followguide;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.SubscribeResult;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;

/**
 * FollowGuideComponent
 */
public class FollowGuideComponent$$EventBinder extends EventProxy<FollowGuideComponent>{

    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof UserInfoLoadResult) {
                target.onRequestDetailUserInfo((UserInfoLoadResult)event);
			}
            if (event instanceof SubscribeResult) {
                target.onSubscribeResult((SubscribeResult)event);
			}
            if (event instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel((ChannelInfoEvent)event);
			}
        }
   }
    @Override
    public void bindEvent(FollowGuideComponent obj) {
        // Only the first bindEvent while invoke is false sets target and registers the three
        // subscriptions, whose Disposables go into mSniperDisposableList; later calls do nothing.
        if (invoke.compareAndSet(false, true)) {
            this.target = obj;
			mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(SubscribeResult.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true,true).subscribe(mProjectConsumer));
        }
    }
}
