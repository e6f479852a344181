/*
 * Connects OPOnlineAudienceComponent's four bus handlers to the EventBus. bindEvent subscribes to
 * each event type, with all four subscriptions feeding mProjectConsumer, and projectEventConsume
 * passes each event to the handler for its type. The component binds this binder in onViewCreated
 * and unbinds it in onDestroyView.
 */
package com.teldafen.mobile.heytap.onlineaudience

import com.duowan.mobile.entlive.events.SendPaidGiftEventArgs
import com.duowan.mobile.entlive.events.SlipStartEventArgs
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2
import com.yy.mobile.plugin.main.events.ChannelInfoEvent

class `OPOnlineAudienceComponent$$EventBinder` : EventProxy<OPOnlineAudienceComponent>() {


    override fun bindEvent(targetObject: OPOnlineAudienceComponent) {
        // compareAndSet lets only the first call store the target and subscribe, so repeated
        // bindEvent calls add no duplicate subscriptions.
        if (invoke.compareAndSet(false,true)) {
            target = targetObject
            // ChannelChangeEvent2 and SlipStartEventArgs are the two registrations with the extra
            // true flag, and they match the two handlers marked sync = true.
            mSniperDisposableList.add(
                EventBus.getDefault().register(ChannelChangeEvent2::class.java, true, true)
                    .subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(ChannelInfoEvent::class.java, true)
                    .subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(SendPaidGiftEventArgs::class.java, true)
                    .subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(SlipStartEventArgs::class.java, true, true)
                    .subscribe(mProjectConsumer)
            )
        }
    }

    override fun projectEventConsume(event: Any?) {
        // Events that arrive while the binder is not marked as invoked are dropped.
        if (invoke.get()) {
            if (event is ChannelChangeEvent2) {
                target.onUpdateCurrentChannelInfo(event)
            }
            if (event is ChannelInfoEvent) {
                target.onLeaveCurrentChannel(event)
            }
            if (event is SendPaidGiftEventArgs) {
                target.onSendPaidGift(event)
            }
            if (event is SlipStartEventArgs) {
                target.onSlipStart(event)
            }
        }
    }



}
