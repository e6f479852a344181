/*
 * Routes three event-bus event types to the matching handler methods of a bound
 * MediaMicFreeCoreImpl.
 */
package com.garvato.core.media;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;
import com.yy.mobile.sdkwrapper.yylive.media.events.MicStateEvent;

public class MediaMicFreeCoreImpl$$EventBinder extends EventProxy<MediaMicFreeCoreImpl>{
	/**
	 * Each instanceof test is independent, so an event reaches every handler whose type it
	 * matches; nothing is dispatched while invoke is false.
	 */
	@Override public void projectEventConsume(Object event){
		if(invoke.get()){
			if(event instanceof UserInfoLoadResult){
				target.onRequestDetailUserInfo((UserInfoLoadResult)event);
			}
			if(event instanceof ChannelChangeEvent2){
				target.updateCurrentChannelInfo((ChannelChangeEvent2)event);
			}
			if(event instanceof MicStateEvent){
				target.onUpdateSelfMicState((MicStateEvent)event);
			}
		}
	}
	@Override public void bindEvent(MediaMicFreeCoreImpl target){
		// compareAndSet lets only the first bind subscribe, so repeated binds while invoke is true
		// add no duplicate subscriptions; each subscription is kept in mSniperDisposableList.
		if(invoke.compareAndSet(false,true)){
			this.target=target;
			mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult.class,true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ChannelChangeEvent2.class,true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(MicStateEvent.class,true).subscribe(mProjectConsumer));
		}
	}
}
