/*
 * Connects an OPMobileLiveReplayLeaveActivity to the default EventBus for LoginFailEvent only.
 * bindEvent subscribes once, guarded by the invoke flag, and projectEventConsume forwards the
 * event to onLoginFail while that flag is set.
 */
package com.teldafen.mobile.heytap.replay2

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.LoginFailEvent

class `OPMobileLiveReplayLeaveActivity$$EventBinder` : EventProxy<OPMobileLiveReplayLeaveActivity>() {
    override fun projectEventConsume(o: Any?) {
        if (invoke.get() && o is LoginFailEvent) {
            target.onLoginFail(o)
        }
    }

    override fun bindEvent(target: OPMobileLiveReplayLeaveActivity?) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(LoginFailEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }
}
