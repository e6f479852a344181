/*
 * Forwards each EmptyEventThree2 posted on the EventBus to VulgarComponent.onGiftUIHide, but only
 * while the binder's invoke flag is set.
 */
package com.yy.mobile.ui.gift;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.EmptyEventThree2;

public class VulgarComponent$$EventBinder extends EventProxy<VulgarComponent> {

    @Override
    public void projectEventConsume(Object event) {
        if (!invoke.get()) {
            return;
        }
        if (event instanceof EmptyEventThree2) {
            target.onGiftUIHide((EmptyEventThree2) event);
        }

    }

    @Override
    public void bindEvent(VulgarComponent target) {
        // compareAndSet lets only the first bind register the subscription; later binds made while
        // still bound change neither the target nor the subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(EmptyEventThree2.class, true, true).subscribe(mProjectConsumer));

        }
    }

}
