/*
 * Turns the one-way requestDetailUserInfo call into a Single. requestUserInfo records the uid,
 * asks UserInfoCore for details and returns the first item of a PublishSubject. The event binder
 * set up in onEventBind delivers results to onRequestDetailUserInfo, which pushes only matching
 * ones into that subject, so binding must happen before results arrive.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.model

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.plugin.main.events.UserInfoLoadResult
import com.garvato.core.user.UserInfo
import com.garvato.core.user.UserInfoCore

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class ProfileUserInfoRepo @Inject constructor(
        private val userCore: UserInfoCore
) : UserInfoRepo {

    private val userInfoSubject = PublishSubject.create<UserInfo>()
    /**
     * Starts at 0 and is overwritten by each request, so only results for the latest requested uid
     * pass the check in onRequestDetailUserInfo.
     */
    private var requestedUid: Long = 0
    /**
     * Created on the first onEventBind and reused afterwards, so onEventUnBind is a no-op until
     * binding has happened once.
     */
    private var eventBinder: EventBinder<ProfileUserInfoRepo>? = null

    override fun requestUserInfo(uid: Long): Single<UserInfo> {
        requestedUid = uid
        userCore.requestDetailUserInfo(uid, false)

        // PublishSubject 不缓存数据，只有在 onNext 之前订阅的观察者才能收到
        return userInfoSubject.firstOrError()
    }

    @BusEvent
    fun onRequestDetailUserInfo(busEventArgs: UserInfoLoadResult) {
        val info = busEventArgs.info
        if (info.userId == requestedUid) {
            userInfoSubject.onNext(info)
        }
    }

    override fun onEventBind() {
        (eventBinder ?: `ProfileUserInfoRepo$$EventBinder`().also { eventBinder = it }).bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }
}
