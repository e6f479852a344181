/*
 * Routes bus events to an AuthorityFragment by calling the fragment handler that matches each
 * event's type. bindEvent stores the fragment and subscribes the inherited consumer to six event
 * classes, keeping each subscription in the inherited disposable list. projectEventConsume runs
 * for every delivered event but acts only while the inherited invoke flag is set. Because
 * bindEvent sets the target before subscribing, a delivered event always finds the fragment
 * already assigned.
 */
package com.yy.mobile.ui.plugincenter.authority;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.GetOwUserErrorEvent;
import com.yy.mobile.plugin.main.events.GetOwUserSuccessEvent;
import com.yy.mobile.plugin.main.events.CancelEditEvent;
import com.yy.mobile.plugin.main.events.SetOwUsersErrorEvent;
import com.yy.mobile.plugin.main.events.SetOwUsersEvent;
import com.yy.mobile.plugin.main.events.RefreshEvent;

/**
 * Event proxy for {@link com.yy.mobile.ui.plugincenter.authority.AuthorityFragment}.
 * for more information, please refer to EventProxy methods.
 * @see com.yy.android.sniper.api.event.EventProxy
 */
public class AuthorityFragment$$EventBinder extends EventProxy<AuthorityFragment> {


    @Override
    public void projectEventConsume(Object arg) {
       // Events that arrive while the flag is false are dropped without reaching the fragment.
       if(invoke.get()){
            // Each check is independent, with no else, so the events are tested against all six
            // types. Every matching type calls its handler.
            if (arg instanceof com.yy.mobile.plugin.main.events.RefreshEvent) {
            target.refreshUI((com.yy.mobile.plugin.main.events.RefreshEvent)arg);
            }
            if (arg instanceof com.yy.mobile.plugin.main.events.CancelEditEvent) {
            target.onCancelClick((com.yy.mobile.plugin.main.events.CancelEditEvent)arg);
            }
            if (arg instanceof com.yy.mobile.plugin.main.events.GetOwUserSuccessEvent) {
            target.getOwUserSuccess((com.yy.mobile.plugin.main.events.GetOwUserSuccessEvent)arg);
            }
            if (arg instanceof com.yy.mobile.plugin.main.events.GetOwUserErrorEvent) {
            target.onGetOwUserError((com.yy.mobile.plugin.main.events.GetOwUserErrorEvent)arg);
            }
            if (arg instanceof com.yy.mobile.plugin.main.events.SetOwUsersEvent) {
            target.onSetOwUsers((com.yy.mobile.plugin.main.events.SetOwUsersEvent)arg);
            }
            if (arg instanceof com.yy.mobile.plugin.main.events.SetOwUsersErrorEvent) {
            target.onSetOwUsersError((com.yy.mobile.plugin.main.events.SetOwUsersErrorEvent)arg);
            }
       }
    }

    @Override
    public void bindEvent(AuthorityFragment target) {
        // compareAndSet lets only the first call after the flag is cleared subscribe.
        // AuthorityFragment calls bindEvent in every onViewCreated, and this guard stops a repeat
        // call from adding duplicate subscriptions while still bound.
        if(invoke.compareAndSet(false, true)){
            this.target = target;
            // Every subscription feeds the same mProjectConsumer, so all six event types end up in
            // projectEventConsume.
            mSniperDisposableList.add(EventBus.getDefault().register(RefreshEvent.class ,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(CancelEditEvent.class ,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(GetOwUserSuccessEvent.class ,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(GetOwUserErrorEvent.class ,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(SetOwUsersEvent.class ,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(SetOwUsersErrorEvent.class ,true,true).subscribe(mProjectConsumer));

        }
    }
}
