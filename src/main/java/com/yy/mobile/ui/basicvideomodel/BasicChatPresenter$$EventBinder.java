/*
 * Connects BasicChatPresenter to the default EventBus for seven event types and routes each
 * delivered event to the matching presenter handler. bindEvent runs once per binder instance: it
 * stores the target and subscribes the shared mProjectConsumer for every type, keeping each
 * subscription in mSniperDisposableList. projectEventConsume then dispatches incoming events by
 * runtime type, but only while the invoke flag is set. bindEvent must therefore run before any
 * event is handled, since target is only assigned there.
 */
package com.yy.mobile.ui.basicvideomodel;

public class BasicChatPresenter$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<com.yy.mobile.ui.basicvideomodel.BasicChatPresenter> {
      @Override
    public void projectEventConsume(Object event) {
        // While invoke is false, every event is dropped without reaching the presenter.
        if(invoke.get()) {
            // These checks are separate ifs rather than else-if, so an event that is an instance
            // of more than one listed type reaches every matching handler.
            if(event instanceof com.yy.mobile.plugin.main.events.RevenueMarqueEvent) {
                target.onShowRevenueMarque((com.yy.mobile.plugin.main.events.RevenueMarqueEvent)event);
            }
            if(event instanceof com.yy.mobile.plugin.main.events.RevenueMarqueCommonBcEvent) {
                target.onShowRevenueMarqueByCommonBc((com.yy.mobile.plugin.main.events.RevenueMarqueCommonBcEvent)event);
            }
            if(event instanceof com.duowan.mobile.entlive.events.PkStartEvent) {
                target.onPKStart((com.duowan.mobile.entlive.events.PkStartEvent)event);
            }
            if(event instanceof com.duowan.mobile.entlive.events.PkStopEvent) {
                target.onPKStop((com.duowan.mobile.entlive.events.PkStopEvent)event);
            }
            if(event instanceof com.yy.mobile.plugin.main.events.StartFlag) {
                target.onBasketballStateChanged((com.yy.mobile.plugin.main.events.StartFlag)event);
            }
            if(event instanceof com.yy.mobile.ui.basicvideomodel.BasicChatWidthChangeArgs) {
                target.basicChatComponentWidthChangeEventAccept((com.yy.mobile.ui.basicvideomodel.BasicChatWidthChangeArgs)event);
            }
            if(event instanceof com.yy.mobile.plugin.main.events.ChatInputSwitchEvent) {
                target.onChatInputSwitch((com.yy.mobile.plugin.main.events.ChatInputSwitchEvent)event);
            }
        }
    }

    
    @Override
    public void bindEvent(final com.yy.mobile.ui.basicvideomodel.BasicChatPresenter target) {
        // compareAndSet lets only the first call register; later calls do nothing and keep the
        // first target.
        if(invoke.compareAndSet(false,true)) {
            this.target = target;
            // Each subscription's disposable is collected so that all of them can be released
            // together.
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.RevenueMarqueEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.RevenueMarqueCommonBcEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.duowan.mobile.entlive.events.PkStartEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.duowan.mobile.entlive.events.PkStopEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.StartFlag.class, true, true).subscribe(mProjectConsumer));
            // This type is registered with two arguments instead of three, matching its handler,
            // which is the only one not marked sync = true.
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.ui.basicvideomodel.BasicChatWidthChangeArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChatInputSwitchEvent.class, true, true).subscribe(mProjectConsumer));
        }
      }
  }
