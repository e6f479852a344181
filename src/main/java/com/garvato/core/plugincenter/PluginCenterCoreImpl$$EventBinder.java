/*
 * Routes bus events to a PluginCenterCoreImpl. bindEvent points one shared consumer at three event
 * types, and projectEventConsume hands each incoming event to the handler that matches its runtime
 * type, but only while the invoke flag is set.
 */
package com.garvato.core.plugincenter;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.PluginCenterViewShowEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.ServiceData;

public class PluginCenterCoreImpl$$EventBinder extends EventProxy<PluginCenterCoreImpl> {
	@Override
	public void projectEventConsume(Object event) {
		if(invoke.get()){
			if(event instanceof ProtocolWrapper){(target).onReceive((ProtocolWrapper)event);} 
			if(event instanceof ServiceData){(target).onSvcDataNotify((ServiceData)event);} 
			if(event instanceof PluginCenterViewShowEvent){(target).pluginCenterViewShow((PluginCenterViewShowEvent)event);} 
		} 
	}
	@Override
	public void bindEvent(PluginCenterCoreImpl target){
		// Only a bind made while the flag is false registers the subscriptions, so binding again
		// does not deliver each event twice.
		if(invoke.compareAndSet(false, true)){
			this.target = target;
			mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ServiceData.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(PluginCenterViewShowEvent.class, true, true).subscribe(mProjectConsumer));
		} 
	}
}
