/*
 * Routes bus events to an OPMobileLiveReplayActivity. bindEvent subscribes the shared consumer to
 * seven event types on the default EventBus and keeps each subscription in mSniperDisposableList.
 * projectEventConsume then checks the incoming object's type and calls the matching @BusEvent
 * handler on the target. The invoke flag links the two: bindEvent sets it, and it must be true for
 * any event to be passed on, so the activity's onEventBind has to run before any handler fires.
 */
package com.teldafen.mobile.heytap.replay2

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent
import com.yy.mobile.plugin.main.events.EmptyEventFive3
import com.yy.mobile.plugin.main.events.EmptyEventFour3
import com.yy.mobile.plugin.main.events.LengthEvent
import com.yy.mobile.plugin.main.events.LoginFailEvent
import com.yy.mobile.plugin.main.events.PregomParamInfo
import com.yy.mobile.plugin.main.events.TimeEvent

class `OPMobileLiveReplayActivity$$EventBinder` : EventProxy<OPMobileLiveReplayActivity>() {
    override fun projectEventConsume(o: Any?) {
        // Events that arrive while invoke is false, such as before binding, are dropped instead of
        // being sent to a target that has not been set.
        if (invoke.get()) {
            if (o is LengthEvent) {
                target.onReportReplayPlaying(o)
            }
            if (o is EmptyEventFive3) {
                target.onReportReplayPause(o)
            }
            if (o is EmptyEventFour3) {
                target.onReportReplayEnd(o)
            }
            if (o is PregomParamInfo) {
                target.onReportTimeChanged(o)
            }
            if (o is TimeEvent) {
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

    override fun bindEvent(target: OPMobileLiveReplayActivity?) {
        // compareAndSet turns a second bindEvent call on an already bound proxy into a no-op, so
        // the activity never gets duplicate subscriptions or handles the same event twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(LengthEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(EmptyEventFive3::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(EmptyEventFour3::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(PregomParamInfo::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(TimeEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(LoginFailEvent::class.java, true).subscribe(mProjectConsumer))
            // Only ConnectivityChangeEvent is registered with a third argument, which matches the
            // sync = true on the activity's onConnectivityChange handler.
            mSniperDisposableList.add(EventBus.getDefault().register(ConnectivityChangeEvent::class.java, true, true).subscribe(mProjectConsumer))
        }
    }
}
