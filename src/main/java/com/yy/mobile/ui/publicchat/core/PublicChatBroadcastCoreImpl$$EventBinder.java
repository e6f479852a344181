/*
 * Forwards ProtocolWrapper events from the event bus to the core's onReceive while bound.
 * bindEvent subscribes once, guarded by an atomic flag, and projectEventConsume drops every event
 * while that flag is false.
 */
package com.yy.mobile.ui.publicchat.core;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class PublicChatBroadcastCoreImpl$$EventBinder extends EventProxy<PublicChatBroadcastCoreImpl> {

    @Override
    public void projectEventConsume(Object evt) {
        if (!invoke.get()) {
            // did you unBindEvent actively ?
            return;
        }

        if (evt instanceof ProtocolWrapper) {
            target.onReceive((ProtocolWrapper) evt);
        }
    }

    @Override
    public void bindEvent(PublicChatBroadcastCoreImpl target) {
        // compareAndSet lets only the first of repeated binds register, so a second call adds no
        // second bus subscription.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault()
                    .register(ProtocolWrapper.class,
                        true)
                    .subscribe(mProjectConsumer));
        }
    }
}
