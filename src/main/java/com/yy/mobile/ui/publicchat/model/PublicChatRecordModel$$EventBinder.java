/*
 * Connects a PublicChatRecordModel to ChannelMessagesEvent on the app event bus. bindEvent stores
 * the target and subscribes only once, guarded by the invoke flag. Each event that arrives while
 * bound is passed to updateReplayCurrentMessage.
 */
package com.yy.mobile.ui.publicchat.model;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.plugin.main.events.ChannelMessagesEvent;

public class PublicChatRecordModel$$EventBinder extends EventProxy<PublicChatRecordModel> {
    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get() && event instanceof ChannelMessagesEvent) {
            target.updateReplayCurrentMessage((ChannelMessagesEvent) event);
        }
    }

    @Override
    public void bindEvent(PublicChatRecordModel target) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ChannelMessagesEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
