/*
 * Delivers bus events to an AnchorWorksImpl. bindEvent stores the target and subscribes the shared
 * consumer to ProtocolWrapper events. projectEventConsume then passes each wrapper to onReceive
 * while the binding flag is set.
 */
package com.garvato.core.profile;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class AnchorWorksImpl$$EventBinder extends EventProxy<com.garvato.core.profile.AnchorWorksImpl> {
    @Override
    public void projectEventConsume(Object object) {
        boolean show = invoke.get();
        if (show) {
            if (object instanceof com.yy.mobile.plugin.main.events.ProtocolWrapper) {
                target.onReceive((com.yy.mobile.plugin.main.events.ProtocolWrapper) object);
            }
        }
    }

    @Override
    public void bindEvent(com.garvato.core.profile.AnchorWorksImpl object) {
        // The atomic compareAndSet makes a repeated bindEvent a no-op while the flag stays true,
        // so only one subscription is added.
        if (invoke.compareAndSet(false, true)) {
            target = object;
            mSniperDisposableList.add(
                    EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ProtocolWrapper.class, true)
                            .subscribe(mProjectConsumer));
        }
    }
}
