/*
 * Routes TypeMap events from the EventBus to ReportTypeFragment.updateReportTypeList while the
 * binder is bound. bindEvent registers only when invoke flips from false to true, so repeated
 * binds add a single subscription. Once invoke is false, events reaching projectEventConsume are
 * dropped.
 */
package com.yy.mobile.ui.report;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.TypeMap;

public class ReportTypeFragment$$EventBinder extends EventProxy<ReportTypeFragment> {
    @Override
    public void projectEventConsume(final Object event) {
        final ReportTypeFragment originalTarget = invoke.get() ? target : null;
        if (event instanceof TypeMap) {
            if (originalTarget != null) {
                originalTarget.updateReportTypeList((TypeMap) event);
            }
        }
    }

    @Override
    public void bindEvent(ReportTypeFragment target) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(TypeMap.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
