package com.yy.mobile.ui.profile.bead

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.model.JoinChannelSuccessEvent
import com.yy.mobile.plugin.main.model.LeaveChannelEvent

/**
 * Forwards join and leave events to the bead only while bound.
 */
class `SpecialConfigGiftBead$$EventBinder` : EventProxy<SpecialConfigGiftBead>() {
    override fun projectEventConsume(o: Any?) {
        if (invoke.get()) {
            if (o is JoinChannelSuccessEvent) target.onJoinChannelSuccess(o)
            if (o is LeaveChannelEvent) target.leaveCurrentChannel(o)
        }
    }

    override fun bindEvent(`object`: SpecialConfigGiftBead) {
        // compareAndSet keeps repeated binds to one subscription. Plain observeEvent matches the
        // non-sync handlers.
        if (invoke.compareAndSet(false, true)) {
            target = `object`
            mSniperDisposableList.add(EventBus.getDefault().register(JoinChannelSuccessEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(LeaveChannelEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }
}
