/*
 * Routes RequestProfileEvent instances from the default EventBus to
 * RNActionModule.onRequestProfile. The invoke flag both stops a second binding and gates delivery,
 * so events arriving while it is false are dropped.
 */
package com.yy.live.module.reactnativeAction;

import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;

public class RNActionModule$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<RNActionModule> {

    @Override
    public void projectEventConsume(java.lang.Object eventArgs) {
        if(invoke.get() && eventArgs instanceof RequestProfileEvent){
            target.onRequestProfile((RequestProfileEvent)eventArgs);
        }
    }
    @Override
    public void bindEvent(final RNActionModule target) {
        // compareAndSet makes a repeated bindEvent a no-op, so the subscription is added only once
        // while bound.
        if (invoke.compareAndSet(false,true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(RequestProfileEvent.class, true,true).subscribe(this.mProjectConsumer));
        }

    }
}
