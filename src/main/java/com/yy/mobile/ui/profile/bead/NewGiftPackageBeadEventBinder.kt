/*
 * Routes bus events to NewGiftPackageBead. bindEvent subscribes to five event types, keeping each
 * subscription in mSniperDisposableList. While invoke is set, projectEventConsume passes each
 * event to the bead handler for its type.
 */
package com.yy.mobile.ui.profile.bead

import com.duowan.mobile.entlive.events.TypeEvent
import com.duowan.mobile.entlive.events.PkStartEvent
import com.duowan.mobile.entlive.events.PkStopEvent
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.UserIdEvent

class NewGiftPackageBeadEventBinder : EventProxy<NewGiftPackageBead>() {
    override fun projectEventConsume(o: Any?) {
        // Events that arrive while invoke is false are dropped, so nothing reaches the bead before
        // it is bound.
        if (invoke.get()) {
            if (o is ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess(o)
            }
            if (o is UserIdEvent) {
                target.onLoginSucceed(o)
            }
            if (o is PkStartEvent) {
                target.onPKStart(o)
            }
            if (o is TypeEvent) {
                target.onPkGoing(o)
            }
            if (o is PkStopEvent) {
                target.onPKStop(o)
            }
        }
    }

    public override fun bindEvent(target: NewGiftPackageBead) {
        // compareAndSet makes a second bind do nothing, which keeps the first target and avoids
        // duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(PkStartEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(TypeEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(PkStopEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }
}
