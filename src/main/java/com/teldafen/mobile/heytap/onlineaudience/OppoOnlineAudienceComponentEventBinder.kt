package com.teldafen.mobile.heytap.onlineaudience

import com.duowan.mobile.entlive.events.EmptyEvent
import com.duowan.mobile.entlive.events.GiftSentEvent
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.model.JoinChannelSuccessEvent
import com.yy.mobile.plugin.main.model.LeaveChannelEvent

public open class `OppoOnlineAudienceComponent$$EventBinder` :
    EventProxy<OppoOnlineAudienceComponent>() {

    override fun projectEventConsume(arg: Any) {
        // Events that arrive while unbound are dropped.
        if (invoke.get()) {
            // All registrations share one consumer, so events are routed here by type.
            if (arg is JoinChannelSuccessEvent) {
                target.onJoinChannelSuccess(arg)
            }
            if (arg is LeaveChannelEvent) {
                target.onLeaveCurrentChannel(arg)
            }
            if (arg is GiftSentEvent) {
                target.onSendPaidGift(arg)
            }
            if (arg is EmptyEvent) {
                target.onSlipStart(arg)
            }
        }
    }

    override fun bindEvent(target: OppoOnlineAudienceComponent) {
        // compareAndSet makes binding happen once. A second call keeps the first target and adds
        // no subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                EventBus.getDefault().register(JoinChannelSuccessEvent::class.java, true)
                    .subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(LeaveChannelEvent::class.java, true).subscribe(
                    mProjectConsumer
                )
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(GiftSentEvent::class.java, true)
                    .subscribe(mProjectConsumer)
            )
            // EmptyEvent uses the synchronous registration, matching @BusEvent(sync = true) on
            // onSlipStart.
            mSniperDisposableList.add(
                EventBus.getDefault().register(EmptyEvent::class.java, true, true).subscribe(
                    mProjectConsumer
                )
            )
        }
    }
}
