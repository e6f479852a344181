/*
 * Forwards two chat-emotion bus events to a RedPacketResultListComponent. bindEvent stores the
 * target and subscribes to both event types, and projectEventConsume then routes each delivered
 * event by its type to the matching handler on that target.
 */
package com.yy.mobile.ui.redpacket.ui;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent;
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent;

public class RedPacketResultListComponent$$EventBinder extends EventProxy<RedPacketResultListComponent> {

    @Override
    public void projectEventConsume(Object _ev) {
        // Events that arrive before binding, or while the flag is cleared, are dropped without
        // reaching the target.
        if (!invoke.get()) return;
        if (_ev instanceof ChatEmotionDismissEvent) {
            target.onChatEmotionComponentDismiss((com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent) _ev);
        }
        if (_ev instanceof ChatInputEmotionEvent) {
            target.onShowChatInputBroadcast((com.yy.mobile.plugin.main.events.ChatInputEmotionEvent) _ev);
        }
    }

    @Override
    public void bindEvent(RedPacketResultListComponent target) {
        // compareAndSet lets only the first bindEvent call register subscriptions, so repeated
        // calls add no duplicates.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ChatEmotionDismissEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChatInputEmotionEvent.class, true).subscribe(mProjectConsumer));
        }
    }
}
