/*
 * Routes bus events to one ProfileImpl: bindEvent subscribes a shared consumer to three event
 * types, and projectEventConsume passes each event to the handler that matches its runtime type.
 */
package com.garvato.core.profile;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.ReasonInfo;

public class ProfileImpl$$EventBinder extends EventProxy<ProfileImpl> {

    @Override
    public void projectEventConsume(Object objEvent) {
        // Events are dropped until bindEvent has set the invoke flag and the target.
        if(invoke.get()){
            if(objEvent instanceof ProtocolWrapper) {
                target.onReceive((ProtocolWrapper)objEvent);
            }
            if(objEvent instanceof LogoutEvent) {
                target.onLogout((LogoutEvent)objEvent);
            }
            if(objEvent instanceof ReasonInfo) {
                target.onKickOff((ReasonInfo)objEvent);
            }
        }
    }

    @Override
    public void bindEvent(ProfileImpl object) {
        // compareAndSet lets only the first call store the target and subscribe, so repeated binds
        // add no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)){
            target = object;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(LogoutEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ReasonInfo.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
