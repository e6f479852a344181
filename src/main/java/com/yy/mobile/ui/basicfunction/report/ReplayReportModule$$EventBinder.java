/*
 * Routes bus events to a ReplayReportModule. bindEvent stores the target and subscribes the shared
 * consumer to three event types on the default EventBus. projectEventConsume then passes each
 * event to its matching handler, but only while the invoke flag is set.
 */
package com.yy.mobile.ui.basicfunction.report;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ReportResultEvent;
import com.yy.mobile.plugin.main.events.UploadFailEvent;
import com.yy.mobile.plugin.main.events.UploadSuccessEvent;

public class ReplayReportModule$$EventBinder extends EventProxy<com.yy.mobile.ui.basicfunction.report.ReplayReportModule> {
    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof ReportResultEvent) {
                target.onReport(((ReportResultEvent) event));
            }
            if (event instanceof UploadFailEvent) {
                target.onUploadFail(((UploadFailEvent) event));
            }
            if (event instanceof UploadSuccessEvent) {
                target.onUploadSuccess(((UploadSuccessEvent) event));
            }
        }
    }

    @Override
    public void bindEvent(com.yy.mobile.ui.basicfunction.report.ReplayReportModule tar) {
        // compareAndSet makes binding happen once, so a second call while bound neither replaces
        // the target nor adds duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = tar;
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ReportResultEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(UploadFailEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(UploadSuccessEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
