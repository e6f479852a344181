/*
 * Routes bus events to a RedPacketCoreImpl. bindEvent stores the subscriber as target and
 * subscribes one shared consumer to four event types. projectEventConsume then hands each arriving
 * event to the target's handler for that type. The four type checks are independent, not else-if,
 * so an event that is an instance of several of these types would reach each matching handler.
 */
package com.garvato.core.redpacket;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent;
import com.yy.mobile.plugin.main.events.EntContextEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class RedPacketCoreImpl$$EventBinder extends EventProxy<RedPacketCoreImpl> {

    @Override
    public void projectEventConsume(Object event) {
        // Events are dropped whenever invoke is false; bindEvent sets it to true when it binds.
        if (!invoke.get()) return;
        if (event instanceof ProtocolWrapper) {
            target.onReceive((ProtocolWrapper) event);
        }
        if (event instanceof EntContextEvent) {
            target.onReceiveWithContext((EntContextEvent) event);
        }
        if (event instanceof ProtocolErrorEvent) {
            target.onError((ProtocolErrorEvent) event);
        }
        if (event instanceof ChannelInfoLoadEvent) {
            target.onJoinChannelSuccess((ChannelInfoLoadEvent) event);
        }
    }

    @Override
    public void bindEvent(RedPacketCoreImpl subscriber) {
        // compareAndSet lets only the first bind set the target and subscribe, so repeated binds
        // never duplicate subscriptions or deliveries.
        if (invoke.compareAndSet(false, true)) {
            this.target = subscriber;
            // Each subscription's disposable is kept in mSniperDisposableList.
            mSniperDisposableList.add(
                                EventBus.getDefault().register(ProtocolWrapper.class,true).subscribe(mProjectConsumer)
                        );
            mSniperDisposableList.add(
                                EventBus.getDefault().register(EntContextEvent.class,true).subscribe(mProjectConsumer)
                        );
            mSniperDisposableList.add(
                                EventBus.getDefault().register(ProtocolErrorEvent.class,true,true).subscribe(mProjectConsumer)
                        );
            mSniperDisposableList.add(
                                EventBus.getDefault().register(ChannelInfoLoadEvent.class,true,true).subscribe(mProjectConsumer)
                        );
        }
    }
}
