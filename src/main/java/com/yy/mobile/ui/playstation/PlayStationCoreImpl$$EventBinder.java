/*
 * Connects a PlayStationCoreImpl to the EventBus so that each ChannelInfoEvent reaches its
 * leaveCurrentChannel handler, but only while this binder's invoke flag is set.
 */
package com.yy.mobile.ui.playstation;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;

public class PlayStationCoreImpl$$EventBinder extends EventProxy<PlayStationCoreImpl> {
    @Override
    public void projectEventConsume(Object msgData) {
        if (invoke.get()) {
            if (msgData instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel((ChannelInfoEvent) msgData);
            }
        }
    }

    @Override
    public void bindEvent(PlayStationCoreImpl bindTarget) {
        // The compareAndSet makes a second bind a no-op, so one binder never registers its
        // subscription twice.
        boolean canInvoke = invoke.compareAndSet(false, true);
        if (canInvoke) {
            target = bindTarget;
                mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
