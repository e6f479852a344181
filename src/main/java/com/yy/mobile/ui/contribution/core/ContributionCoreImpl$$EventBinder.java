/*
 * Forwards protocol packets from the default event bus to ContributionCoreImpl.onReceive once
 * bound.
 */
package com.yy.mobile.ui.contribution.core;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class ContributionCoreImpl$$EventBinder extends EventProxy<ContributionCoreImpl> {
    @Override
    public void bindEvent(ContributionCoreImpl target) {
        // Binds only once; ContributionCoreImpl reaches this from its constructor through
        // onEventBind.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, false).subscribe(mProjectConsumer));
        }

    }

    @Override
    public void projectEventConsume(Object obj) {
        // Events are ignored while the invoke flag is false.
        if (invoke.get()) {
            if (obj instanceof ProtocolWrapper) {
                target.onReceive((ProtocolWrapper) obj);
            }
        }
    }
}
