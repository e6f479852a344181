/*
 * Routes each ProtocolWrapper posted on the default EventBus to FlowerCoreImpl.onReceive, but only
 * after bindEvent has stored the target and set the invoke flag.
 */
package com.garvato.core.flower;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class FlowerCoreImpl$$EventBinder extends EventProxy<FlowerCoreImpl> {

    @Override
    public void projectEventConsume(Object eventArgs) {
        //from:ProtocolWrapper
        //class:FlowerCoreImpl
        if(invoke.get() && eventArgs instanceof ProtocolWrapper){
            target.onReceive((ProtocolWrapper)eventArgs);
        }
    }

    @Override
    public void bindEvent(FlowerCoreImpl consumer){
        // Only the first bind subscribes and sets target; repeat binds leave the existing
        // subscription and target unchanged.
        if(invoke.compareAndSet(false,true)){
            target = consumer;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
        }
    }
}
