/*
 * Routes bus traffic to a TurnChairCoreImpl. bindEvent subscribes once to ProtocolWrapper events
 * on the default EventBus and keeps the subscription in the inherited disposable list.
 * projectEventConsume then hands each ProtocolWrapper to the target's onReceive, but only while
 * the inherited invoke flag is set.
 */
package com.garvato.core.turnchair;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class TurnChairCoreImpl$$EventBinder extends EventProxy<TurnChairCoreImpl> {
    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get() && event instanceof ProtocolWrapper)
            target.onReceive((ProtocolWrapper) event);

    }

    @Override
    public void bindEvent(TurnChairCoreImpl t) {
        // compareAndSet lets only the first bind register a subscription, so repeated binds while
        // invoke is true neither replace the target nor add a second subscriber.
        if (invoke.compareAndSet(false, true)) {
            target = t;
            mSniperDisposableList.add(EventBus.getDefault().register(
                    ProtocolWrapper.class, true)
                            .subscribe(mProjectConsumer));

        }
    }

}
