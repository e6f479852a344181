/*
 * Routes EventBus events to a NewPkActivitiesGiftComponent. bindEvent stores the target and
 * subscribes the shared mProjectConsumer to four event types, collecting each subscription in
 * mSniperDisposableList. projectEventConsume then checks the type of each arriving event and calls
 * the matching handler on the target. The invoke flag gates both steps, so nothing is dispatched
 * before binding.
 */
package com.yy.mobile.ui.pk.giftmodule

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent

class `NewPkActivitiesGiftComponent$$EventBinder` : EventProxy<NewPkActivitiesGiftComponent>() {
    override fun projectEventConsume(arg: Any) {
        // Events that arrive while invoke is false are dropped. The type checks are separate ifs
        // rather than else branches, so an object matching several types reaches each matching
        // handler.
        if (invoke.get()) {
            if (arg is ChannelInfoEvent) {
                // A ChannelInfoEvent is passed to leaveCurrentChannel, while a
                // ChannelInfoLoadEvent below goes to onJoinChannelSuccess.
                target.leaveCurrentChannel(arg)
            }
            if (arg is ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess(arg)
            }
            if (arg is ChatEmotionDismissEvent) {
                target.onChatEmotionComponentDismiss(arg)
            }
            if (arg is ChatInputEmotionEvent) {
                target.onShowChatInputBroadcast(arg)
            }
        }
    }

    override fun bindEvent(target: NewPkActivitiesGiftComponent) {
        // compareAndSet lets binding run only once. A later call, even with a different target,
        // subscribes nothing and keeps the first target.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    ChannelInfoEvent::class.java,
                    true,
                    true
                ).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    ChannelInfoLoadEvent::class.java,
                    true,
                    true
                ).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    ChatEmotionDismissEvent::class.java,
                    true,
                    true
                ).subscribe(mProjectConsumer)
            )
            // This registration passes one boolean fewer than the three above, so its flags differ
            // from theirs.
            mSniperDisposableList.add(
                EventBus.getDefault().register(ChatInputEmotionEvent::class.java, true)
                    .subscribe(mProjectConsumer)
            )
        }
    }
}
