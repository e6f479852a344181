/*
 * Subscribes to ProtocolWrapper events on the default EventBus and passes each one to
 * SignInCoreImp.onReceive, but only while the invoke flag is set.
 */
package com.garvato.core.signin;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class SignInCoreImp$$EventBinder extends EventProxy<SignInCoreImp> {
    @Override
    public void projectEventConsume(Object o) {
        if (invoke.get() && (o instanceof ProtocolWrapper)) target.onReceive((ProtocolWrapper)o);
    }

    @Override
    public void bindEvent(SignInCoreImp klass) {
        // compareAndSet means repeated bindEvent calls add only one subscription until invoke goes
        // false again.
        if (invoke.compareAndSet(false, true)) {
            this.target = klass;
            mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
        }
    }
}
