/*
 * Forwards ProtocolWrapper events from the default EventBus to AnswerCardMainCoreImpl.onReceive
 * while bound. bindEvent subscribes only when the bound flag is still false, so repeated binds add
 * no second subscription.
 */
package com.garvato.core.pullperson;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class AnswerCardMainCoreImpl$$EventBinder extends EventProxy<AnswerCardMainCoreImpl> {
    @Override
    public void projectEventConsume(Object event) {
        // Events delivered while the flag is false are dropped.
        if(invoke.get()){
            if(event instanceof ProtocolWrapper){
                target.onReceive((ProtocolWrapper) event);
            }
        }
    }

    @Override
    public void bindEvent(AnswerCardMainCoreImpl bindTarget) {
        if(invoke.compareAndSet(false, true)){
            target = bindTarget;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class,true).subscribe(mProjectConsumer));
        }
    }
}
