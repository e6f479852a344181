/*
 * Subscribes NobleSaleNotifyController to IdentityWarn events on the default EventBus and
 * dispatches each one to onSaleNobelCommissionWarn while bound.
 */
package com.yy.mobile.ui.noble;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.IdentityWarn;

public class NobleSaleNotifyController$$EventBinder extends EventProxy<NobleSaleNotifyController> {

    public NobleSaleNotifyController$$EventBinder() {
    }

    @Override
    public void projectEventConsume(Object target){
        // Events that arrive after unbinding are ignored because invoke is then false.
        if (invoke.get()) {

            if (target instanceof IdentityWarn) {
                this.target.onSaleNobelCommissionWarn((IdentityWarn) target);
            }

        }
    }

    @Override
    public void bindEvent(NobleSaleNotifyController obj) {

        // Only the first bind of an unbound proxy stores the target and subscribes, which prevents
        // duplicate registrations.
        if (!invoke.compareAndSet(false, true)) {
            return;
        }
        this.target = obj;

        // This binder registers on the default bus, not on a plugin bus.
        mSniperDisposableList.add(EventBus.getDefault().register(IdentityWarn.class, true, true).subscribe(mProjectConsumer));

    }
}
