/*
 * Routes the three bus event types that PkDialogManager handles to its matching methods. bindEvent
 * subscribes one shared consumer to all three types, and projectEventConsume then picks the target
 * method by the event's runtime type, but only while the invoke flag is set.
 */
package com.yy.mobile.channelpk.ui;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class PkDialogManager$$EventBinder extends EventProxy<PkDialogManager> {
     @Override
     public void projectEventConsume(Object event) {
         // Events that arrive after the invoke flag is cleared are dropped instead of being passed
         // to the target.
         if (this.invoke.get()) {
             if (event instanceof com.yy.mobile.channelpk.coremodule.event.PkEventNone) {
                 ((PkDialogManager)target).reqPKConfig((com.yy.mobile.channelpk.coremodule.event.PkEventNone)event);
             }
             if (event instanceof com.yy.mobile.channelpk.coremodule.event.PkPageConfig) {
                 ((PkDialogManager)target).showCommonWebDialog((com.yy.mobile.channelpk.coremodule.event.PkPageConfig)event);
             }
             if (event instanceof com.yy.mobile.plugin.main.events.ChannelInfoEvent) {
                 ((PkDialogManager)target).onLeaveChannel((com.yy.mobile.plugin.main.events.ChannelInfoEvent)event);
             }

         }
     }

    @Override
    public void bindEvent(PkDialogManager t) {
        // compareAndSet makes binding happen only once per binder. A later call, even with a
        // different target, is ignored and the first target is kept.
        if (this.invoke.compareAndSet(false, true)) {
            this.target = t;
            // Each subscription goes into the disposable list so that all three can be cancelled
            // together.
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.channelpk.coremodule.event.PkEventNone.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.channelpk.coremodule.event.PkPageConfig.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChannelInfoEvent.class, true).subscribe(mProjectConsumer));

        }
    }
}
