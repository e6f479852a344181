/*
 * Routes bus events to a PublicChatBaseModel: a channel-info-load event calls onJoinChannelSuccess
 * and a channel-info event calls onLeaveCurrentChannel. Events are delivered only while the invoke
 * flag is set.
 */
package com.yy.mobile.ui.publicchat.model;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;

public class PublicChatBaseModel$$EventBinder extends EventProxy<PublicChatBaseModel> {
    @Override
    public void projectEventConsume(Object o) {
        if (invoke.get()) {
            if (o instanceof ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess((ChannelInfoLoadEvent) o);
            }
            if (o instanceof ChannelInfoEvent) {
                target.onLeaveCurrentChannel((ChannelInfoEvent) o);
            }
        }
    }

    @Override
    public void bindEvent(PublicChatBaseModel target) {
        // The compare-and-set makes a repeated bind a no-op, so both subscriptions are registered
        // once per binder.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true).subscribe(mProjectConsumer));
            }
    }
}
