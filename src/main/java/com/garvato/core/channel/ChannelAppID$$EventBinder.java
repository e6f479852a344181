/*
 * Routes bus events to a ChannelAppID: bindEvent stores the target and subscribes once to
 * ConnectivityChangeEvent on the default EventBus, and projectEventConsume forwards each such
 * event to onConnectivityChange.
 */
package com.garvato.core.channel;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;

public class ChannelAppID$$EventBinder extends EventProxy<ChannelAppID> {

    @Override
    public void projectEventConsume(Object evt) {
        // The invoke flag is set by bindEvent, and while it is false incoming events are dropped.
        if (invoke.get()) {
            if (evt instanceof ConnectivityChangeEvent) {
                target.onConnectivityChange((ConnectivityChangeEvent) evt);
                return;
            }
        }
    }

    @Override
    public void bindEvent(ChannelAppID target) {
        // compareAndSet turns repeat binds into no-ops while the flag stays set, so only one
        // subscription is added.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ConnectivityChangeEvent.class, true).subscribe(mProjectConsumer));
        }
    }
}
