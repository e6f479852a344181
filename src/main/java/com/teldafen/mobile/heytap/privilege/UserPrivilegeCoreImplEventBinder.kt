package com.teldafen.mobile.heytap.privilege

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.model.JoinChannelSuccessEvent
import com.yy.mobile.plugin.main.model.LeaveChannelEvent

internal class UserPrivilegeCoreImplEventBinder : EventProxy<UserPrivilegeCoreImpl>() {

    override fun projectEventConsume(o: Any?) {
        // Events are ignored until bindEvent has set invoke.
        if (invoke.get()) {
            if (o is JoinChannelSuccessEvent) {
                target.onJoinChannelSuccess(o as JoinChannelSuccessEvent)
            }
            if (o is LeaveChannelEvent) {
                target.onLeaveChannelSuccess(o as LeaveChannelEvent)
            }
        }
    }

    override fun bindEvent(target: UserPrivilegeCoreImpl) {
        // compareAndSet makes binding happen once; a later call with another target is ignored.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(JoinChannelSuccessEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(LeaveChannelEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }

}
