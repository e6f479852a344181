/*
 * Subscribes a ReportModule to upload-success, upload-failure and report-result events on the
 * default EventBus and forwards each one to its handler. bindEvent stores the target and keeps the
 * subscriptions in mSniperDisposableList, while projectEventConsume, fed by mProjectConsumer, does
 * the type dispatch.
 */
package com.yy.mobile.ui.report.module;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ReportResultEvent;
import com.yy.mobile.plugin.main.events.UploadFailEvent;
import com.yy.mobile.plugin.main.events.UploadSuccessEvent;

public class ReportModule$$EventBinder extends EventProxy<ReportModule> {
    @Override
    public void projectEventConsume(Object event) {
        // Events that arrive before binding, while invoke is still false, are dropped.
        if (!invoke.get()) return;
        if (event instanceof UploadSuccessEvent)
            ((ReportModule) target).onUploadSuccess((UploadSuccessEvent) event);
        if (event instanceof UploadFailEvent)
            ((ReportModule) target).onUploadFail((UploadFailEvent) event);
        if (event instanceof ReportResultEvent)
            ((ReportModule) target).onReport((ReportResultEvent) event);
    }

    @Override
    public void bindEvent(ReportModule target) {
        // compareAndSet lets only the first call register, so repeated binds add no second set of
        // subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(UploadSuccessEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(UploadFailEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ReportResultEvent.class, true, true)
                    .subscribe(mProjectConsumer));
        }
    }
}
