/*
 * Connects a GiftPKMainComponent to the event bus: bindEvent subscribes to UserInfoBatchResult
 * events, and projectEventConsume hands each one to the target's onRequestBasicUserInfo while
 * invoke is set.
 */
package com.yy.mobile.creategiftpk.ui;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.UserInfoBatchResult;

public class GiftPKMainComponent$$EventBinder extends EventProxy<GiftPKMainComponent> {

    @Override
    public void bindEvent(GiftPKMainComponent target) {
        // Only the call that flips invoke from false to true registers, so a repeated bind adds no
        // second subscription.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(UserInfoBatchResult.class, true)
            .subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object o) {
        if (invoke.get()) {
            if(o instanceof UserInfoBatchResult) {
                target.onRequestBasicUserInfo((UserInfoBatchResult) o);
                return;
            }
        }
    }

}
