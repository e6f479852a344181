/*
 * Connects bus events to a LiveFilterCoreImpl. bindEvent stores the target and subscribes one
 * shared consumer to UserIdEvent and ChannelInfoLoadEvent on the default EventBus.
 * projectEventConsume then sends each event, by its type, to onLoginSucceed or
 * onJoinChannelSuccess. The invoke flag gates dispatch, so nothing is delivered before binding.
 */
package com.yy.mobile.ui.chatemotion.uicore;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;

/**
 * GENERATE CODE , DON NOT MODIFY !!!
 */
public class LiveFilterCoreImpl$$EventBinder extends EventProxy<LiveFilterCoreImpl> {

    @Override
    public void projectEventConsume(Object event) {
        if (!invoke.get())
            return;

        if (event instanceof UserIdEvent) {
            target.onLoginSucceed((UserIdEvent) event);
        }
        if (event instanceof ChannelInfoLoadEvent) {
            target.onJoinChannelSuccess((ChannelInfoLoadEvent) event);
        }
    }

    @Override
    public void bindEvent(LiveFilterCoreImpl target) {
        // compareAndSet lets only the first call subscribe, so binding twice does not double the
        // subscriptions or the deliveries.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class, true,
                    true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class,
                    true).subscribe(mProjectConsumer));
        }
    }
}
