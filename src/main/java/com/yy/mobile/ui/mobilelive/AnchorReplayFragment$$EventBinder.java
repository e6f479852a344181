/*
 * Delivers ReplayListResult bus events to the bound AnchorReplayFragment's onQueryRecordListInfo
 * while binding is active. Binding happens at most once per binder, and its subscription joins the
 * disposable list.
 */
package com.yy.mobile.ui.mobilelive;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ReplayListResult;

public class AnchorReplayFragment$$EventBinder extends EventProxy<AnchorReplayFragment> {
    @Override
    public void projectEventConsume(Object o) {
        // Events arriving before binding, or once invoke is false again, are dropped.
        if (invoke.get()) {
            if (o instanceof ReplayListResult) {
                this.target.onQueryRecordListInfo((ReplayListResult) o);
                return;
            }
        }
    }

    @Override
    public void bindEvent(AnchorReplayFragment target) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ReplayListResult.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
