/*
 * Connects a TouchComponent to the shared event bus. bindEvent subscribes a single consumer to the
 * show and hide screen-elements events, and projectEventConsume routes each delivered event to the
 * matching handler on the bound target.
 */
package com.yy.mobile.ui.touch;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.HideScreenElementsEvent;
import com.yy.mobile.plugin.main.events.ShowScreenElementsEvent;

public class TouchComponent$$EventBinder extends EventProxy<TouchComponent> {
    @Override
    public void projectEventConsume(Object event) {
        // invoke serves as the bound flag, so any event that arrives while it is false is dropped.
        if (invoke.get()) {
            if (event instanceof ShowScreenElementsEvent) {
                target.onShowScreenElementsView((ShowScreenElementsEvent) event);
            }
            if (event instanceof HideScreenElementsEvent) {
                target.onHideScreenElementsView((HideScreenElementsEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(TouchComponent target) {
        // compareAndSet lets binding happen only once, so a second bindEvent call while still
        // bound adds no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ShowScreenElementsEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(HideScreenElementsEvent.class, true).subscribe(mProjectConsumer));
        }
    }
}
