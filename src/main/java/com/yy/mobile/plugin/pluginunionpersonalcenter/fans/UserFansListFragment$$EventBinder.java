/*
 * Forwards UserListResult events from the EventBus to UserFansListFragment.onUserFansListRsp.
 * bindEvent stores the fragment and subscribes only while the invoke flag is false, so a second
 * call does not subscribe again. projectEventConsume drops events while the flag is unset.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.fans;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.UserListResult;

public class UserFansListFragment$$EventBinder extends EventProxy<UserFansListFragment> {

    @Override
    public void projectEventConsume(Object event) {
        if (!invoke.get()) {
            return;
        }
        if (event instanceof UserListResult) {
            target.onUserFansListRsp(((UserListResult) event));
        }
    }

    @Override
    public void bindEvent(UserFansListFragment target) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(UserListResult.class, true).subscribe(mProjectConsumer));
        }
    }
}
