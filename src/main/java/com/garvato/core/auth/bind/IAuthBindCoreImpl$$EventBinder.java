/*
 * Connects an IAuthBindCoreImpl to the default EventBus. Once bound, each ProtocolWrapper and each
 * ProtocolErrorEvent posted on the bus is forwarded to the target's onReceive or onError.
 */
package com.garvato.core.auth.bind;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class IAuthBindCoreImpl$$EventBinder extends EventProxy<IAuthBindCoreImpl> {

    @Override
    public void projectEventConsume(Object event) {
        // While the invoke flag is not set, events are dropped instead of reaching a target that
        // is not bound.
        if (invoke.get()) {
            if (event instanceof ProtocolWrapper) {
                target.onReceive((ProtocolWrapper) event);
            }
            if (event instanceof ProtocolErrorEvent) {
                target.onError((ProtocolErrorEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(IAuthBindCoreImpl target) {
        // compareAndSet makes repeated bindEvent calls register the two subscriptions only once,
        // and the disposables are kept in the list so they can be released later.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(
                    ProtocolWrapper.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(
                    ProtocolErrorEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
