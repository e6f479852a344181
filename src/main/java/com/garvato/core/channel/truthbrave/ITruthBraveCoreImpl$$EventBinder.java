/*
 * Bridges the default EventBus to an ITruthBraveCoreImpl: bindEvent subscribes to ProtocolWrapper
 * events and sets the target, and projectEventConsume passes each wrapper to the target's
 * onReceive while invoke is true.
 */
package com.garvato.core.channel.truthbrave;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class ITruthBraveCoreImpl$$EventBinder extends EventProxy<ITruthBraveCoreImpl> {

    @Override
    public void projectEventConsume(Object msg) {
        if (invoke.get()) {
            if (msg instanceof ProtocolWrapper) {
                target.onReceive(((ProtocolWrapper) msg));
            }
        }
    }

    @Override
    public void bindEvent(ITruthBraveCoreImpl obj) {
        // compareAndSet makes repeated binds subscribe only once.
        if (invoke.compareAndSet(false, true)) {
            this.target = obj;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
        }
    }

}
