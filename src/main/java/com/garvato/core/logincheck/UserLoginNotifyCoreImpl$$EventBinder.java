/*
 * Forwards ConnectStateWrapper events from the default EventBus to
 * UserLoginNotifyCoreImpl.onSvcConnectChange, using the invoke flag to subscribe once and to gate
 * each delivery.
 */
package com.garvato.core.logincheck;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ConnectStateWrapper;

public class UserLoginNotifyCoreImpl$$EventBinder extends EventProxy<UserLoginNotifyCoreImpl> {
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof ConnectStateWrapper) {
                ((UserLoginNotifyCoreImpl) target).onSvcConnectChange((ConnectStateWrapper) event);
            }
        }
    }

    public void bindEvent(UserLoginNotifyCoreImpl target) {
        // A second bindEvent while bound neither subscribes again nor changes the target.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(ConnectStateWrapper.class,true,true).subscribe(mProjectConsumer));
        }
    }
}
