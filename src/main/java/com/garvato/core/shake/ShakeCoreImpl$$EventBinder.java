/*
 * Connects ShakeCoreImpl to the event bus. bindEvent subscribes once to login-failure, logout and
 * kick-off events. projectEventConsume routes each delivered event to the matching handler on the
 * target.
 */
package com.garvato.core.shake;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.LoginFailEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;

public class ShakeCoreImpl$$EventBinder extends EventProxy<ShakeCoreImpl> {

    @Override
    public void projectEventConsume(Object arg) {
        // Events are dropped unless invoke is set. The type checks are separate ifs, so an object
        // matching several types reaches each of those handlers.
        if (invoke.get()) {
            if (arg instanceof LoginFailEvent) {
                target.onLoginFail((LoginFailEvent) arg);
            }
            if (arg instanceof LogoutEvent) {
                target.onLogout((LogoutEvent) arg);
            }
            if (arg instanceof ReasonInfo) {
                target.onKickOff((ReasonInfo) arg);
            }
        }
    }

    @Override
    public void bindEvent(ShakeCoreImpl object) {
        // compareAndSet makes repeated bindEvent calls subscribe only while the flag is still
        // false. Each subscription is kept in mSniperDisposableList.
        if (invoke.compareAndSet(false, true)) {
            this.target = object;
            mSniperDisposableList.add(EventBus.getDefault().register(LoginFailEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(LogoutEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ReasonInfo.class, true).subscribe(mProjectConsumer));
        }
    }
}
