/*
 * Keeps this app's user profile in step with a third-party source. On init and on each named
 * login, sync fetches the third-party info on the io scheduler, maps it to the app's type,
 * publishes it to observers and saves it. Subclasses supply the provider, mapper and consumer
 * through factory methods that are called during each sync. unInit removes the login listener and
 * cancels any pending fetch.
 */
package com.yy.mobile.base.profile

import com.teldafen.mobile.magnet.core.login.LoginListener
import com.teldafen.mobile.magnet.core.repo.LoginResult
import com.teldafen.mobile.magnet.southpole.Magnet
import com.yy.mobile.util.log.MLog
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

abstract class ProfileSyncer<ThirdPartyUserInfo : Any, OurUserInfo : Any> {

    private var disposable: Disposable? = null

    private val loginListener: LoginListener = object : LoginListener {
        override fun onNamedLogin(info: LoginResult) {
            sync()
        }
    }

    /**
     * A BehaviorSubject replays the latest profile, so late subscribers still receive it.
     */
    private val publishUserInfo = BehaviorSubject.create<OurUserInfo>()

    fun init() {
        Magnet.addStateListener(loginListener)
        sync()
    }

    open fun unInit() {
        Magnet.removeStateListener(loginListener)
        disposable?.dispose()
    }

    fun observeUserInfo(): Observable<OurUserInfo> {
        return publishUserInfo.hide()
    }

    fun sync() {
        if (!Magnet.isLogin()) {
            return
        }
        // Dropping the previous request keeps an older fetch from publishing after a newer one.
        disposable?.dispose()
        disposable = createUserInfoProvider()
            .fetchUserInfo()
            .subscribeOn(Schedulers.io())
            .map {
                MLog.info(TAG, "sync map is $it")
                createUserInfoMapper().mapUserInfo(it)
            }
            .subscribe({
                MLog.info(TAG, "sync subscribe is $it")
                publishUserInfo.onNext(it)
                createUserInfoConsumer().saveUserInfo(it)
            }, {
                MLog.error(TAG, it)
            })
    }

    abstract fun createUserInfoProvider(): UserInfoProvider<ThirdPartyUserInfo>
    abstract fun createUserInfoConsumer(): UserInfoConsumer<OurUserInfo>
    abstract fun createUserInfoMapper(): UserInfoMapper<ThirdPartyUserInfo, OurUserInfo>

    companion object {
        @JvmStatic
        protected var TAG = "ProfileSyner"
            private set
    }
}
