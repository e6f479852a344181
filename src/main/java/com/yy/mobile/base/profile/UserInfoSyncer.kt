/*
 * Keeps the app's own profile in step with login. After init registers a Magnet login listener,
 * each named login or explicit sync pulls third-party info and transforms it. The result goes out
 * through a BehaviorSubject and is then pushed. Each sync disposes the previous subscription, so
 * only the latest pull delivers. unInit removes the listener and cancels the pending pull.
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

/**
 * 将第三方个人信息同步到我们的个人信息中心并置换成我们的个人信息。将我们的个人信息应用于程序
 */
abstract class UserInfoSyncer<ThirdPartyUserInfo, OurUserInfo> {
    /**
     * Holds the current pull so that a new sync or unInit can cancel it.
     */
    private var disposable: Disposable? = null

    /**
     * 个人信息登陆后成功变化
     */
    private val userInfoListener = object : LoginListener {
        /**
         * 用户名登陆成功
         * @param info 登陆结果
         */
        override fun onNamedLogin(info: LoginResult) {
            sync()
        }
    }

    /**
     * Replays only the latest profile to new subscribers; nothing is emitted before the first
     * successful sync.
     */
    private val userInfoSubject:BehaviorSubject<OurUserInfo> = BehaviorSubject.create()

    /**
     * 初始化的时候应该调用此方法
     */
    fun init() {
        Magnet.addStateListener(userInfoListener)
        // Pulls at once in case the user is already logged in; sync returns early when not logged
        // in.
        sync()
    }

    /**
     * 在取消初始化的时候应该调用此方法<br></br>
     * 如果继承了此类的子类复写此方法，应该调用super保证父类代码执行
     */
    open fun unInit() {
        Magnet.removeStateListener(userInfoListener)
        val disposable = disposable
        if (disposable != null) {
            disposable.dispose()
        }
    }

    /**
     * 订阅个人信息，可能因为时序而拿不到值
     */
    fun subscribeUserInfo(): Observable<OurUserInfo> {
        return userInfoSubject.hide()
    }

    /**
     * 同步第三方数据到我们的个人信息中心然后通知返回我们的个人信息<br></br>
     * [getPuller] 前面的拉取个人信息不做任何保存，它的结果会经过 [getTransformer] 中的 [UserInfoTransformer.transform] 后经由 [getPusher] 中的 [UserInfoPusher.pushUserInfo] 进行推送<br></br>
     * 最终拿到的个人信息从 [subscribeUserInfo] 订阅返回
     */
    fun sync() {
        if (!Magnet.isLogin()) return
        disposable?.apply {
            dispose()
        }
        // subscribeOn moves the pull and transform to the io scheduler, and with no observeOn the
        // success callback is not switched back to the main thread.
        disposable = getPuller().pullUserInfo().subscribeOn(Schedulers.io())
            .map {
                MLog.info(
                    TAG, "sync map is $it"
                )
                getTransformer().transform(it)
            }.subscribe({
                MLog.info(
                    TAG, "sync subscribe is $it"
                )
                // Subscribers receive the profile before the push runs, so they get it even if
                // pushUserInfo then throws.
                userInfoSubject.onNext(it!!)
                getPusher().pushUserInfo(it)
            }, {
                // Pull or transform errors are only logged; the subject keeps its previous value
                // and is not terminated.
                MLog.error(TAG, it)
            })
    }

    /**
     * 负责拉取第三方个人信息的拉取器提供者
     */
    abstract fun getPuller(): UserInfoPuller<ThirdPartyUserInfo>

    /**
     * 负责推送我们的个人信息到推送中心的推送器提供者，得到的信息不会进行任何持久化操作
     */
    abstract fun getPusher(): UserInfoPusher<OurUserInfo>

    /**
     * 负责将第三方个人信息转换成我们的个人信息的转换器提供者
     */
    abstract fun getTransformer(): UserInfoTransformer<ThirdPartyUserInfo, OurUserInfo>

    companion object {
        @JvmStatic
        protected var TAG = "ProfileSyner"
    }
}
