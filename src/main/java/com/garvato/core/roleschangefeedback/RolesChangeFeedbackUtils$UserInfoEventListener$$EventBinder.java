/*
 * Forwards each UserInfoLoadResult posted on the default EventBus to the bound listener's
 * onRequestDetailUserInfo. bindEvent subscribes only on the call that flips the invoke flag from
 * false to true, so repeated binds do not stack subscriptions. projectEventConsume drops every
 * event while that flag is false.
 */
package com.garvato.core.roleschangefeedback;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;

public class RolesChangeFeedbackUtils$UserInfoEventListener$$EventBinder extends EventProxy<RolesChangeFeedbackUtils.UserInfoEventListener> {
    @Override
    public void projectEventConsume(Object object) {
        if (!invoke.get()) {
            return;
        }
        if (object instanceof UserInfoLoadResult) {
            target.onRequestDetailUserInfo(((UserInfoLoadResult) object));
        }
    }

    @Override
    public void bindEvent(RolesChangeFeedbackUtils.UserInfoEventListener _target) {
        if (invoke.compareAndSet(false, true)) {
            target = _target;
            mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult.class, true).subscribe(mProjectConsumer));
        }
    }
}
