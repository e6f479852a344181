/*
 * Connects a NobleCoreImpl to the default EventBus: bindEvent subscribes to ProtocolWrapper
 * events, and projectEventConsume forwards each one to the target's onReceive.
 */
package com.yy.live.module.noble.core;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class NobleCoreImpl$$EventBinder extends EventProxy<NobleCoreImpl> {
    @Override
    public void projectEventConsume(Object result) {
        // Events are ignored unless the invoke flag is set, and bindEvent is what sets it.
        if(!invoke.get()) return;
        if (result instanceof ProtocolWrapper) {
            target.onReceive(((ProtocolWrapper) result));
        }
    }

    @Override
    public void bindEvent(NobleCoreImpl target) {
        // compareAndSet makes repeated bindEvent calls add only one subscription and set the
        // target once.
        if(invoke.compareAndSet(false,true)){
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(ProtocolWrapper.class, true)
                    .subscribe(mProjectConsumer));
        }
    }
}
