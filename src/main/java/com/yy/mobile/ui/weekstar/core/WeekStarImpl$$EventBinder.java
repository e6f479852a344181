/*
 * Forwards each ProtocolWrapper posted on the global EventBus to the bound WeekStarImpl's
 * onReceive, and drops events while no target is bound.
 */
package com.yy.mobile.ui.weekstar.core;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class WeekStarImpl$$EventBinder extends EventProxy<WeekStarImpl> {

    @Override
    public void projectEventConsume(Object event) {
        if (!invoke.get()) return;
        if (event instanceof ProtocolWrapper) target.onReceive((ProtocolWrapper) event);
    }

    @Override
    public void bindEvent(WeekStarImpl target) {
        // compareAndSet makes a repeated bindEvent a no-op while already bound, so only one
        // subscription is added per bind.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            {
                mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
            }
        }
    }
    
}
