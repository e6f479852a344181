/*
 * Routes bus events to PKCrownModule's handlers. bindEvent subscribes mProjectConsumer to six
 * event types, and projectEventConsume casts each incoming event to its type and calls the
 * matching method on target. The invoke flag ties the two together: binding runs only when it
 * flips from false to true, and consumption is ignored while it is false.
 */
package com.yy.mobile.channelpk.ui.module;

import com.yy.mobile.EventBus;

public class PKCrownModule$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<com.yy.mobile.channelpk.ui.module.PKCrownModule> {



    @Override
    public void projectEventConsume(java.lang.Object event) {
        // Events that arrive while invoke is false are dropped without reaching target.
        if (invoke.get()) {
            {
                // These are separate ifs rather than else-ifs, so an object matching several of
                // the listed types would reach each of their handlers in this order.
                if (event instanceof com.duowan.mobile.entlive.events.PkInfoEvent) {
                    target.crownInfoNotify(((com.duowan.mobile.entlive.events.PkInfoEvent) event));
                }
                if (event instanceof com.duowan.mobile.entlive.events.ConfigAppDataEvent) {
                    target.onReceiveMstate(((com.duowan.mobile.entlive.events.ConfigAppDataEvent) event));
                }
                if (event instanceof com.duowan.mobile.entlive.events.ResultTypeNumberEvent) {
                    target.onSendPkGift(((com.duowan.mobile.entlive.events.ResultTypeNumberEvent) event));
                }
                if (event instanceof com.duowan.mobile.entlive.events.PkStateEvent) {
                    target.pkGiftInfoRsp(((com.duowan.mobile.entlive.events.PkStateEvent) event));
                }
                if (event instanceof com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent) {
                    target.onChatEmotionComponentDismiss(((com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent) event));
                }
                if (event instanceof com.yy.mobile.plugin.main.events.ChatInputEmotionEvent) {
                    target.onShowChatInputBroadcast(((com.yy.mobile.plugin.main.events.ChatInputEmotionEvent) event));
                }
            }
        }

    }

    @Override
    public void bindEvent(com.yy.mobile.channelpk.ui.module.PKCrownModule target1) {
        // compareAndSet makes repeat calls a no-op while bound: a second bindEvent neither
        // replaces target nor adds duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target1;
            // Each disposable goes into mSniperDisposableList so that all six subscriptions can
            // later be disposed together.
            if (true) {
                mSniperDisposableList.add(EventBus.getDefault().register(com.duowan.mobile.entlive.events.PkInfoEvent.class, true)
                .subscribe(mProjectConsumer));
            }
            if (true) {
                mSniperDisposableList.add(EventBus.getDefault().register(com.duowan.mobile.entlive.events.ConfigAppDataEvent.class, true)
                .subscribe(mProjectConsumer));
            }
            if (true) {
                mSniperDisposableList.add(EventBus.getDefault().register(com.duowan.mobile.entlive.events.ResultTypeNumberEvent.class, true)
                .subscribe(mProjectConsumer));
            }
            if (true) {
                mSniperDisposableList.add(EventBus.getDefault().register(com.duowan.mobile.entlive.events.PkStateEvent.class, true)
                .subscribe(mProjectConsumer));
            }
            if (true) {
                // Only this registration passes a third true argument; its handler,
                // onChatEmotionComponentDismiss, is the only one marked @BusEvent(sync = true).
                mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent.class, true, true)
                .subscribe(mProjectConsumer));
            }
            if (true) {
                mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChatInputEmotionEvent.class, true)
                .subscribe(mProjectConsumer));
            }
        }
    }
}
