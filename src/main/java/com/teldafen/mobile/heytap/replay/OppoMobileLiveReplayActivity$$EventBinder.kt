/*
 * Routes event bus events to the replay activity's handler methods. bindEvent stores the activity
 * as target and subscribes one shared consumer to seven event types, keeping each subscription in
 * mSniperDisposableList. That consumer ends in projectEventConsume, which dispatches by type. The
 * atomic invoke flag gates both binding and delivery.
 */
package com.teldafen.mobile.heytap.replay

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent
import com.yy.mobile.plugin.main.events.LoginFailEvent
import com.yy.mobile.plugin.main.model.ReplayEndEvent
import com.yy.mobile.plugin.main.model.ReplayPauseEvent
import com.yy.mobile.plugin.main.model.ReplayPlayingEvent
import com.yy.mobile.plugin.main.model.ReplayTimeChangedEvent
import com.yy.mobile.plugin.main.model.SeekEvent

open class `OppoMobileLiveReplayActivity$$EventBinder` : EventProxy<OppoMobileLiveReplayActivity>() {
    override fun projectEventConsume(o: Any?) {
        // Events arriving while invoke is false are dropped, so nothing reaches the target before
        // bindEvent has run. The checks are independent ifs, not else branches, so an object
        // matching several types would reach each matching handler.
        if (invoke.get()) {
            if (o is ReplayPlayingEvent) {
                target.onReportReplayPlaying(o)
            }
            if (o is ReplayPauseEvent) {
                target.onReportReplayPause(o)
            }
            if (o is ReplayEndEvent) {
                target.onReportReplayEnd(o)
            }
            if (o is ReplayTimeChangedEvent) {
                target.onReportTimeChanged(o)
            }
            if (o is SeekEvent) {
                target.onReportSeekBarChanged(o)
            }
            if (o is LoginFailEvent) {
                target.onLoginFail(o)
            }
            if (o is ConnectivityChangeEvent) {
                target.onConnectivityChange(o)
            }
        }
    }

    override fun bindEvent(target: OppoMobileLiveReplayActivity) {
        // compareAndSet makes binding happen once: a repeated call while invoke is already true
        // neither replaces the target nor adds duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(ReplayPlayingEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ReplayPauseEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ReplayEndEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ReplayTimeChangedEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(SeekEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(LoginFailEvent::class.java, true).subscribe(mProjectConsumer))
            // Unlike the other six, this registration passes an extra true argument.
            mSniperDisposableList.add(EventBus.getDefault().register(ConnectivityChangeEvent::class.java, true, true).subscribe(mProjectConsumer))
        }
    }
}
