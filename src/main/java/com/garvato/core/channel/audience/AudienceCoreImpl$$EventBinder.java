/*
 * Connects an AudienceCoreImpl to the default EventBus: bindEvent subscribes once to
 * ProtocolWrapper events, and projectEventConsume hands each one to the target's onReceive while
 * the invoke flag is set.
 */
package com.garvato.core.channel.audience;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class AudienceCoreImpl$$EventBinder extends EventProxy<AudienceCoreImpl> {
    @Override
    public void projectEventConsume(Object objEvent) {
        // Events that arrive before bindEvent has set the flag are dropped.
        if (!invoke.get()) {
            return ;
        }
        if ((objEvent instanceof ProtocolWrapper)) {
            target.onReceive((ProtocolWrapper) objEvent);
            return;
        }
    }

    @Override
    public void bindEvent(AudienceCoreImpl targetObject) {
        // compareAndSet makes repeat binds no-ops, so a second target passed later is ignored and
        // only one subscription is added.
        if (invoke.compareAndSet(false, true)) {
            target = targetObject;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class,true).subscribe(mProjectConsumer));
        }
    }
}
