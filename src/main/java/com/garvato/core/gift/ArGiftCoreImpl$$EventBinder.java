/*
 * Forwards every ProtocolWrapper event from the default EventBus to the bound ArGiftCoreImpl's
 * onReceive, but only after bindEvent has run.
 */
package com.garvato.core.gift;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class ArGiftCoreImpl$$EventBinder extends EventProxy<ArGiftCoreImpl> {
    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof ProtocolWrapper) target.onReceive(((ProtocolWrapper)event));
        }
    }

    @Override
    public void bindEvent(ArGiftCoreImpl targetParam) {
        // compareAndSet lets binding happen only once, so later calls keep the first target and do
        // not add a second subscription.
        if (invoke.compareAndSet(false, true)) {
            target = targetParam;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
        }
    }
}
