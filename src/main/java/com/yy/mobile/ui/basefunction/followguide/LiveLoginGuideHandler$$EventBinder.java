/*
 * Connects LiveLoginGuideHandler to the default EventBus. bindEvent subscribes the shared consumer
 * to user-id, channel-info-load and channel-info events, and projectEventConsume hands each
 * arriving event to the handler method for its class.
 */
package com.yy.mobile.ui.basefunction.followguide;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.UserIdEvent;

public class LiveLoginGuideHandler$$EventBinder extends EventProxy<LiveLoginGuideHandler> {

    @Override
    public void projectEventConsume(Object event) {
        // Events are dropped unless bindEvent has set invoke to true.
        if (invoke.get()) {
            if (event instanceof UserIdEvent) {
                ((LiveLoginGuideHandler) target).onLoginSucceed(((UserIdEvent) event));
            }
            if (event instanceof ChannelInfoLoadEvent) {
                ((LiveLoginGuideHandler) target).onJoinChannelSuccess(((ChannelInfoLoadEvent) event));
            }
            if (event instanceof ChannelInfoEvent) {
                ((LiveLoginGuideHandler) target).leaveCurrentChannel(((ChannelInfoEvent) event));
            }
        }
    }

    @Override
    public void bindEvent(LiveLoginGuideHandler t) {
        // compareAndSet lets only the first bindEvent register, so calling init twice does not
        // subscribe twice. Each subscription is kept in mSniperDisposableList.
        if (invoke.compareAndSet(false, true)) {
            target = t;
            mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
