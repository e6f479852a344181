/*
 * Connects a YLUserInfoFragment to the app-wide EventBus so that each UserInfoLoadResult posted on
 * the bus is forwarded to the fragment's onRequestDetailUserInfo while this binder is active.
 */
package com.yy.mobile.ui.ylink.component;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;

public class YLUserInfoFragment$$EventBinder extends EventProxy<YLUserInfoFragment> {
    @Override
    public void projectEventConsume(Object event) {
        if (!invoke.get()) return;
        if (event instanceof UserInfoLoadResult) {
            target.onRequestDetailUserInfo((UserInfoLoadResult) event);
        }
    }

    @Override
    public void bindEvent(YLUserInfoFragment t) {
        // compareAndSet makes binding happen once, so a repeated bindEvent call while already
        // bound neither replaces target nor adds a second subscription.
        if (invoke.compareAndSet(false, true)) {
            target = t;
            mSniperDisposableList.add(
                    EventBus.getDefault().register(UserInfoLoadResult.class, true).subscribe(mProjectConsumer)
            );
        }
    }
}
