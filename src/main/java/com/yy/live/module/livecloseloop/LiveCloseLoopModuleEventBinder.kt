/*
 * Routes each RechargeResultEvent from the EventBus to LiveCloseLoopModule.onRechargeResult while
 * bound.
 */
package com.yy.live.module.livecloseloop

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.pay.RechargeResultEvent

class LiveCloseLoopModuleEventBinder: EventProxy<LiveCloseLoopModule>() {
    override fun projectEventConsume(p0: Any?) {
        if (invoke.get()) when (p0) {

            is RechargeResultEvent -> target.onRechargeResult(p0!!)
        }
    }

    override fun bindEvent(bindTarget: LiveCloseLoopModule) {
        // Only a call made while invoke is false registers, so a second bind is a no-op;
        // projectEventConsume drops events while invoke is false.
        if (!invoke.compareAndSet(false, true)) {
            return
        }
        target=bindTarget

        mSniperDisposableList.add(EventBus.getDefault().register(RechargeResultEvent::class.java,true)
            .subscribe(mProjectConsumer))

    }
}
