/*
 * Forwards medal-list and medal-operation bus events to FansClubMedalManagerViewModel. bindEvent
 * subscribes the shared consumer to both event classes. projectEventConsume dispatches by type
 * only while the invoke flag is true.
 */
package com.yy.mobile.fansclub.vm

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.fansclub.event.FansClubUserMedalsEvent
import com.yy.mobile.fansclub.event.FansClubUserOptMedalEvent

class `FansClubMedalManagerViewModel$$EventBinder` : EventProxy<FansClubMedalManagerViewModel>() {


    override fun projectEventConsume(o: Any?) {
        if (invoke.get()) {
            if (o is FansClubUserMedalsEvent) {//查询我的勋章回调
                target.onFansClubUserMedalsEvent(o)
            }
            if (o is FansClubUserOptMedalEvent) {//粉丝团勋章相关操作
                target.onFansClubUserOptMedalEvent(o)
            }

        }

    }

    override fun bindEvent(target: FansClubMedalManagerViewModel) {
        // A second bind leaves the first two subscriptions and target unchanged.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add((EventBus.getDefault().register(FansClubUserMedalsEvent::class.java, true).subscribe(mProjectConsumer)))
            mSniperDisposableList.add((EventBus.getDefault().register(FansClubUserOptMedalEvent::class.java, true).subscribe(mProjectConsumer)))
        }
    }
}
