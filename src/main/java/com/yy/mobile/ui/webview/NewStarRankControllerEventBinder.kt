/*
 * Routes bus events to a NewStarRankController. bindEvent registers the shared consumer for three
 * event types and keeps the returned disposables. projectEventConsume then dispatches each
 * incoming event to the matching handler on the target.
 */
package com.yy.mobile.ui.webview

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.TopUidChangeEvent

class NewStarRankControllerEventBinder : EventProxy<NewStarRankController>() {
    override fun projectEventConsume(event: Any?) {
        // Events are ignored unless invoke is true.
        if (invoke!!.get()) {
            // The three checks are separate ifs, so an event matching more than one type reaches
            // each matching handler in this order.
            if ((event is ChannelInfoLoadEvent)) {
                target!!.onJoinChannelSuccess(event)
            }
            if ((event is TopUidChangeEvent)) {
                target!!.updateCurrentChannelMicQueue(event)
            }
            if ((event is ChannelInfoEvent)) {
                target!!.onLeaveCurrentChannel(event)
            }
        }
    }

    override fun bindEvent(t: NewStarRankController) {
        // compareAndSet lets only the first bind set target and subscribe, so repeated binds do
        // not duplicate subscriptions.
        if (invoke!!.compareAndSet(false, true)) {
            target = t
            // Each subscription's disposable is kept in mSniperDisposableList.
            mSniperDisposableList.add(
                com.yy.mobile.EventBus.getDefault().register(
                    ChannelInfoLoadEvent::class.java,
                    true,
                    true
                ).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                com.yy.mobile.EventBus.getDefault().register(
                    TopUidChangeEvent::class.java,
                    true,
                    true
                ).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                com.yy.mobile.EventBus.getDefault().register(
                    ChannelInfoEvent::class.java,
                    true,
                    true
                ).subscribe(mProjectConsumer)
            )
        }
    }
}
