/*
 * Routes event-bus events to the handler methods of an AuthorityController. bindEvent subscribes
 * the shared consumer to eight event types once and keeps the controller as the target.
 * projectEventConsume then sends each event object to the matching controller method by type. The
 * two subscriptions registered with only two flags, GetOwUserSuccessEvent and UserInfoBatchResult,
 * match the two handlers annotated @BusEvent() without sync = true.
 */
package com.yy.mobile.ui.plugincenter.authority;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.EditModeEvent;
import com.yy.mobile.plugin.main.events.GetOwUserErrorEvent;
import com.yy.mobile.plugin.main.events.GetOwUserSuccessEvent;
import com.yy.mobile.plugin.main.events.OwRightChangeEvent;
import com.yy.mobile.plugin.main.events.SelectStateEvent;
import com.yy.mobile.plugin.main.events.SetOwUsersErrorEvent;
import com.yy.mobile.plugin.main.events.SetOwUsersEvent;
import com.yy.mobile.plugin.main.events.UserInfoBatchResult;

public class AuthorityController$$EventBinder extends EventProxy<AuthorityController> {
    public AuthorityController$$EventBinder() {

    }

    @Override
    public void bindEvent(AuthorityController t) {

        // compareAndSet lets only the first bindEvent call store the target and subscribe, so
        // repeated calls cannot add duplicate subscriptions to mSniperDisposableList.
        if (invoke.compareAndSet(false, true)) {
            // The target is stored before any subscription is made, so an event delivered right
            // after subscribing already has a controller to call.
            this.target = t;
            mSniperDisposableList.add(EventBus.getDefault().register(GetOwUserErrorEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(GetOwUserSuccessEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(SetOwUsersEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(SetOwUsersErrorEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(UserInfoBatchResult.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(EditModeEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(SelectStateEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(OwRightChangeEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object arg) {

        // When the binder is not bound, any event that still arrives is dropped instead of
        // reaching the controller.
        if (invoke.get()) {
            // These are separate if checks, not else-if, so an object that is an instance of
            // several of these types would reach each matching handler in turn.
            if (arg instanceof GetOwUserErrorEvent) {
                target.onGetOwUserError((GetOwUserErrorEvent) arg);
            }
            if (arg instanceof GetOwUserSuccessEvent) {
                target.getOwUserSuccess((GetOwUserSuccessEvent) arg);
            }
            if (arg instanceof SetOwUsersEvent) {
                target.onSetOwUsers((SetOwUsersEvent) arg);
            }
            if (arg instanceof SetOwUsersErrorEvent) {
                target.onSetOwUsersError((SetOwUsersErrorEvent) arg);
            }
            if (arg instanceof UserInfoBatchResult) {
                target.onRequestBasicUserInfo((UserInfoBatchResult) arg);
            }
            if (arg instanceof EditModeEvent) {
                target.setViewPagerIndex((EditModeEvent) arg);
            }
            if (arg instanceof SelectStateEvent) {
                target.setCancelViewState((SelectStateEvent) arg);
            }
            if (arg instanceof OwRightChangeEvent) {
                target.onOwRightChange((OwRightChangeEvent) arg);
            }
        }
    }
}
