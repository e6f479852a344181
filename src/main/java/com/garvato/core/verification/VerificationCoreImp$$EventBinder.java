/*
 * Subscribes to ProtocolHolder events on the default EventBus and forwards each one to
 * VerificationCoreImp.onReceive while invoke is set.
 */
package com.garvato.core.verification;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.model.ProtocolHolder;

/**
 * Forwards ProtocolHolder events from EventBus to onReceive of the bound target.
 */
public class VerificationCoreImp$$EventBinder extends EventProxy<VerificationCoreImp> {
    @Override
    public void projectEventConsume(Object arg) {
        if (invoke.get() && arg instanceof ProtocolHolder) {
            target.onReceive((ProtocolHolder) arg);
        }
    }

    @Override
    public void bindEvent(VerificationCoreImp target) {
        // compareAndSet lets only the first call subscribe; a second bindEvent while invoke is
        // true adds no second subscription.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolHolder.class, true).subscribe(mProjectConsumer));
        }
    }
}
