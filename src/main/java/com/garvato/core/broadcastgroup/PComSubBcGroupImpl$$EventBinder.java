/*
 * Bridges the event bus to PComSubBcGroupImpl: bindEvent subscribes to ProtocolWrapper events
 * once, and projectEventConsume passes each one to the bound target's onReceive while binding is
 * active.
 */
package com.garvato.core.broadcastgroup;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class PComSubBcGroupImpl$$EventBinder extends EventProxy<PComSubBcGroupImpl> {
    @Override
    public void projectEventConsume(Object event) {
        // The invoke flag gates delivery, so events that arrive while it is false are dropped.
        if (invoke.get()) {
            if (event instanceof ProtocolWrapper) {
                target.onReceive((ProtocolWrapper)event);
            }
        }
    }

    @Override
    public void bindEvent(PComSubBcGroupImpl object) {
        // compareAndSet lets only the first bind take effect; a second bindEvent while bound
        // neither replaces the target nor adds a second subscription.
        if (invoke.compareAndSet(false, true)) {
            target = object;
            // The subscription handle is kept in mSniperDisposableList with the proxy's other
            // subscriptions.
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
        }
    }
}
