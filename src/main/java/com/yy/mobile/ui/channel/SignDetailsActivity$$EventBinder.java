/*
 * Connects SignDetailsActivity to the event bus for SignHistoryResult. bindEvent subscribes once
 * and stores the activity as the target, and each incoming event of that type is passed to
 * onSignHistoryResp while the invoke flag is set.
 */
package com.yy.mobile.ui.channel;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class SignDetailsActivity$$EventBinder extends EventProxy<SignDetailsActivity>
{
        @Override
        public void projectEventConsume(Object event) {
            if (invoke.get() && event instanceof com.yy.mobile.plugin.main.model.SignHistoryResult) {
                target.onSignHistoryResp(
                        (com.yy.mobile.plugin.main.model.SignHistoryResult) event);
            }
        }

        @Override
        public void bindEvent(SignDetailsActivity activity) {
            // compareAndSet makes repeated bindEvent calls do nothing while the flag is already
            // true.
            if (invoke.compareAndSet(false, true)) {
                target = activity;
                mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.model.SignHistoryResult.class, true, true)
                    .subscribe(mProjectConsumer));
            }
        }
}
