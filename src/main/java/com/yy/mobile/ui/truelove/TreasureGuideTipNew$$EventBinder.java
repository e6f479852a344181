/*
 * Delivers each RequestProfileEvent from the default EventBus to the bound TreasureGuideTipNew's
 * onRequestProfile. The invoke flag lets bindEvent subscribe only once per binder, and events are
 * forwarded only while that flag is set.
 */
package com.yy.mobile.ui.truelove;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.EventBus;

public class TreasureGuideTipNew$$EventBinder extends EventProxy<TreasureGuideTipNew> {

    @Override
    public void projectEventConsume(Object p) {
        if (invoke.get() && p instanceof RequestProfileEvent) {
            target.onRequestProfile((RequestProfileEvent)p);
        }
    }

    @Override
    public void bindEvent(TreasureGuideTipNew target) {
        // compareAndSet keeps a repeated bindEvent call from adding a second subscription.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(RequestProfileEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
