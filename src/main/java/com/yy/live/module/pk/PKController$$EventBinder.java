/*
 * Forwards bus events to a PKController. bindEvent subscribes one shared consumer to PkStartEvent
 * and TypeCountEvent on the default EventBus. projectEventConsume then passes each event to
 * onPKStart or showPkSendGiftPopWindow, by its type, only while the invoke flag is set.
 */
package com.yy.live.module.pk;

import com.duowan.mobile.entlive.events.PkStartEvent;
import com.duowan.mobile.entlive.events.TypeCountEvent;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class PKController$$EventBinder extends EventProxy<PKController> {
    @Override
    public void projectEventConsume(Object event){
        if(invoke.get()){
            if (event instanceof PkStartEvent) {
                target.onPKStart((PkStartEvent) event);

            }
            if (event instanceof TypeCountEvent) {
                target.showPkSendGiftPopWindow((TypeCountEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(PKController targetInput) {
        // compareAndSet lets only the first bind store the target and subscribe, so a repeated
        // call adds no duplicate subscriptions.
        if(invoke.compareAndSet(false, true)){
            target = targetInput;
            mSniperDisposableList.add(EventBus.getDefault().register(PkStartEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(TypeCountEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
