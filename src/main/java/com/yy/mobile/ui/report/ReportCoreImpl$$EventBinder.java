/*
 * Routes ProtocolWrapper events from the event bus to ReportCoreImpl.onReceive. The event is
 * delivered only while the invoke flag is set.
 */
package com.yy.mobile.ui.report;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class ReportCoreImpl$$EventBinder extends EventProxy<ReportCoreImpl> {
    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get() && event instanceof com.yy.mobile.plugin.main.events.ProtocolWrapper) {
            target.onReceive((com.yy.mobile.plugin.main.events.ProtocolWrapper)event);
        }
    }

    @Override
    public void bindEvent(ReportCoreImpl target) {
        // compareAndSet makes a repeated bind a no-op, so the subscription is added once until the
        // flag is cleared.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ProtocolWrapper.class,true).subscribe(mProjectConsumer));
        }
    }
}
