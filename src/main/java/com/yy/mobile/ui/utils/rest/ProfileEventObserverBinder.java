/*
 * Bridges EventBus to one ProfileEventObserver. bindEvent stores the observer and subscribes to
 * PayUserInfoHolder events. Each consumed event is handed to the observer's onRequestProfile while
 * the invoke flag is set.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.model.PayUserInfoHolder;

/**
 * While bound, forwards PayUserInfoHolder events from EventBus to one ProfileEventObserver.
 */
public class ProfileEventObserverBinder extends EventProxy<UserInfoApiList.ProfileEventObserver> {
    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof PayUserInfoHolder) {
                target.onRequestProfile((PayUserInfoHolder) event);
            }
        }
    }

    @Override
    public void bindEvent(UserInfoApiList.ProfileEventObserver p) {
        // compareAndSet lets binding happen once; later calls keep the first observer and add no
        // second subscription.
        if (invoke.compareAndSet(false, true)) {
            this.target = p;

            mSniperDisposableList.add(EventBus.getDefault().register(PayUserInfoHolder.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
