/*
 * Forwards PkOpenSwitch events from the EventBus to a PKBarModule's onModelChange, but only after
 * bindEvent has stored the target and set the invoke flag.
 */
package com.yy.mobile.channelpk.ui.module.PKBarModule;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.channelpk.coremodule.event.PkOpenSwitch;

public class PKBarModule$$EventBinder extends EventProxy<PKBarModule> {

    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get())
            if (event instanceof PkOpenSwitch)
                target.onModelChange((PkOpenSwitch) event);
    }

    @Override
    public void bindEvent(PKBarModule targetTemp) {
        // compareAndSet lets binding happen once, so later calls neither replace target nor add a
        // second subscription.
        if (invoke.compareAndSet(false, true)) {
            target = targetTemp;

            mSniperDisposableList.add(EventBus.getDefault().register(PkOpenSwitch.class, true)
                    .subscribe(mProjectConsumer));
        }
    }
}
