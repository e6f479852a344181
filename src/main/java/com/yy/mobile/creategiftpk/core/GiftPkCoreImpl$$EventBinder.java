/*
 * Routes event-bus traffic to GiftPkCoreImpl: bindEvent subscribes to ProtocolWrapper and
 * PkingInfo events, and projectEventConsume hands each one to onReceive or onStopGiftPk on the
 * bound target. The invoke flag gates delivery, so events reaching the consumer while it is false
 * are dropped.
 */
package com.yy.mobile.creategiftpk.core;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.PkingInfo;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class GiftPkCoreImpl$$EventBinder extends EventProxy<GiftPkCoreImpl> {

    @Override
    public void projectEventConsume(Object evt) {
        if (invoke.get()) {
            if (evt instanceof ProtocolWrapper) {
                target.onReceive((ProtocolWrapper) evt);
            }
            if (evt instanceof PkingInfo) {
                target.onStopGiftPk((PkingInfo) evt);
            }
        }
    }

    @Override
    public void bindEvent(GiftPkCoreImpl object) {
        // compareAndSet turns repeat binds into no-ops, so the two subscriptions are added only
        // once while the flag stays true.
        if (invoke.compareAndSet(false, true)) {
            this.target = object;

            mSniperDisposableList.add(EventBus.getDefault().register(
                    ProtocolWrapper.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(
                    PkingInfo.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
