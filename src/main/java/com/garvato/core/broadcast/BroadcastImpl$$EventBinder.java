package com.garvato.core.broadcast;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class BroadcastImpl$$EventBinder extends EventProxy<BroadcastImpl> {
    @Override
    public void projectEventConsume(Object event){
    	
        if(invoke.get() && event instanceof ProtocolWrapper) {
            target.onReceive((ProtocolWrapper)event);
        }
    }

	@Override
    public void bindEvent(BroadcastImpl object) {
        // compareAndSet makes a repeat bind a no-op, so only one subscription is added until
        // invoke is false again.
        if(invoke.compareAndSet(false, true)) {
            this.target = object;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
        }
    }
}
