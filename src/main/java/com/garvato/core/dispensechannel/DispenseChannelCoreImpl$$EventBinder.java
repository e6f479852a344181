/*
 * Routes ProtocolWrapper events from the global EventBus to a DispenseChannelCoreImpl: bindEvent
 * stores the target and subscribes once, and projectEventConsume passes each received wrapper to
 * the target's onReceive while the binder is marked bound.
 */
package com.garvato.core.dispensechannel;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class DispenseChannelCoreImpl$$EventBinder extends EventProxy<DispenseChannelCoreImpl> {
    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof ProtocolWrapper) {
                ((DispenseChannelCoreImpl) target).onReceive((ProtocolWrapper) event);
                return;
            }

        }
    }

    @Override
    public void bindEvent(DispenseChannelCoreImpl targetParam) {
        // compareAndSet lets only the first call subscribe, so repeated binds never add a second
        // subscription.
        if (invoke.compareAndSet(false, true)) {
            this.target = targetParam;

            mSniperDisposableList.add(EventBus.getDefault().
                    register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
        }
    }
}
