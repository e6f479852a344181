/*
 * Delivers event-bus events to a ReportModule. bindEvent stores the target and subscribes
 * mProjectConsumer to three event types: report result, upload failure and upload success. It
 * keeps each subscription's Disposable in mSniperDisposableList. Events that reach
 * projectEventConsume are cast and passed to the matching handler on the target, and only while
 * invoke is true.
 */
package com.yy.mobile.ui.basicfunction.report;

public class ReportModule$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<com.yy.mobile.ui.basicfunction.report.ReportModule> {

    @Override
    public void projectEventConsume(Object event) {
 // The three checks are independent ifs, not else-ifs, so an object matching several of these
 // types would reach every matching handler.
 if (invoke.get()) {  
        if(event instanceof com.yy.mobile.plugin.main.events.ReportResultEvent){
            target.onReport((com.yy.mobile.plugin.main.events.ReportResultEvent)event);
        }
        if(event instanceof com.yy.mobile.plugin.main.events.UploadFailEvent){
            target.onUploadFail((com.yy.mobile.plugin.main.events.UploadFailEvent)event);
        }
        if(event instanceof com.yy.mobile.plugin.main.events.UploadSuccessEvent){
            target.onUploadSuccess((com.yy.mobile.plugin.main.events.UploadSuccessEvent)event);
        }
 }   
    }

    @Override
    public void bindEvent(com.yy.mobile.ui.basicfunction.report.ReportModule target) { 
 // compareAndSet lets only the first call while unbound do the work, so repeated binding neither
 // replaces the target nor duplicates subscriptions.
 if (invoke.compareAndSet(false, true)) {  
        this.target = target;
        io.reactivex.disposables.Disposable disposable;
        disposable =   com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ReportResultEvent.class, true, true).subscribe(mProjectConsumer);
        mSniperDisposableList.add(disposable); 
        disposable =   com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.UploadFailEvent.class, true, true).subscribe(mProjectConsumer);
        mSniperDisposableList.add(disposable); 
        disposable =   com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.UploadSuccessEvent.class, true, true).subscribe(mProjectConsumer);
        mSniperDisposableList.add(disposable); 
 }   
    }
}
