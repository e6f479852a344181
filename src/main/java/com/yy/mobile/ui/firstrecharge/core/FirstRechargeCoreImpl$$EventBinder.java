/*
 * Wires a FirstRechargeCoreImpl to the default EventBus. bindEvent subscribes once to
 * ProtocolWrapper events, and while the binder is active each delivered event is handed to the
 * target's onReceive.
 */
package com.yy.mobile.ui.firstrecharge.core;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class FirstRechargeCoreImpl$$EventBinder extends EventProxy<FirstRechargeCoreImpl> {
    @Override
    public void projectEventConsume(Object target) {
        if (invoke.get()) {
            if (target instanceof ProtocolWrapper) {
                this.target.onReceive((ProtocolWrapper) target);
            }
        }
    }

    @Override
    public void bindEvent(FirstRechargeCoreImpl target) {
        // compareAndSet lets only the first bind through until the flag is cleared, so repeated
        // onEventBind calls add no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;

            mSniperDisposableList.add(EventBus.getDefault()
                    .register(ProtocolWrapper.class, true)
                    .subscribe(mProjectConsumer));
        }
    }
}
