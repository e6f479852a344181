/*
 * Routes event-bus events to ChannelMicCoreImpl. bindEvent subscribes the shared consumer to four
 * event types on the default bus, and projectEventConsume hands each delivered object to the
 * handler method matching its runtime type. Dispatch only happens while the bound flag is set, so
 * bindEvent has to run before any event reaches the target.
 */
package com.garvato.core.channel.micinfo;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelUserInfoEvent;
import com.yy.mobile.plugin.main.events.UserInfoListEvent;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;

import io.reactivex.disposables.Disposable;

public class ChannelMicCoreImpl$$EventBinder extends EventProxy<ChannelMicCoreImpl> {

    @Override
    public void projectEventConsume(Object targetEventObj) {

        // Events that arrive while the flag is false, such as before bindEvent, are dropped
        // without any handler running.
        if (invoke.get()) {

            // The checks are separate ifs rather than else-if, so an object that is an instance of
            // more than one listed type would reach every matching handler.
            if (targetEventObj instanceof TopUidChangeEvent) {
                target.updateCurrentChannelMicQueue((TopUidChangeEvent) targetEventObj);
            }

            if (targetEventObj instanceof ChannelUserInfoEvent) {
                target.onChangeCurrentChannelUserInfo((ChannelUserInfoEvent) targetEventObj);
            }

            if (targetEventObj instanceof UserInfoListEvent) {
                target.onQueryCurrentChannelUserInfo((UserInfoListEvent) targetEventObj);
            }

            if (targetEventObj instanceof RequestProfileEvent) {
                target.onRequestProfile((RequestProfileEvent) targetEventObj);
            }
        }
    }

    @Override
    public void bindEvent(ChannelMicCoreImpl obj) {
        // compareAndSet lets only the first call while the flag is false store the target and
        // subscribe, so repeated bind calls never register duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = obj;

            Disposable register;

            // The two types whose handlers are marked sync = true are registered with an extra
            // third flag; the other two use the two-argument form.
            register = EventBus.getDefault().register(TopUidChangeEvent.class, true, true).subscribe(mProjectConsumer);
            // Each subscription is kept in the proxy's disposable list so that it can be released
            // together with the others.
            mSniperDisposableList.add(register);
            register = EventBus.getDefault().register(ChannelUserInfoEvent.class, true).subscribe(mProjectConsumer);
            mSniperDisposableList.add(register);
            register = EventBus.getDefault().register(UserInfoListEvent.class, true).subscribe(mProjectConsumer);
            mSniperDisposableList.add(register);
            register = EventBus.getDefault().register(RequestProfileEvent.class, true, true).subscribe(mProjectConsumer);
            mSniperDisposableList.add(register);
        }
    }

}
