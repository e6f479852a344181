/*
 * Routes GiftComponentEvent objects from the default EventBus to
 * NewTurnTableModule.loadGiftComponent. bindEvent stores the target and subscribes once, and
 * projectEventConsume forwards matching events only while the invoke flag is set.
 */
package com.yy.live.module.turntable;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.GiftComponentEvent;

public class NewTurnTableModule$$EventBinder extends EventProxy<NewTurnTableModule> {
    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof GiftComponentEvent) {
                ((NewTurnTableModule) target).loadGiftComponent(((GiftComponentEvent) event));
            }
        }
    }


    @Override
    public void bindEvent(NewTurnTableModule target) {
        // compareAndSet lets only a call that switches invoke from false to true subscribe, so
        // repeated binds do not add a second subscription.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;


            mSniperDisposableList.add(EventBus.getDefault().register(GiftComponentEvent.class, true).subscribe(mProjectConsumer));
        }
    }
}
