/*
 * Same dispatch as the live-core binder, with a third event type added. ProtocolWrapper goes to
 * onReceive, LogoutEvent to onLogout and ReasonInfo to onKickOff. Each instanceof test is
 * independent, not else-if, and runs only while invoke is set.
 */
package com.garvato.core.livepush;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.ReasonInfo;

public class LivePushCoreImpl$$EventBinder extends EventProxy<LivePushCoreImpl> {
    @Override
    public void projectEventConsume(Object object) {
        if (invoke.get()) {
            if (object instanceof ProtocolWrapper) {
                target.onReceive((ProtocolWrapper) object);
            }

            if (object instanceof LogoutEvent) {
                target.onLogout((LogoutEvent) object);
            }

            if (object instanceof ReasonInfo) {
                target.onKickOff((ReasonInfo) object);
            }

        }
    }

    @Override
    public void bindEvent(LivePushCoreImpl target) {
        // Only the first bind while unbound registers the three subscriptions. Later calls leave
        // the existing target and list unchanged.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(LogoutEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ReasonInfo.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
