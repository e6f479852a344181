/*
 * Connects a ChannelOfficialInfoCoreImp to the default EventBus: bindEvent stores the target and
 * subscribes it to connectivity changes and protocol packets, and projectEventConsume routes each
 * delivered object by type to onConnectivityChange or onReceive.
 */
package com.garvato.core.channelofficialInfo;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class ChannelOfficialInfoCoreImp$$EventBinder extends EventProxy<ChannelOfficialInfoCoreImp> {
    @Override
    public void projectEventConsume(java.lang.Object o) {
        // Delivers only while the invoke flag is set, and bindEvent sets it when it registers.
        if (invoke.get()) {
            if (o instanceof ConnectivityChangeEvent) {
                ConnectivityChangeEvent e = (ConnectivityChangeEvent) o;
                target.onConnectivityChange(e);
            }
            if (o instanceof ProtocolWrapper) {
                ProtocolWrapper e = (ProtocolWrapper) o;
                target.onReceive(e);
            }
        }
    }

    @Override
    public void bindEvent(ChannelOfficialInfoCoreImp target) {
        // compareAndSet makes binding happen once; a second call while invoke is already true
        // neither replaces the target nor subscribes again.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ConnectivityChangeEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
        }
    }
}
