/*
 * Subscribes a UserProductCoreImpl to ProtocolWrapper events on the default EventBus and forwards
 * each one to its onReceive while the binder is bound.
 */
package com.garvato.core.userproduct;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class UserProductCoreImpl$$EventBinder extends EventProxy<UserProductCoreImpl> {
    @Override
    public void projectEventConsume(Object event) {
        if (this.invoke.get() && event instanceof ProtocolWrapper)
            this.target.onReceive((ProtocolWrapper)event);
    }

    @Override
    public void bindEvent(UserProductCoreImpl target) {
        // compareAndSet lets binding happen once, so a second bindEvent while the invoke flag is
        // set neither swaps the target nor adds another subscription.
        if (this.invoke.compareAndSet(false, true)) {
            this.target = target;
            this.mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(this.mProjectConsumer));
        }
    }
}
