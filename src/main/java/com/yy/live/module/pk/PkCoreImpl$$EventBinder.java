/*
 * Routes bus events to a PkCoreImpl. bindEvent subscribes a shared consumer to TemplatesIdEvent,
 * ChannelInfoEvent, ChatEmotionDismissEvent and ChatInputEmotionEvent on the default EventBus.
 * projectEventConsume hands each event to its matching handler, only while invoke is set.
 * compareAndSet lets only the first bind store the target and subscribe.
 */
package com.yy.live.module.pk;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.TemplatesIdEvent;
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent;
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent;

public class PkCoreImpl$$EventBinder extends EventProxy<PkCoreImpl> {
    @Override
    public void projectEventConsume(Object event){
        if(invoke.get()){
            if (event instanceof TemplatesIdEvent) {
                target.onJoinChannelProgress((TemplatesIdEvent) event);
            }
            if (event instanceof ChannelInfoEvent) {
                target.leaveCurrentChannel((ChannelInfoEvent) event);
            }
            if (event instanceof ChatEmotionDismissEvent) {
                target.onChatEmotionComponentDismiss((ChatEmotionDismissEvent) event);
            }
            if (event instanceof ChatInputEmotionEvent) {
                target.onShowChatInputBroadcast((ChatInputEmotionEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(PkCoreImpl targetInput) {
        if(invoke.compareAndSet(false, true)){
            target = targetInput;
            mSniperDisposableList.add(EventBus.getDefault().register(TemplatesIdEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChatEmotionDismissEvent.class, true, true).subscribe(mProjectConsumer));
            // ChatInputEmotionEvent uses the two-argument register overload, while the others pass
            // a third true; its handler is also the only one of the four not marked sync = true.
            mSniperDisposableList.add(EventBus.getDefault().register(ChatInputEmotionEvent.class, true).subscribe(mProjectConsumer));
        }
    }
}
