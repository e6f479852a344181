/*
 * Routes bus events to AnswerCardCoreImpl. bindEvent subscribes to ProtocolWrapper and
 * ChannelInfoEvent on the default EventBus. projectEventConsume then checks each event's type and
 * forwards it to onReceive or leaveCurrentChannel, but only while the bound flag is set.
 */
package com.garvato.core.pullperson;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class AnswerCardCoreImpl$$EventBinder extends EventProxy<AnswerCardCoreImpl> {
    @Override
    public void projectEventConsume(Object event) {
        // Events delivered while the flag is false are dropped.
        if(invoke.get()){
            if(event instanceof ProtocolWrapper){
                target.onReceive((ProtocolWrapper) event);
            }
            if(event instanceof ChannelInfoEvent){
                target.leaveCurrentChannel((ChannelInfoEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(AnswerCardCoreImpl bindTarget) {
        // compareAndSet lets only the first bind while the flag is false set the target and
        // subscribe. A second bind while already bound adds no duplicate subscriptions.
        if(invoke.compareAndSet(false, true)){
            target = bindTarget;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class,true,true).subscribe(mProjectConsumer));
        }
    }
}
