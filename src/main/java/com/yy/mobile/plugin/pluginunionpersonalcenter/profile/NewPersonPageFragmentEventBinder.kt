/*
 * Routes bus events to the NewPersonPageFragment handlers. bindEvent registers ten event types
 * with EventBus, funnels each subscription into mProjectConsumer and keeps the disposables.
 * projectEventConsume then dispatches each object by its type. The types whose handlers are
 * @BusEvent(sync = true) are registered with a third true argument. UserInfoLoadResult and
 * SubscribeResult, whose handlers lack sync, are registered without it.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent
import com.yy.mobile.plugin.main.events.FansNumEvent
import com.yy.mobile.plugin.main.events.RequestProfileEvent
import com.yy.mobile.plugin.main.events.ResultCidShortCid
import com.yy.mobile.plugin.main.events.SubscribeNumEvent
import com.yy.mobile.plugin.main.events.SubscribeResult
import com.yy.mobile.plugin.main.events.SubscribeState
import com.yy.mobile.plugin.main.events.UserExtendsInfo
import com.yy.mobile.plugin.main.events.UserGradeInfo
import com.yy.mobile.plugin.main.events.UserInfoLoadResult

class NewPersonPageFragmentEventBinder : EventProxy<NewPersonPageFragment>() {
    /**
     * Drops every event while invoke is false. The checks are independent ifs rather than
     * else-ifs, so an object matching several types would reach each matching handler.
     */
    override fun projectEventConsume(`object`: Any?) {
        if (invoke.get()) {
            if (`object` is ConnectivityChangeEvent) {
                target.onConnectivityChange(`object` as ConnectivityChangeEvent)
            }
            if (`object` is UserInfoLoadResult) {
                target.onRequestDetailUserInfo(`object` as UserInfoLoadResult)
            }
            if (`object` is UserExtendsInfo) {
                target.onNNobleInfoNotify(`object` as UserExtendsInfo)
            }
            if (`object` is UserGradeInfo) {
                target.onQueryUserInfoSucceed(`object` as UserGradeInfo)
            }
            if (`object` is FansNumEvent) {
                target.onQueryFansNum(`object` as FansNumEvent)
            }
            if (`object` is SubscribeNumEvent) {
                target.onQuerySubscribeNumResult(`object` as SubscribeNumEvent)
            }
            if (`object` is RequestProfileEvent) {
                target.onRequestProfile(`object` as RequestProfileEvent)
            }
            if (`object` is ResultCidShortCid) {
                target.onGetChannelIdByUidRsp(`object` as ResultCidShortCid)
            }
            if (`object` is SubscribeResult) {
                target.onSubscribeResult(`object` as SubscribeResult)
            }
            if (`object` is SubscribeState) {
                target.onUnSubscribeResult(`object` as SubscribeState)
            }
        }
    }

    /**
     * compareAndSet makes a repeated call a no-op while already bound. target is set before any
     * subscription, so no event reaches a null target.
     */
    override fun bindEvent(target: NewPersonPageFragment) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(ConnectivityChangeEvent::class.java, true, true)
                .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult::class.java, true)
                .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(UserExtendsInfo::class.java, true, true)
                .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(UserGradeInfo::class.java, true, true)
                .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(FansNumEvent::class.java, true, true)
                .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(SubscribeNumEvent::class.java, true, true)
                .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(RequestProfileEvent::class.java, true, true)
                .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ResultCidShortCid::class.java, true, true)
                .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(SubscribeResult::class.java, true)
                .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(SubscribeState::class.java, true, true)
                .subscribe(mProjectConsumer))
        }
    }
}
