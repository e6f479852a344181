/*
 * Connects a VerificationCoreImp to the event bus. bindEvent subscribes to ProtocolWrapper events,
 * and each delivered event goes to the target's onReceive, but only while the binder's invoke flag
 * is set.
 */
package com.garvato.core.verification;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class VerificationCoreImp$$EventBinder extends EventProxy<VerificationCoreImp> {

    @Override
    public void projectEventConsume(Object evt) {
        if (invoke.get()) {
            if (evt instanceof ProtocolWrapper)
                target.onReceive((ProtocolWrapper) evt);
        }
    }

    @Override
    public void bindEvent(VerificationCoreImp target) {
        // The compareAndSet lets only the first call made while unbound store the target and
        // subscribe; a repeated bindEvent adds no second subscription.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
        }
    }

}
