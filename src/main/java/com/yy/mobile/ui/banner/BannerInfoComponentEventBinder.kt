/*
 * Connects a BannerInfoComponent to the default EventBus so each BannerInfo2 posted reaches
 * onBannerBroadCast while bound.
 */
package com.yy.mobile.ui.banner

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus

class BannerInfoComponentEventBinder : EventProxy<BannerInfoComponent>() {
    override fun projectEventConsume(any: Any) {
        // Events arriving after invoke is cleared, or of other types, are dropped.
        if (invoke!!.get()) {
            if (any is BannerInfo2) {
                target!!.onBannerBroadCast(any)
            }
        }
    }

    override fun bindEvent(obj: BannerInfoComponent) {
        // compareAndSet makes a second bind while already bound do nothing.
        if (invoke!!.compareAndSet(false, true)) {
            target = obj
            mSniperDisposableList.add(
                EventBus.getDefault()
                    .register(BannerInfo2::class.java, true)
                    .subscribe(mProjectConsumer)
            )
        }
    }
}
