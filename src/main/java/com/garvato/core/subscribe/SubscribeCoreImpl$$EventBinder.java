/*
 * Routes bus events to the matching handlers of a SubscribeCoreImpl. bindEvent stores the target
 * and subscribes the shared consumer to four event types on the default EventBus, keeping each
 * disposable in the inherited list. Every delivered event then passes through projectEventConsume,
 * which forwards it by runtime type.
 */
package com.garvato.core.subscribe;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.EntContextEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class SubscribeCoreImpl$$EventBinder extends EventProxy<SubscribeCoreImpl> {

    @Override
    public void projectEventConsume(Object target) {
        // Events are dropped while the invoke flag is false. The checks are separate ifs, so an
        // object of several listed types would reach each matching handler.
        if(invoke.get()) {
            if(target instanceof EntContextEvent) {
                this.target.onReceiveWithContext(((EntContextEvent)target));
            }
            if(target instanceof ProtocolWrapper) {
                this.target.onReceive(((ProtocolWrapper)target));
            }
            if(target instanceof ProtocolErrorEvent) {
                this.target.onError(((ProtocolErrorEvent)target));
            }
            if(target instanceof LogoutEvent) {
                this.target.onLogout(((LogoutEvent)target));
            }
        }
    }

    @Override
    public void bindEvent(SubscribeCoreImpl target) {
        // compareAndSet lets only a call made while the flag is false store the target and
        // register, so repeated binds add no duplicate subscriptions.
        if(invoke.compareAndSet(false,true)) {
            this.target=target;
            mSniperDisposableList.add(EventBus.getDefault().register(EntContextEvent.class,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolErrorEvent.class,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(LogoutEvent.class,true,true).subscribe(mProjectConsumer));
        }
    }
}
