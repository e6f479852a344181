/*
 * Subscribes a WeekStarCardImpl to ProtocolWrapper events on the default EventBus and forwards
 * each one to its onReceive while bound.
 */
package com.garvato.core.weekstartcard;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class WeekStarCardImpl$$EventBinder extends EventProxy<WeekStarCardImpl> {
    @Override
    public void projectEventConsume(Object target) {
        if (invoke.get()) {
            if (target instanceof ProtocolWrapper) {
                this.target.onReceive((ProtocolWrapper) target);
            }
        }
    }

    @Override
    public void bindEvent(WeekStarCardImpl target) {
        // compareAndSet makes repeated bind calls register only once, and the same invoke flag
        // gates delivery in projectEventConsume.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;

            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true)
                    .subscribe(mProjectConsumer));
        }
    }
}
