/*
 * Routes login outcome events from the event bus to one EventObject1: UserIdEvent to
 * onLoginSucceed, LoginFailEvent to onLoginFail and LoginCancelEvent to onLoginCancel. Forwarding
 * happens only while the invoke flag is set.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class Login$EventObject1$$EventBinder extends EventProxy<Login.EventObject1> {

        @Override
        public void projectEventConsume(Object object) {
            // The three type checks are independent ifs rather than else-ifs, so an object that is
            // an instance of more than one type reaches each matching handler.
            if (invoke.get()) {
                if (object instanceof com.yy.mobile.plugin.main.events.UserIdEvent) {
                    target.onLoginSucceed((com.yy.mobile.plugin.main.events.UserIdEvent)object);
                }
                if (object instanceof com.yy.mobile.plugin.main.events.LoginFailEvent) {
                    target.onLoginFail((com.yy.mobile.plugin.main.events.LoginFailEvent)object);
                }
                if (object instanceof com.yy.mobile.plugin.main.events.LoginCancelEvent) {
                    target.onLoginCancel((com.yy.mobile.plugin.main.events.LoginCancelEvent)object);
                }
            }
        }

        @Override
        public void bindEvent(Login.EventObject1 target) {
            // compareAndSet lets only the first bindEvent act: it sets the target and adds all
            // three subscriptions, each feeding mProjectConsumer; later calls change nothing.
            if (invoke.compareAndSet(false, true)) {
                this.target = target;
                mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.UserIdEvent.class, true).subscribe(mProjectConsumer));
                mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.LoginFailEvent.class, true).subscribe(mProjectConsumer));
                mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.LoginCancelEvent.class, true).subscribe(mProjectConsumer));
            }
        }
}
