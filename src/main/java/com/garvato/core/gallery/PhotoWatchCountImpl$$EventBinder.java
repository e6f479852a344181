/*
 * Event proxy that subscribes to ProtocolWrapper events on the default EventBus and forwards them
 * to PhotoWatchCountImpl.onReceive while it is bound.
 */
package com.garvato.core.gallery;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class PhotoWatchCountImpl$$EventBinder extends EventProxy<PhotoWatchCountImpl> {
    public PhotoWatchCountImpl$$EventBinder() {
    }

    @Override
    public void projectEventConsume(Object evnet) {
        // Events arriving while the invoke flag is false are dropped rather than forwarded.
        if (this.invoke.get()) {
            if (evnet instanceof ProtocolWrapper) {
                ((PhotoWatchCountImpl)this.target).onReceive((ProtocolWrapper)evnet);
            }

        }
    }

    @Override
    public void bindEvent(PhotoWatchCountImpl target) {
        // compareAndSet makes repeated bindEvent calls no-ops until the flag is cleared again.
        if (this.invoke.compareAndSet(false, true)) {
            this.target = target;
            this.mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(this.mProjectConsumer));
        }
    }
}
