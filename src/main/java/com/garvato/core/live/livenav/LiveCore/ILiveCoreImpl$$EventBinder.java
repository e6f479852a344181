/*
 * Routes bus events to an ILiveCoreImpl. bindEvent stores the target and subscribes the shared
 * consumer to ProtocolWrapper and LogoutEvent. While the invoke flag is set, projectEventConsume
 * forwards each object to onReceive or onLogout according to its type.
 */
package com.garvato.core.live.livenav.LiveCore;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class ILiveCoreImpl$$EventBinder extends EventProxy<ILiveCoreImpl> {
    @Override
    public void projectEventConsume(Object object) {
        if (invoke.get()) {
            if (object instanceof ProtocolWrapper) {
                target.onReceive((ProtocolWrapper) object);
            }

            if (object instanceof LogoutEvent) {
                target.onLogout((LogoutEvent) object);
            }

        }
    }

    @Override
    public void bindEvent(ILiveCoreImpl target) {
        // compareAndSet makes a repeat bind a no-op while already bound, so subscriptions are
        // never added twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(LogoutEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
