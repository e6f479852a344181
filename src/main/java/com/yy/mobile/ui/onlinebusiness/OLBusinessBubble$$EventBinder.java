/*
 * Routes GiftStateIconEvent posts from the shared event bus to an OLBusinessBubble. bindEvent
 * subscribes only when it flips the invoke flag from false to true, and projectEventConsume
 * forwards matching events to onGiftStateIconChangeNotify only while that flag stays set.
 */
package com.yy.mobile.ui.onlinebusiness;

public class OLBusinessBubble$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<OLBusinessBubble> {
    @Override
    public void bindEvent(OLBusinessBubble target) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.GiftStateIconEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object event) {
        if (!invoke.get())
            return;
        
        if (event instanceof com.yy.mobile.plugin.main.events.GiftStateIconEvent) {
            target.onGiftStateIconChangeNotify(((com.yy.mobile.plugin.main.events.GiftStateIconEvent) event));
        }
        
    }
}
