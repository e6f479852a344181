/*
 * Forwards LoginFailEvent from the event bus to the leave activity's onLoginFail, dropping events
 * while not bound.
 */
package com.teldafen.mobile.heytap.replay

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.LoginFailEvent

open class `OppoMobileLiveReplayLeaveActivity$$EventBinder` : EventProxy<OppoMobileLiveReplayLeaveActivity>() {
    override fun projectEventConsume(o: Any?) {
        if (invoke.get()) {
            if (o is LoginFailEvent) {
                target.onLoginFail(o)
            }
        }
    }

    override fun bindEvent(target: OppoMobileLiveReplayLeaveActivity) {
        // compareAndSet ignores repeat bindEvent calls, so no second subscription is added.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(LoginFailEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }
}
