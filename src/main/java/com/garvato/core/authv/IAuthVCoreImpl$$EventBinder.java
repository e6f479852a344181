/*
 * Bridges the event bus to IAuthVCoreImpl. bindEvent subscribes once to ProtocolWrapper events,
 * and each event is forwarded to onReceive while the invoke flag is set.
 */
package com.garvato.core.authv;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class IAuthVCoreImpl$$EventBinder extends EventProxy<IAuthVCoreImpl> {
    public void projectEventConsume(Object evt) {

        // Events are dropped while the invoke flag is clear.
        if (invoke.get()) {
            if (evt instanceof ProtocolWrapper) {
                target.onReceive((ProtocolWrapper) evt);
            }
        }
    }

    public void bindEvent(IAuthVCoreImpl t) {
        if (invoke.compareAndSet(false, true)) {
            target = t;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
        }
    }
}
