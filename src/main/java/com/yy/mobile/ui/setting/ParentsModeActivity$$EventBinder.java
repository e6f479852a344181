/*
 * Routes bus events to ParentsModeActivity: bindEvent subscribes once to CallbackResult events on
 * the shared EventBus, and projectEventConsume passes each one to onVerifyPwsResult while the
 * binding is active.
 */
package com.yy.mobile.ui.setting;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.event.CallbackResult;

public class ParentsModeActivity$$EventBinder extends EventProxy<ParentsModeActivity> {


    @Override
    public void projectEventConsume(Object object) {
        if (invoke.get()) {
            if (object instanceof CallbackResult) {
                target.onVerifyPwsResult((CallbackResult) object);
            }
        }
    }


    @Override
    public void bindEvent(ParentsModeActivity target) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(CallbackResult.class, true).subscribe(mProjectConsumer));
        }
    }


}
