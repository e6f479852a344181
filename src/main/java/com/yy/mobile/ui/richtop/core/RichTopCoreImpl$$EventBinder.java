package com.yy.mobile.ui.richtop.core;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

/**
 * Forwards bus events to the matching RichTopCoreImpl handler. An object matching several types
 * reaches each of those handlers.
 */
public class RichTopCoreImpl$$EventBinder extends EventProxy<RichTopCoreImpl>  {
@Override
public  void projectEventConsume(Object o){
    // Events are dropped while not bound.
    if(invoke.get())    {
        if(o instanceof com.yy.mobile.plugin.main.events.ProtocolWrapper){
            target.onReceive((com.yy.mobile.plugin.main.events.ProtocolWrapper)o);
        }
        if(o instanceof com.yy.mobile.plugin.main.events.ProtocolErrorEvent){
            target.onError((com.yy.mobile.plugin.main.events.ProtocolErrorEvent)o);
        }
        if(o instanceof com.yy.mobile.plugin.main.events.ChannelInfoEvent){
            target.leaveCurrentChannel((com.yy.mobile.plugin.main.events.ChannelInfoEvent)o);
        }
    }

}

@Override
public void bindEvent( RichTopCoreImpl t) {
    // compareAndSet lets only the first call subscribe, so repeated bindEvent calls add no
    // duplicate subscriptions.
    if(invoke.compareAndSet(false,true)){
        target = t;
        mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ProtocolWrapper.class,true)
                    .subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ProtocolErrorEvent.class,true,true)
                    .subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChannelInfoEvent.class,true,true)
                    .subscribe(mProjectConsumer));
        }
    }
}
