/*
 * Routes event-bus events to an AbstractComponentContainer. bindEvent subscribes one shared
 * consumer to six component event types. projectEventConsume forwards each event it receives to
 * the matching handler on the bound target, but only while the invoke flag is set.
 */
package com.duowan.mobile.basemedia.watchlive.template;

import com.yy.android.sniper.api.event.EventProxy;

public class AbstractComponentContainer$$EventBinder extends EventProxy<AbstractComponentContainer> {
    @Override
    public void projectEventConsume(Object arg) {
        // The flag set by bindEvent gates delivery: when it is false, the event is dropped without
        // reaching the target.
        if (invoke.get()) {
            if (arg instanceof com.duowan.mobile.entlive.events.ComponentRemoveEvent) {
                target.onRemoveComponent((com.duowan.mobile.entlive.events.ComponentRemoveEvent) arg);
            }
            if (arg instanceof com.duowan.mobile.entlive.events.ComponentHideEvent) {
                target.onHideComponent((com.duowan.mobile.entlive.events.ComponentHideEvent) arg);
            }
            // These are independent ifs, not else-if, so an event that is an instance of several
            // listed types calls every matching handler.
            if (arg instanceof com.duowan.mobile.entlive.events.ComponentEvent) {
                target.onAddComponent((com.duowan.mobile.entlive.events.ComponentEvent) arg);
            }
            if (arg instanceof com.duowan.mobile.entlive.events.ComponentShowEvent) {
                target.onShowComponent((com.duowan.mobile.entlive.events.ComponentShowEvent) arg);
            }
            if (arg instanceof com.duowan.mobile.entlive.events.ComponentVisibilityEvent) {
                target.onSetComponentVisibility((com.duowan.mobile.entlive.events.ComponentVisibilityEvent) arg);
            }
            if (arg instanceof com.duowan.mobile.entlive.events.FragmentEvent2) {
                target.onShowPopupComponent((com.duowan.mobile.entlive.events.FragmentEvent2) arg);
            }
        }
    }

    @Override
    public void bindEvent(AbstractComponentContainer owner) {
        // compareAndSet makes binding happen once. A second bindEvent while already bound leaves
        // the target and the subscriptions unchanged.
        if (invoke.compareAndSet(false, true)) {
            this.target = owner;
            // Every subscription's disposable is kept in mSniperDisposableList, and all six
            // subscriptions share mProjectConsumer.
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.duowan.mobile.entlive.events.ComponentHideEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.duowan.mobile.entlive.events.ComponentShowEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.duowan.mobile.entlive.events.ComponentEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.duowan.mobile.entlive.events.ComponentRemoveEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.duowan.mobile.entlive.events.ComponentVisibilityEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.duowan.mobile.entlive.events.FragmentEvent2.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
