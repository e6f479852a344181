/*
 * Routes bus events to an ActMedalCoreImpl target. bindEvent stores the target and subscribes it
 * to seven event types on the default bus, plus one type on the union-live plugin bus, collecting
 * each subscription in mSniperDisposableList. Each delivered object is then forwarded to the
 * matching handler by its runtime type. The invoke flag gates both consume methods, so no event
 * reaches a handler until bindEvent has set the target.
 */
package com.yy.mobile.ui.actmedal.core;

import com.duowan.mobile.entlive.events.UserMedalListEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.ViewEvent;
import com.yy.mobile.plugin.main.events.TrueLoveAnchorResult;

public class ActMedalCoreImpl$$EventBinder extends EventProxy<ActMedalCoreImpl> {
	@Override
	public void projectEventConsume(Object params) {
		// The type checks are separate ifs rather than else-if, so an object matching several
		// types would reach several handlers.
		if(invoke.get()){
			if(params instanceof ProtocolWrapper){
				target.onReceive(((ProtocolWrapper)params));
			}
			if(params instanceof UserIdEvent){
				target.onLoginSucceed(((UserIdEvent)params));
			}
			if(params instanceof ChannelInfoEvent){
				target.leaveCurrentChannel(((ChannelInfoEvent)params));
			}
			if(params instanceof TopUidChangeEvent){
				target.updateCurrentChannelMicQueue(((TopUidChangeEvent)params));
			}
			if(params instanceof ViewEvent){
				target.onGiftButtonClick(((ViewEvent)params));
			}
			if(params instanceof TrueLoveAnchorResult){
				target.onAllTloveAnchor(((TrueLoveAnchorResult)params));
			}
			if(params instanceof LogoutEvent){
				target.onLogout(((LogoutEvent)params));
			}
		}
	}
	@Override
	public void pluginEventConsume(Object params) {
		if(invoke.get()){
			if(params instanceof UserMedalListEvent){
				target.onPQueryShowedMedalRsp(((UserMedalListEvent)params));
			}
		}
	}
	@Override
	public void bindEvent(ActMedalCoreImpl target){
		// compareAndSet makes binding a one-shot while the flag is set: a second bindEvent call
		// does nothing, and it does not replace the target either.
		if(invoke.compareAndSet(false,true)){
			this.target = target;
			// ProtocolWrapper uses the two-argument register overload, while the other six
			// default-bus types use the three-argument one.
			mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class,true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class,true,true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class,true,true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(TopUidChangeEvent.class,true,true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ViewEvent.class,true,true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(TrueLoveAnchorResult.class,true,true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(LogoutEvent.class,true,true).subscribe(mProjectConsumer));
			// The plugin bus is looked up by name and subscribed only when it exists and is an
			// EventBus. Otherwise UserMedalListEvent is never delivered, and the core's
			// anchorMedalInfo keeps its last value.
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
				mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(UserMedalListEvent.class,true,true).subscribe(mPluginConsumer));
			}
		}
	}
	
}
