/*
 * Routes ProtocolWrapper events from the default EventBus to CommonSubscribeImpl.onReceive.
 * bindEvent subscribes and stores the target, and projectEventConsume forwards events only while
 * the invoke flag is set.
 */
package com.garvato.core.commonsubscribe;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class CommonSubscribeImpl$$EventBinder extends EventProxy<CommonSubscribeImpl> {
    @Override
    public void projectEventConsume(Object event) {
        if (this.invoke.get()) {
            if(event instanceof ProtocolWrapper){
                ((CommonSubscribeImpl)target).onReceive(((ProtocolWrapper)event));
            }
        }
    }

    @Override
    public void bindEvent(CommonSubscribeImpl target) {
        // compareAndSet makes a repeated bind a no-op, so a bound binder adds only one
        // subscription.
        if (this.invoke.compareAndSet(false, true)) {
            this.target = target;
            this.mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class,true).subscribe(this.mProjectConsumer));
        }
    }
}
