/*
 * Subscribes a RotationBead to ScreenModeEvent, ChannelInfoLoadEvent and ChannelInfoEvent on the
 * default EventBus and routes each received object to the matching handler on the target.
 */
package com.yy.mobile.ui.profile.bead

import com.duowan.mobile.entlive.events.ScreenModeEvent
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent

class RotationBeadEventBinder :
        EventProxy<RotationBead>() {
    override fun bindEvent(target: RotationBead) {
        // Only the call that flips the flag from false to true stores the target and subscribes,
        // so repeated binds while bound add no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(ScreenModeEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent::class.java, true, true).subscribe(mProjectConsumer))

            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent::class.java, true, true).subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(obj: Any) {
        // Objects are dropped unless the flag is set, and each type test is independent of the
        // others.
        if (invoke.get()) {
            if (obj is ScreenModeEvent) {
                target.onForceSwitchScreenOrientation(obj)
            }

            if (obj is ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess(obj)
            }

            if (obj is ChannelInfoEvent) {
                target.leaveCurrentChannel(obj)
            }
        }
    }
}
