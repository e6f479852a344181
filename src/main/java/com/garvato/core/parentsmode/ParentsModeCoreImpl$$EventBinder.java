/*
 * Routes bus events to ParentsModeCoreImpl: protocol wrappers go to onReceive, LogoutEvent to
 * onLogout, ReasonInfo to onKickOff and UserIdEvent to onLoginSucceed. bindEvent registers all
 * four subscriptions once, guarded by the atomic invoke flag, and projectEventConsume forwards
 * events only while that flag stays set.
 */
package com.garvato.core.parentsmode;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class ParentsModeCoreImpl$$EventBinder extends EventProxy<ParentsModeCoreImpl> {
    public ParentsModeCoreImpl$$EventBinder() {
    }

    public void projectEventConsume(Object event) {
        // The type checks are separate ifs rather than else-if, so an object matching several
        // event types would reach every matching handler.
        if(this.invoke.get()) {
            if(event instanceof ProtocolWrapper) {
                (this.target).onReceive((ProtocolWrapper)event);
            }

            if(event instanceof LogoutEvent) {
                (this.target).onLogout((LogoutEvent)event);
            }

            if(event instanceof ReasonInfo) {
                (this.target).onKickOff((ReasonInfo)event);
            }

            if(event instanceof UserIdEvent) {
                (this.target).onLoginSucceed((UserIdEvent)event);
            }
        }

    }

    public void bindEvent(ParentsModeCoreImpl target) {
        if(this.invoke.compareAndSet(false, true)) {
            this.target = target;
            this.mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(this.mProjectConsumer));
            // LogoutEvent, ReasonInfo and UserIdEvent are registered with a third true argument,
            // in line with the sync = true annotation on their handlers. ProtocolWrapper, whose
            // handler is not sync, passes two arguments.
            this.mSniperDisposableList.add(EventBus.getDefault().register(LogoutEvent.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(ReasonInfo.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class, true, true).subscribe(this.mProjectConsumer));
        }

    }
}
