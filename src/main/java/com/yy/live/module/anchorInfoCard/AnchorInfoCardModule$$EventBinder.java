/*
 * Routes EventBus events to an AnchorInfoCardModule. bindEvent subscribes one shared consumer to
 * IconUrlEvent and UserIconEvent, and projectEventConsume passes each event to onShowCard or
 * onShowAnchorCardWithTLove by type.
 */
package com.yy.live.module.anchorInfoCard;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.IconUrlEvent;
import com.yy.mobile.plugin.main.events.UserIconEvent;

public class AnchorInfoCardModule$$EventBinder extends EventProxy<AnchorInfoCardModule> {
    public void projectEventConsume(Object arg) {
        // Delivery is gated on the invoke flag, so events arriving before a target is bound are
        // dropped.
        if(invoke.get()) {
            if(arg instanceof IconUrlEvent) {
                this.target.onShowCard((com.yy.mobile.plugin.main.events.IconUrlEvent)arg);
            }

            if(arg instanceof UserIconEvent) {
                this.target.onShowAnchorCardWithTLove((com.yy.mobile.plugin.main.events.UserIconEvent)arg);
            }

        }
    }

    public void bindEvent(AnchorInfoCardModule target) {
        // compareAndSet makes a second bindEvent a no-op while already bound; each subscription is
        // kept in mSniperDisposableList.
        if(invoke.compareAndSet(false, true)) {
            this.target = target;
            this.mSniperDisposableList.add(EventBus.getDefault().register(IconUrlEvent.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(UserIconEvent.class, true, true).subscribe(this.mProjectConsumer));
        }
    }
}
