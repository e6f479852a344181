/*
 * Subscribes a NewPkActivitiesComponent to four EventBus event types and dispatches each delivered
 * event to the matching handler on it. bindEvent must run first: it stores the target and sets the
 * shared invoke flag, and projectEventConsume drops events while that flag is false. Every
 * subscription feeds mProjectConsumer, and its Disposable is kept in mSniperDisposableList.
 */
package com.yy.mobile.ui.pk

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent

/**
 *
 * 事件处理绑定
 */
class `NewPkActivitiesComponent$$EventBinder`:EventProxy<NewPkActivitiesComponent>(){
    override fun bindEvent(target: NewPkActivitiesComponent) {
        // compareAndSet lets binding happen only once, so a later call with another target is
        // ignored and keeps the first target and subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent::class.java,true,true)
                .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChatEmotionDismissEvent::class.java,true,true)
                .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChatInputEmotionEvent::class.java,true)
                .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent::class.java,true,true)
                .subscribe(mProjectConsumer))
        }
    }
    override fun projectEventConsume(event: Any?) {
        // Events that arrive while invoke is false are dropped.
        if (invoke.get()) {
            // These are separate ifs rather than else-ifs, so an event matching several types
            // would reach every matching handler.
            if (event is ChannelInfoEvent) {
                target.leaveCurrentChannel(event)
            }
            if (event is ChatEmotionDismissEvent) {
                target.onChatEmotionComponentDismiss(event)
            }
            if (event is ChatInputEmotionEvent) {
                target.onShowChatInputBroadcast(event)
            }
            if (event is ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess(event)
            }
        }
    }
}
