/*
 * Forwards event-bus events to a PersonInfoHandler. bindEvent subscribes one shared consumer to
 * UserInfoLoadResult and RequestProfileEvent, and projectEventConsume passes each event by type to
 * onRequestDetailUserInfo or onRequestProfile while the invoke flag is set.
 */
package com.yy.mobile.ui.utils;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;

public class PersonInfoHandler$$EventBinder extends EventProxy<PersonInfoHandler> {
    @Override
    public void  projectEventConsume (Object event) {
        if (invoke.get()) {
            if (event  instanceof UserInfoLoadResult) {
               target.onRequestDetailUserInfo((UserInfoLoadResult)event);
            }
            if (event  instanceof RequestProfileEvent) {
               target.onRequestProfile((RequestProfileEvent)event);
            }
        }
    }

    @Override
    public void bindEvent(PersonInfoHandler component) {
        // Binding happens once, since compareAndSet fails while the flag is already true.
        if (invoke.compareAndSet(false, true)) {
            this.target = component;
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(UserInfoLoadResult.class, true).subscribe(mProjectConsumer));

            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(RequestProfileEvent.class, true).subscribe(mProjectConsumer));

        }
    }

}
