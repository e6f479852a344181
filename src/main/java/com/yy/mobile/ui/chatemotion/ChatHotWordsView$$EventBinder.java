/*
 * Routes bus events to a ChatHotWordsView: bindEvent stores the target and subscribes to
 * SpeechListEvent on the default EventBus, and projectEventConsume forwards each matching event to
 * onGetSpeechList while the bound flag is set.
 */
package com.yy.mobile.ui.chatemotion;

/**
 * Binder/Invoker class for
 * {@link ChatHotWordsView}.
 */
public class ChatHotWordsView$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<com.yy.mobile.ui.chatemotion.ChatHotWordsView> {

    @Override
    public void projectEventConsume(Object object) {
        // Events are dropped unless bindEvent has set the bound flag.
        if (!invoke.get()) {
            return;
        }

        if (object instanceof com.duowan.mobile.entlive.events.SpeechListEvent) {
            target.onGetSpeechList((com.duowan.mobile.entlive.events.SpeechListEvent) object);
        }
    }

    @Override
    public void bindEvent(com.yy.mobile.ui.chatemotion.ChatHotWordsView targetObject) {
        // compareAndSet lets binding happen once, so a second call while bound neither replaces
        // the target nor adds a duplicate subscription.
        if (invoke.compareAndSet(false, true)) {
            target = targetObject;

            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.duowan.mobile.entlive.events.SpeechListEvent.class, true).subscribe(mProjectConsumer));

        }
    }


}
