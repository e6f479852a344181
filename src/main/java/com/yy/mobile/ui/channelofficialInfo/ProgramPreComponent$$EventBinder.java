/*
 * Routes bus events to a ProgramPreComponent: bindEvent subscribes one shared consumer to six
 * event types on the default EventBus. Every delivered object then passes through
 * projectEventConsume, which casts it and calls the matching handler on the stored target. The
 * invoke flag links the two methods: bindEvent sets it, and dispatch only happens while it is
 * true.
 */
package com.yy.mobile.ui.channelofficialInfo;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ProgramPreListEvent;
import com.yy.mobile.plugin.main.events.ActResultEvent;
import com.yy.mobile.plugin.main.events.StatusMapEvent;

public class ProgramPreComponent$$EventBinder extends EventProxy<ProgramPreComponent> {
    @Override
    public void projectEventConsume(Object object) {
        // Nothing reaches the target unless bindEvent has set invoke. The checks are independent
        // ifs, so an object matching several types would reach each matching handler in turn.
        if(invoke.get()){
            if (object instanceof ProgramPreListEvent) {
                target.onRequestProgramPreList((ProgramPreListEvent) object);
            }
            if (object instanceof StatusMapEvent) {
                target.onReserveProgramPreState((StatusMapEvent) object);
            }
            if (object instanceof UserIdEvent) {
                target.onLoginSucceed((UserIdEvent) object);
            }
            if (object instanceof LogoutEvent) {
                target.onLogout((LogoutEvent) object);
            }
            if (object instanceof ReasonInfo) {
                target.onKickOff((ReasonInfo) object);
            }
            if (object instanceof ActResultEvent) {
                target.onReserveProgramPreResult((ActResultEvent) object);
            }
        }
    }

    @Override
    public void bindEvent(ProgramPreComponent object) {
        // The compare-and-set makes a repeated bindEvent do nothing while bound, so calling it
        // again from a recreated view neither adds duplicate subscriptions nor switches targets.
        if(invoke.compareAndSet(false,true)){
            this.target = object;
            // All six registrations feed the same mProjectConsumer, and each returned disposable
            // is kept in mSniperDisposableList so the subscriptions are held together in one list.
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ProgramPreListEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.StatusMapEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.UserIdEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.LogoutEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ReasonInfo.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ActResultEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
