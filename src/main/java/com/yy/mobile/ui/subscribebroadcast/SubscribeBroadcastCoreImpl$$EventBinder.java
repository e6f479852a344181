/*
 * Routes bus events to a SubscribeBroadcastCoreImpl. bindEvent stores the target and subscribes
 * the shared consumer to ProtocolWrapper and ChannelInfoEvent. projectEventConsume then sends each
 * event, by its runtime type, to onReceive or leaveCurrentChannel.
 */
package com.yy.mobile.ui.subscribebroadcast;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class SubscribeBroadcastCoreImpl$$EventBinder extends EventProxy<SubscribeBroadcastCoreImpl> {
    @Override
    public void projectEventConsume(Object param) {
        
        // Events are dropped while invoke is false, so target is only used after bindEvent has set
        // it.
        if (invoke.get()){
        	if (param instanceof com.yy.mobile.plugin.main.events.ProtocolWrapper) {
                target.onReceive((com.yy.mobile.plugin.main.events.ProtocolWrapper)param);
            }
        
            if (param instanceof com.yy.mobile.plugin.main.events.ChannelInfoEvent) {
                target.leaveCurrentChannel((com.yy.mobile.plugin.main.events.ChannelInfoEvent)param);
            }
        
        }
    }

    @Override
    public void bindEvent(SubscribeBroadcastCoreImpl target) {
        // compareAndSet lets binding happen only once: a second bindEvent call, even with a
        // different target, changes nothing and adds no duplicate subscriptions.
        if(invoke.compareAndSet(false, true)){
            this.target = target;
            
                mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ProtocolWrapper.class, true)
                        .subscribe(mProjectConsumer));
            
                mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChannelInfoEvent.class, true, true)
                        .subscribe(mProjectConsumer));
            
        }
    }
}
