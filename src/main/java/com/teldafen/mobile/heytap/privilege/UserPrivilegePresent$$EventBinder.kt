/*
 * Routes EventBus events to a UserPrivilegePresent. bindEvent subscribes three event types to one
 * shared consumer, and projectEventConsume dispatches each event by runtime type to the matching
 * presenter method, only while the invoke flag is set.
 */
package com.teldafen.mobile.heytap.privilege

import com.teldafen.mobile.heytap.privilege.event.SidInfoHolder
import com.teldafen.mobile.heytap.privilege.event.UserInfoHolder
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus

class `UserPrivilegePresent$$EventBinder` : EventProxy<UserPrivilegePresent>() {
    override fun projectEventConsume(o: Any?) {
        if (invoke.get()) {
            // These are separate ifs rather than else-if chains, so an object matching several
            // types reaches each matching handler.
            if (o is SidInfoHolder)
                target.onJoinChannelSVGAEvent(o)
            if (o is UserInfoHolder)
                target.onLevelUpSVGAEvent(o)
            if (o is com.yy.mobile.plugin.main.events.ChannelInfoEvent)
                target.leaveCurrentChannel(o)
        }
    }

    override fun bindEvent(target: UserPrivilegePresent) {
        // compareAndSet turns a second bindEvent call into a no-op, so subscriptions are not
        // duplicated.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(SidInfoHolder::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(UserInfoHolder::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ChannelInfoEvent::class.java, true, true).subscribe(mProjectConsumer))
        }
    }
}
