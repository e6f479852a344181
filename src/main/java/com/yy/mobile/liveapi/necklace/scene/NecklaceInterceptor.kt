/*
 * Base class for interceptors that decide through intercept() whether to act, rebuilt when the
 * shared scene state changes. Its getters read the current values from the SceneState subjects and
 * fall back to false or -1 when a subject holds no value. At construction it subscribes to all
 * four subjects and calls the listener on the main thread after any of them emits. Set the
 * listener with setOnStateChange, and call clearDisposble when the instance is discarded so the
 * subscription stops.
 */
package com.yy.mobile.liveapi.necklace.scene

import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

abstract class NecklaceInterceptor {

    private var logined = false

    private var scenePacketType = -1

    private var pk = false

    private var shenyouShow = false

    fun setLogined(isLogined: Boolean) {
        this.logined = isLogined
    }

    fun isLogined() = SceneState.observableIsLogin.value ?: false

    fun setScenePacketType(scenePacketType: Int) {
        this.scenePacketType = scenePacketType
    }

    fun getScenePacketType() = SceneState.observableIsFirstCharge.value ?: -1

    fun setPk(isPk: Boolean) {
        this.pk = isPk
    }

    fun isPk() = SceneState.observableIsPk.value ?: false

    fun setShenyouShow(isShow: Boolean) {
        this.shenyouShow = isShow
    }

    fun isShenyouShow() = SceneState.observableIsShenyouShow.value ?: false

    /**
     * Starts as a no-op and is declared above subscription, so it is already set if an event
     * arrives before setOnStateChange is called.
     */
    private var onStateChangedListener = {}

    fun setOnStateChange(onStateChange: () -> Unit) {
        this.onStateChangedListener = onStateChange
    }

    /**
     * The subjects replay their current values on subscribe, so one callback fires about a second
     * after construction even if nothing changed. throttleLast gives at most one callback per
     * second: if login and pk both change in the same second, the listener runs once.
     */
    private var subscription: Disposable? = Observable.merge(
            SceneState.observableIsLogin.doOnNext {
                MLog.info(TAG, "isLogin = $it")
            },

            SceneState.observableIsFirstCharge.doOnNext {
                MLog.info(TAG, "isFirstCharge = $it")
            },

            SceneState.observableIsPk.doOnNext {
                MLog.info(TAG, "isPk = $it")
            },

            SceneState.observableIsShenyouShow.doOnNext {
                MLog.info(TAG, "isShenYou = $it")
            }
    )
            .throttleLast(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    { onStateChangedListener.invoke() },
                    RxUtils.errorConsumer(TAG)
            )

    abstract fun intercept(): Boolean

    fun clearDisposble() {
        subscription?.dispose()
    }

    companion object {
        private const val TAG = "NecklaceIntercept"
    }
}
