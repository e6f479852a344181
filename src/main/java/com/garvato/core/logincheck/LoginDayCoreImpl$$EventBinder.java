/*
 * Forwards ProtocolWrapper events from the default EventBus to LoginDayCoreImpl.onReceive. The
 * invoke flag controls both the one-time subscription and each delivery.
 */
package com.garvato.core.logincheck;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class LoginDayCoreImpl$$EventBinder extends EventProxy<LoginDayCoreImpl> {
    public void projectEventConsume(Object event) {
        // Events are dropped whenever invoke is false.
        if (invoke.get()) {
            if (event instanceof ProtocolWrapper) {
                ((LoginDayCoreImpl) target).onReceive((ProtocolWrapper) event);
            }
        }
    }

    public void bindEvent(LoginDayCoreImpl target) {
        // compareAndSet means repeated bindEvent calls subscribe and set the target only once.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class,true).subscribe(mProjectConsumer));
        }
    }
}
