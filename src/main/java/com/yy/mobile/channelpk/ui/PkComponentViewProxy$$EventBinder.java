/*
 * Subscribes a PkComponentViewProxy to four event types on the default EventBus and passes each
 * event to the matching handler on it. All four subscriptions share mProjectConsumer, and their
 * disposables are kept in mSniperDisposableList.
 */
package com.yy.mobile.channelpk.ui;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.liveapi.layout.ratio.ContainerRate;
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent;
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent;
import com.yy.mobile.plugin.main.events.FlagHolder;

/**
 * 组件的事件绑定类
 */
public class PkComponentViewProxy$$EventBinder extends EventProxy<PkComponentViewProxy> {

    @Override
    public void projectEventConsume(Object event) {
        // Events are dropped until bindEvent has set the flag. The checks are separate ifs, not
        // else-if, so an object matching several types would reach each handler.
        if (invoke.get()) {
            if (event instanceof ContainerRate) {
                target.onVideoCompnoentRateChange((ContainerRate) event);
            }
            if (event instanceof FlagHolder) {
                target.onVivoSplitScreen((FlagHolder) event);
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
    public void bindEvent(PkComponentViewProxy t) {
        // compareAndSet lets only the first bindEvent subscribe and set the target; later calls
        // leave the existing subscriptions alone.
        if (invoke.compareAndSet(false, true)) {
            target = t;
            mSniperDisposableList.add(EventBus.getDefault().register(ContainerRate.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(FlagHolder.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChatEmotionDismissEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChatInputEmotionEvent.class, true).subscribe(mProjectConsumer));
        }
    }
}
