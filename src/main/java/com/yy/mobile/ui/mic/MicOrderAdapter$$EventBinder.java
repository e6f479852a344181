/*
 * Routes three EventBus event types to a MicOrderAdapter. bindEvent subscribes once and keeps each
 * subscription in the inherited disposable list. projectEventConsume then checks each delivered
 * object's type and calls the matching adapter handler, but only while the binder is marked
 * active.
 */
package com.yy.mobile.ui.mic;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.AdminRoleChangeEvent;
import com.yy.mobile.plugin.main.events.AllTextDisableEvent;
import com.yy.mobile.plugin.main.events.UserInfoMap;

public class MicOrderAdapter$$EventBinder extends EventProxy<MicOrderAdapter> {
    @Override
    public void bindEvent(MicOrderAdapter target) {
        // compareAndSet turns repeated bindEvent calls into no-ops, so each event type is
        // subscribed only once per binding.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(UserInfoMap.class, true, true).subscribe(this.mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(AdminRoleChangeEvent.class, true, true).subscribe(this.mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(AllTextDisableEvent.class, true, true).subscribe(this.mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object o) {
        // Objects delivered while the flag is false are dropped, and the adapter is never called.
        if (invoke.get()) {
            if (o instanceof UserInfoMap) {
                target.onMicOderLineUserInfo((UserInfoMap) o);
            }
            if (o instanceof AdminRoleChangeEvent) {
                target.onChannelRolesChange((AdminRoleChangeEvent) o);
            }
            if (o instanceof AllTextDisableEvent) {
                target.onDisableAllText((AllTextDisableEvent) o);
            }
        }
    }
}
