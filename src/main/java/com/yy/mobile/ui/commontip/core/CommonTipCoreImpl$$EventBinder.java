/*
 * Routes bus events to a bound CommonTipCoreImpl: protocol packets go to onReceive and channel
 * info events go to leaveCurrentChannel.
 */
package com.yy.mobile.ui.commontip.core;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class CommonTipCoreImpl$$EventBinder extends EventProxy<CommonTipCoreImpl> {
    @Override
    public void bindEvent(CommonTipCoreImpl target) {
        // compareAndSet lets binding happen once; later calls keep the first target and
        // subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
        }

    }

    @Override
    public void projectEventConsume(Object obj) {
        // Events are dropped while the invoke flag is false.
        if (invoke.get()) {
            if (obj instanceof ProtocolWrapper) {
                target.onReceive((ProtocolWrapper) obj);
            }
            if (obj instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel((ChannelInfoEvent) obj);
            }
        }
    }
}
