/*
 * Forwards two bus events to the presenter, each only while the binder is active: a user id event
 * calls onLoginSucceed and a channel info load event calls onJoinChannelSuccess. Binding
 * subscribes to both types once; a second bindEvent while bound does nothing.
 */
package com.teldafen.mobile.heytap.usertask

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.UserIdEvent

/**
 * @see UserTaskPresenter
 */
class `UserTaskPresenter$$EventBinder` : EventProxy<UserTaskPresenter>() {

    override fun projectEventConsume(o: Any?) {
        if (invoke.get()) {
            // The type checks are separate ifs, so an object matching both types would reach both
            // handlers.
            if (o is UserIdEvent) {
                target.onLoginSucceed(o)
            }
            if (o is ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess(o)
            }
        }
    }

    override fun bindEvent(target: UserTaskPresenter) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent::class.java, true,
                true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent::class
                .java, true, true).subscribe(mProjectConsumer))
        }
    }

}
