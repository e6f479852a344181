/*
 * Connects a UserInfoCoreImpl to the EventBus so that ProtocolWrapper events reach its onReceive.
 */
package com.garvato.core.user;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class UserInfoCoreImpl$$EventBinder extends EventProxy<UserInfoCoreImpl> {
    public UserInfoCoreImpl$$EventBinder() {
    }

    public void bindEvent(UserInfoCoreImpl target) {
        // compareAndSet lets only the first bind subscribe; later calls while the flag is still
        // true add no second subscription.
        if(this.invoke.compareAndSet(false, true)) {
            this.target = target;
            this.mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(this.mProjectConsumer));
        }
    }

    public void projectEventConsume(Object event) {
        // Events are forwarded only while bound and only when they are ProtocolWrapper instances.
        if(this.invoke.get() && event instanceof ProtocolWrapper) {
            ((UserInfoCoreImpl)this.target).onReceive((ProtocolWrapper)event);
        }
    }
}
