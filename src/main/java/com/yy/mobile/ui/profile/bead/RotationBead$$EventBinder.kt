package com.yy.mobile.ui.profile.bead

import com.duowan.mobile.entlive.events.ForceScreenOrientationEvent
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.model.JoinChannelSuccessEvent
import com.yy.mobile.plugin.main.model.LeaveChannelEvent

/**
 * Forwards bus events to the bead only while bound. Each event type matches exactly one branch.
 */
class `RotationBead$$EventBinder` : EventProxy<RotationBead>() {
    override fun projectEventConsume(o: Any?) {
        // Events delivered after invoke is cleared are dropped.
        if (invoke.get()) {
            if (o is ForceScreenOrientationEvent) target.onForceSwitchScreenOrientation(o)
            if (o is JoinChannelSuccessEvent) target.onJoinChannelSuccess(o)
            if (o is LeaveChannelEvent) target.leaveCurrentChannel(o)
        }
    }

    override fun bindEvent(`object`: RotationBead) {
        // compareAndSet makes repeated bind calls subscribe only once until the next unbind.
        if (invoke.compareAndSet(false, true)) {
            target = `object`
            // The sync observers pair with the @BusEvent(sync = true) handlers on the bead.
            mSniperDisposableList.add(EventBus.getDefault().register(ForceScreenOrientationEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(JoinChannelSuccessEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(LeaveChannelEvent::class.java, true, true).subscribe(mProjectConsumer))
        }
    }
}
