/*
 * Forwards UserInfoLoadResult events from the event bus to
 * LeaveChannelTipComponent.onRequestDetailUserInfo. The invoke flag gates both registration and
 * delivery, so events are ignored while unbound.
 */
package com.yy.mobile.ui.leavechannel

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.UserInfoLoadResult

class LeaveChannelTipComponentEventBinder : EventProxy<LeaveChannelTipComponent>() {

    override fun projectEventConsume(`object`: Any?) {
        if (!invoke.get()) return
        if (`object` is UserInfoLoadResult) {
            target.onRequestDetailUserInfo(`object` as UserInfoLoadResult)
        }
    }

    override fun bindEvent(target: LeaveChannelTipComponent) {
        // Repeated bindEvent calls do nothing while invoke is already true.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult::class.java, true).subscribe(mProjectConsumer))
        }
    }

}
