/*
 * Bridges the event bus to an RPSetting: once bound, each PointEvent taken from the bus is handed
 * to the target's moral-score handler.
 */
package com.yy.mobile.ui.setting.model.safecenter;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.PointEvent;

//event bind proxy
public class RPSetting$$EventBinder extends EventProxy<RPSetting> {
    public RPSetting$$EventBinder() {
    }

    @Override
    public void projectEventConsume(Object event) {
        // Drops events that arrive while the binder is not bound.
        if (!invoke.get()) {
            return;
        }

        if (event instanceof PointEvent) {
            target.onQueryUserMoralRsp((PointEvent) event);
            return;
        }

    }

    @Override
    public void bindEvent(RPSetting owner) {
        // The compare-and-set means repeated binds without an unbind subscribe only once.
        if (invoke.compareAndSet(false, true)) {
            target = owner;

            mSniperDisposableList.add(EventBus.getDefault().register(PointEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }

}
