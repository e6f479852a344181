/*
 * Routes bus events to FansClubMgr. bindEvent subscribes six event types on the shared EventBus,
 * all feeding mProjectConsumer, and keeps the subscriptions in mSniperDisposableList.
 * projectEventConsume then hands each event to the matching FansClubMgr handler by runtime type,
 * while invoke is set.
 */
package com.yy.mobile.fansclub

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.fansclub.event.FanClubRelatRspEvent
import com.yy.mobile.fansclub.event.FansClubBasicInfoEvent
import com.yy.mobile.fansclub.event.FansClubUserLevelUpNotify
import com.yy.mobile.fansclub.event.FansClubUserOpenEvent
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.LogoutEvent

class FansClubMgrEventBinder : EventProxy<FansClubMgr>() {
    /**
     * Events arriving while invoke is false are dropped. The type checks are independent ifs, so
     * an object matching several types would reach each matching handler.
     */
    override fun projectEventConsume(`object`: Any?) {
        if (invoke.get()) {
            if (`object` is FansClubBasicInfoEvent) {
                target.onFansClubBasicInfoEvent(`object` as FansClubBasicInfoEvent)
            }
            if (`object` is ChannelInfoEvent) {
                target.onLeaveCurrentChannel(`object` as ChannelInfoEvent)
            }
            if (`object` is LogoutEvent) {
                target.onLogout(`object` as LogoutEvent)
            }
            if (`object` is FansClubUserLevelUpNotify) {
                target.onPMobUserLevelUpNotifyRecevier(`object` as FansClubUserLevelUpNotify)
            }
            if (`object` is FanClubRelatRspEvent) {
                target.onMPQryFanClubRelatRspRecevier(`object` as FanClubRelatRspEvent)
            }
            if (`object` is FansClubUserOpenEvent) {
                target.onPMpOpenUpFanClubRspRecevier(`object` as FansClubUserOpenEvent)
            }
        }
    }

    override fun bindEvent(target: FansClubMgr) {
        // compareAndSet lets only the first call while invoke is false register subscriptions, so
        // repeated binds do not duplicate deliveries.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                EventBus.getDefault().register(FansClubBasicInfoEvent::class.java, true)
                    .subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(ChannelInfoEvent::class.java, true)
                    .subscribe(mProjectConsumer)
            )
            // LogoutEvent is the only registration passing a third true argument, alongside sync =
            // true on FansClubMgr.onLogout.
            mSniperDisposableList.add(
                EventBus.getDefault().register(LogoutEvent::class.java, true, true)
                    .subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(FansClubUserLevelUpNotify::class.java, true)
                    .subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(FanClubRelatRspEvent::class.java, true)
                    .subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                EventBus.getDefault().register(FansClubUserOpenEvent::class.java, true)
                    .subscribe(mProjectConsumer)
            )
        }
    }
}
