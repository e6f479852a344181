/*
 * Connects IDeviceLotteryCoreImpl to the event bus: bindEvent subscribes once to ProtocolWrapper
 * events, guarded by invoke's compare-and-set, and projectEventConsume forwards each such event to
 * target.onReceive while invoke is true.
 */
package com.garvato.core.channel.devicelottery;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class IDeviceLotteryCoreImpl$$EventBinder extends EventProxy<IDeviceLotteryCoreImpl> {
    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get() && event instanceof ProtocolWrapper) {
            target.onReceive((ProtocolWrapper)event);
        }
    }

    @Override
    public void bindEvent(IDeviceLotteryCoreImpl eventTarget) {
        if (invoke.compareAndSet(false, true)) {
            target = eventTarget;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
        }
    }
}
