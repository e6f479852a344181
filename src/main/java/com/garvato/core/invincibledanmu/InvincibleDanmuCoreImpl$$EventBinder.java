/*
 * Routes bus events to InvincibleDanmuCoreImpl. bindEvent subscribes one consumer to
 * ProtocolWrapper and ChannelInfoEvent. projectEventConsume then dispatches each event by type to
 * onReceive or leaveCurrentChannel.
 */
package com.garvato.core.invincibledanmu;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class InvincibleDanmuCoreImpl$$EventBinder extends EventProxy<InvincibleDanmuCoreImpl> {

    @Override
    public void projectEventConsume(Object event) {
        // Events are dropped until bindEvent has set invoke.
        if (invoke.get()) {
			if (event instanceof ProtocolWrapper) {
				target.onReceive((ProtocolWrapper)event);
			}
			if (event instanceof ChannelInfoEvent) {
				target.leaveCurrentChannel((ChannelInfoEvent)event);
			}
        }   
    }

    @Override
    public void bindEvent(InvincibleDanmuCoreImpl target) {
        // compareAndSet makes repeated bind calls subscribe only once, so no event is delivered
        // twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            
                mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class,true).subscribe(mProjectConsumer));
            
                mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class,true, true).subscribe(mProjectConsumer));
            
        }    
    }
}
