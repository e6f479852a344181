/*
 * Connects the EventBus to ArtistImpl. bindEvent subscribes once to ProtocolWrapper events, and
 * projectEventConsume passes each received event to the target's onReceive. The inherited invoke
 * flag controls both methods.
 */
package com.garvato.core.artist;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class ArtistImpl$$EventBinder extends EventProxy<ArtistImpl> {
    @Override
    public void projectEventConsume(Object project) {
        // Events that arrive while invoke is false, or that are not ProtocolWrapper instances, are
        // dropped.
        if (this.invoke.get() && (project instanceof ProtocolWrapper)) {
            this.target.onReceive((ProtocolWrapper) project);
        }
    }

    @Override
    public void bindEvent(ArtistImpl target) {
        // compareAndSet lets only the first call take effect. A second bindEvent, even with a
        // different target, leaves the first target and subscription in place.
        if (this.invoke.compareAndSet(false, true)) {
            this.target = target;
            // The subscription handle is stored in mSniperDisposableList, which belongs to
            // EventProxy.
            this.mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(this.mProjectConsumer));
        }
    }
}
