/*
 * Forwards event-bus messages to a BusinessCoreImpl. bindEvent stores the target and subscribes
 * mProjectConsumer to ProtocolWrapper events. projectEventConsume passes each ProtocolWrapper to
 * target.onReceive, but only while the invoke flag is set.
 */
package com.garvato.core.business;

import com.yy.mobile.EventBus;

public class BusinessCoreImpl$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<BusinessCoreImpl> {
        public BusinessCoreImpl$$EventBinder() {
    }

        @Override
        public void projectEventConsume(java.lang.Object arg){
        if(invoke.get() ){
            if(arg instanceof com.yy.mobile.plugin.main.events.ProtocolWrapper){
                target.onReceive((com.yy.mobile.plugin.main.events.ProtocolWrapper)arg);
                return;
            }}}

        @Override
        public void bindEvent(BusinessCoreImpl t){
        // compareAndSet lets only the first bindEvent through while the flag is true. A repeated
        // bind does nothing, so it cannot add a second subscription or replace the target.
        if(invoke.compareAndSet(false, true)){
            this.target = t;
            {
                mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ProtocolWrapper.class
                        , true).subscribe(mProjectConsumer));
            }}}
}
