/*
 * Connects a ReportPopupDialog to the default EventBus so that each ReportResultEvent reaches its
 * onReport method.
 */
package com.yy.mobile.ui.widget.dialog;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ReportResultEvent;

/**
 * Forwards ReportResultEvent from the event bus to the bound ReportPopupDialog.
 */
public class ReportPopupDialog$$EventBinder extends EventProxy<ReportPopupDialog> {

    @Override
    public void projectEventConsume(Object event) {
        // Events that arrive while the invoke flag is false are dropped.
        if (invoke.get() && event instanceof ReportResultEvent) {
            target.onReport((ReportResultEvent)event);
        }
    }

    @Override
    public void bindEvent(ReportPopupDialog subscriber) {
        // Only the first bind while the flag is false stores the target and subscribes; repeated
        // calls do nothing.
        if (invoke.compareAndSet(false, true)) {
            target = subscriber;
            mSniperDisposableList.add(EventBus.getDefault().register(ReportResultEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
