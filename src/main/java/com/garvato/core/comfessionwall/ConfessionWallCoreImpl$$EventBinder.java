/*
 * Forwards ProtocolWrapper events from the default EventBus to ConfessionWallCoreImpl.onReceive
 * once bindEvent has run.
 */
package com.garvato.core.comfessionwall;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class ConfessionWallCoreImpl$$EventBinder extends EventProxy<ConfessionWallCoreImpl> {

    @Override
    public void projectEventConsume(Object o) {
        // Events are dropped whenever the invoke flag is false, for example before bindEvent has
        // set it.
        if (!invoke.get()) {
            return;
        }
        if (o instanceof ProtocolWrapper) {
            target.onReceive((ProtocolWrapper) o);
            return;
        }
    }

    @Override
    public void bindEvent(ConfessionWallCoreImpl target) {
        // compareAndSet lets only the first bindEvent subscribe; a repeat call returns, so the
        // target is not called twice for one event.
        if (!invoke.compareAndSet(false, true)) {
            return;
        }
        this.target = target;
        mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(this.mProjectConsumer));
    }
}
