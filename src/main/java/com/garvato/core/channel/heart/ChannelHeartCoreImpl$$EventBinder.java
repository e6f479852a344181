/*
 * Delivers every ProtocolWrapper posted on the default EventBus to a bound ChannelHeartCoreImpl's
 * onReceive. While invoke is false, events are dropped, and objects of any other type are ignored.
 */
package com.garvato.core.channel.heart;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class ChannelHeartCoreImpl$$EventBinder extends EventProxy<ChannelHeartCoreImpl> {

    @Override
    public void projectEventConsume(Object param) {
        if (invoke.get()) {
            if ((param instanceof ProtocolWrapper)) {
                target.onReceive(((ProtocolWrapper) param));
            }
        }
    }

    @Override
	public void bindEvent(ChannelHeartCoreImpl client) {
        // compareAndSet lets only the first call made while unbound set the target and subscribe,
        // so repeated bindEvent calls add no duplicate subscription.
        if(invoke.compareAndSet(false,true)){
            this.target = client;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true)
                .subscribe(((mProjectConsumer))));
        }
    }
}
