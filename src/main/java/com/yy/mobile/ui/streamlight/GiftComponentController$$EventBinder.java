/*
 * Routes bus events to the matching GiftComponentController handler. bindEvent subscribes one
 * shared consumer to ten event types and keeps each subscription in mSniperDisposableList. Every
 * delivered event then comes back through projectEventConsume, which casts it and calls the
 * handler for its type while the invoke flag is set.
 */
package com.yy.mobile.ui.streamlight;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.event.media.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.liveapi.events.EventHolder;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.EmptyEventThree2;
import com.yy.mobile.plugin.main.events.GiftShowEvent;
import com.yy.mobile.plugin.main.events.RootViewEvent;
import com.yy.mobile.plugin.main.events.SmallComboClickEvent;
import com.garvato.core.topbc.BcVisibilityEvent;

public class GiftComponentController$$EventBinder extends EventProxy<GiftComponentController> {
	@Override
	public void projectEventConsume(Object eventProxy){
		if(invoke.get()){
			if(eventProxy instanceof ChatInputSwitchEvent){
				target.onChatInputSwitch(((ChatInputSwitchEvent)eventProxy));
			}
			if(eventProxy instanceof GiftShowEvent){
				target.onGiftUIShow(((GiftShowEvent)eventProxy));
			}
			if(eventProxy instanceof RootViewEvent){
				target.onGiftUICreated(((RootViewEvent)eventProxy));
			}
			if(eventProxy instanceof EmptyEventThree2){
				target.onGiftUIHide(((EmptyEventThree2)eventProxy));
			}
			if(eventProxy instanceof ChannelInfoLoadEvent){
				target.onJoinChannelSuccess(((ChannelInfoLoadEvent)eventProxy));
			}
			if(eventProxy instanceof ChannelInfoEvent){
				target.leaveCurrentChannel(((ChannelInfoEvent)eventProxy));
			}
			if(eventProxy instanceof MediaVideoViewSiteChangeEvent){
				target.onMediaVideoModeChange(((MediaVideoViewSiteChangeEvent)eventProxy));
			}
			if(eventProxy instanceof SmallComboClickEvent){
				target.onClickSmallCombo(((SmallComboClickEvent)eventProxy));
			}
			if(eventProxy instanceof EventHolder){
				target.commonNoticeEvents(((EventHolder)eventProxy));
			}
			if(eventProxy instanceof BcVisibilityEvent){
				target.onBcVisibilityChanged(((BcVisibilityEvent)eventProxy));
			}
		}
	}

	@Override
	public void bindEvent(GiftComponentController target){
		// compareAndSet lets binding happen only once: a second call while the flag is already
		// true does nothing, so subscriptions are not duplicated. target is set before the first
		// subscribe call, so an event delivered during subscription already finds it.
		if(invoke.compareAndSet(false,true)){
			this.target = target;
			
				// Types whose handlers are annotated @BusEvent(sync = true) are registered with
				// the three-argument form. ChatInputSwitchEvent, EventHolder and
				// BcVisibilityEvent, whose handlers use plain @BusEvent, use the two-argument
				// form.
				mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ChatInputSwitchEvent.class, true).subscribe(mProjectConsumer));
				mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(GiftShowEvent.class, true, true).subscribe(mProjectConsumer));
				mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(RootViewEvent.class, true, true).subscribe(mProjectConsumer));
				mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(EmptyEventThree2.class, true, true).subscribe(mProjectConsumer));
				mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
				mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
				mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(MediaVideoViewSiteChangeEvent.class, true, true).subscribe(mProjectConsumer));
				mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(SmallComboClickEvent.class, true, true).subscribe(mProjectConsumer));
				mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(EventHolder.class, true).subscribe(mProjectConsumer));
				mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(BcVisibilityEvent.class, true).subscribe(mProjectConsumer));

		}

	}
}
