/*
 * Connects a ReportReasonPopupDialog to the event bus, so each ReportResultEvent that arrives
 * while bound is handed to the dialog's onReport.
 */
package com.yy.mobile.ui.widget.dialog;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ReportResultEvent;

public class ReportReasonPopupDialog$$EventBinder extends EventProxy<ReportReasonPopupDialog> {
    @Override
    public void projectEventConsume(Object event) {
        // Events are dropped unless the invoke flag is set, and bindEvent sets it.
        if(invoke.get()){
            if (event instanceof ReportResultEvent){
                target.onReport((ReportResultEvent)event);
            }
        }
    }

    @Override
    public void bindEvent(ReportReasonPopupDialog t) {
        // compareAndSet lets only the first call store the target and subscribe. While the flag
        // stays set, repeated binds add no second subscription.
        if(invoke.compareAndSet(false, true)){
            target=t;
            mSniperDisposableList.add(EventBus.getDefault().register(ReportResultEvent.class,true,true).subscribe(mProjectConsumer));
        }
    }
}
