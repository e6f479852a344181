/*
 * Forwards ConnectivityChangeEvent from the EventBus to the bound JoinChannelEventSampling.
 * bindEvent subscribes only on the first call, because compareAndSet flips invoke once.
 * projectEventConsume ignores events while invoke is false.
 */
package com.garvato.core.statistic;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;

public class JoinChannelEventSampling$$EventBinder extends EventProxy<JoinChannelEventSampling> {

    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof ConnectivityChangeEvent) {
                target.onConnectivityChange((ConnectivityChangeEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(JoinChannelEventSampling Event) {
        if (invoke.compareAndSet(false, true)) {
            target = Event;

            // The subscription is kept in mSniperDisposableList with the proxy's other
            // disposables.
            mSniperDisposableList.add(
                    EventBus.getDefault().register(ConnectivityChangeEvent.class,true)
                            .subscribe(mProjectConsumer)
            );
        }
    }
}
