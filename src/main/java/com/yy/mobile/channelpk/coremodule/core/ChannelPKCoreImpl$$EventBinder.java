/*
 * Routes events from the shared EventBus into a ChannelPKCoreImpl. bindEvent subscribes one
 * consumer to ProtocolWrapper and ProtocolErrorEvent. projectEventConsume then forwards each
 * delivered event to onReceive or onError by its runtime type, but only while the binder's invoke
 * flag is set.
 */
package com.yy.mobile.channelpk.coremodule.core;

public class ChannelPKCoreImpl$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<ChannelPKCoreImpl> {
    @Override
    public void projectEventConsume(Object event){
        // Events that arrive while the flag is cleared are dropped. The two instanceof checks are
        // independent, so an event matching both types would reach both handlers.
        if (invoke.get()) {
            if (event instanceof com.yy.mobile.plugin.main.events.ProtocolWrapper){
                ((ChannelPKCoreImpl) target).onReceive((com.yy.mobile.plugin.main.events.ProtocolWrapper) event);
            }
            if (event instanceof com.yy.mobile.plugin.main.events.ProtocolErrorEvent){
                ((ChannelPKCoreImpl) target).onError((com.yy.mobile.plugin.main.events.ProtocolErrorEvent) event);
            }
            
        }
    }

    @Override
    public void bindEvent(ChannelPKCoreImpl target) {
        // compareAndSet makes binding happen once: a second bindEvent while the flag is already
        // true neither replaces the target nor adds duplicate subscriptions.
        if(invoke.compareAndSet(false,true)){
            this.target = target;
            // Each subscription is kept in mSniperDisposableList so that it can be disposed later;
            // both types feed the same consumer, which ends in projectEventConsume.
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ProtocolWrapper.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ProtocolErrorEvent.class, true).subscribe(mProjectConsumer));
        }
    }
}
