/*
 * Routes event-bus events to DontDisturbCoreImpl: bindEvent subscribes once to ProtocolWrapper and
 * ConnectStateWrapper, and projectEventConsume forwards each matching event to the target's
 * handler while the binder is active.
 */
package com.garvato.core.setting;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ConnectStateWrapper;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class DontDisturbCoreImpl$$EventBinder extends EventProxy<DontDisturbCoreImpl> {


    @Override
    public void projectEventConsume(Object arg) {
        // Events arriving while invoke is false are dropped, so nothing reaches the target before
        // binding has happened.
        if (invoke.get()) {
            if (arg instanceof ProtocolWrapper) {
                target.onReceive((ProtocolWrapper) arg);
            }
            if (arg instanceof ConnectStateWrapper) {
                target.onSvcConnectChange((ConnectStateWrapper) arg);
            }
        }
    }

    @Override
    public void bindEvent(DontDisturbCoreImpl target) {
        // compareAndSet makes repeated bindEvent calls store the target and register the
        // subscriptions only once.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ProtocolWrapper.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ConnectStateWrapper.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
