/*
 * Passes event-bus events to a GiftCoreImpl once bound. bindEvent stores the target and subscribes
 * the inherited consumer to six event types, and each delivered object then reaches
 * projectEventConsume. There it is matched by type and handed to the target method for that event.
 */
package com.garvato.core.gift;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChatEmotionComponentDismissEvent;
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.UserIdEvent;

/**
 * 事件订阅处理器
 */
public class GiftCoreImpl$$EventBinder extends EventProxy<GiftCoreImpl> {
	@Override
	public void projectEventConsume(Object o) {
		// Events are dropped unless invoke is set, which only happens in bindEvent.
		if (invoke.get()) {
			// Separate if statements rather than else-if, so an object matching more than one
			// listed type reaches every matching handler.
			if (o instanceof ProtocolWrapper) {
				target.onReceive(((ProtocolWrapper) o));
			}
			if (o instanceof ChannelInfoLoadEvent) {
				target.onJoinChannelSuccess(((ChannelInfoLoadEvent) o));
			}
			if (o instanceof UserIdEvent) {
				target.onLoginSucceed(((UserIdEvent) o));
			}
			if (o instanceof ChannelInfoEvent) {
				target.leaveCurrentChannel(((ChannelInfoEvent) o));
			}
			if (o instanceof ChatEmotionComponentDismissEvent) {
				target.onChatEmotionComponentDismiss(((ChatEmotionComponentDismissEvent) o));
			}
			if (o instanceof ChatInputEmotionEvent) {
				target.onShowChatInputBroadcast(((ChatInputEmotionEvent) o));
			}
		}
	}

	@Override
	public void bindEvent(GiftCoreImpl target) {
		// compareAndSet lets only the first call register. Repeat calls neither replace the target
		// nor add duplicate subscriptions.
		if (invoke.compareAndSet(false, true)) {
			// The target is set before subscribing so no event can be dispatched to a null target.
			this.target = target;
			// Each subscription's disposable goes into the inherited list. ProtocolWrapper and
			// ChatInputEmotionEvent are registered with two flags and the others with three.
			mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ChatEmotionComponentDismissEvent.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ChatInputEmotionEvent.class, true).subscribe(mProjectConsumer));
		}
	}
}
