/*
 * Delivers PhoneBindEvent instances from the event bus to BindPhone.onJsCallBackPhoneBindState.
 * bindEvent subscribes at most once per binder through the atomic invoke flag, and
 * projectEventConsume forwards an object only while that flag is set and only when it is a
 * PhoneBindEvent.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class BindPhone$$EventBinder extends EventProxy<BindPhone> {

        @Override
        public void projectEventConsume(Object object) {
            if (invoke.get()) {
                if (object instanceof com.yy.mobile.plugin.main.events.PhoneBindEvent) {
                    target.onJsCallBackPhoneBindState((com.yy.mobile.plugin.main.events.PhoneBindEvent)object);
                }
            }
        }

        @Override
        public void bindEvent(BindPhone target) {
            if (invoke.compareAndSet(false, true)) {
                this.target = target;
                mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.PhoneBindEvent.class, true, true).subscribe(mProjectConsumer));
            }
        }
}
