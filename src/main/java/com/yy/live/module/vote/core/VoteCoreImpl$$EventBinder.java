/*
 * Routes event bus traffic to a VoteCoreImpl: ProtocolWrapper events go to onReceive and
 * ChannelInfoEvent events go to leaveCurrentChannel. Events are handed on only while the invoke
 * flag is set, and both subscriptions feed the same mProjectConsumer.
 */
package com.yy.live.module.vote.core;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class VoteCoreImpl$$EventBinder extends EventProxy<VoteCoreImpl> {
    @Override
    public void projectEventConsume(Object event) {
        if(invoke.get()) {
            if (event instanceof ProtocolWrapper) {
                target.onReceive((ProtocolWrapper)event);
            }
            if (event instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel((ChannelInfoEvent)event);
            }
        }
    }

    @Override
    public void bindEvent(VoteCoreImpl target) {
        // The compareAndSet lets only the first bind register the two subscriptions, so repeated
        // binds do not deliver each event twice.
        if(invoke.compareAndSet(false, true)) {
            this.target = target;
            this.mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true)
                .subscribe(mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true)
                .subscribe(mProjectConsumer));
        }
    }
}
