/*
 * Subscribes to ProtocolWrapper, LogoutEvent and ReasonInfo on the default EventBus and forwards
 * each event to the matching handler of IChannelTurntableCoreImpl, but only while bound.
 */
package com.yy.mobile.ui.turntable.core;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class IChannelTurntableCoreImpl$$EventBinder extends EventProxy<IChannelTurntableCoreImpl> {
    @Override
    public void projectEventConsume(Object o) {
        // Each instanceof test is separate, so an object matching several types reaches every
        // matching handler.
        if (invoke.get()) {
            if (o instanceof ProtocolWrapper) {
                target.onReceive((ProtocolWrapper) o);
            }
            if (o instanceof LogoutEvent) {
                target.onLogout((LogoutEvent) o);
            }
            if (o instanceof ReasonInfo) {
                target.onKickOff((ReasonInfo) o);
            }
        }
    }

    @Override
    public void bindEvent(IChannelTurntableCoreImpl t) {
        // Only the first bind stores the target and subscribes. A repeated bind is ignored, and
        // the disposables are kept for unbinding.
        if (invoke.compareAndSet(false, true)) {
            target = t;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(LogoutEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ReasonInfo.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
