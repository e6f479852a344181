/*
 * Single shared holder of the scene flags. Each is a BehaviorSubject, so a new subscriber gets the
 * latest value at once. Login starts from LoginUtil.isLogined() and then follows Magnet login
 * events. The other three flags start at false or -1 and change only when a caller pushes onNext
 * on the exposed subject.
 */
package com.yy.mobile.liveapi.necklace.scene

import com.teldafen.mobile.magnet.core.login.LoginListener
import com.teldafen.mobile.magnet.core.repo.LoginResult
import com.teldafen.mobile.magnet.southpole.Magnet
import com.yy.mobile.bizmodel.login.LoginUtil
import io.reactivex.subjects.BehaviorSubject

/**
 * 各状态类，也可作为观察者使用（例如在列表界面使用subscribe，可以感知到该状态更新）
 */
object SceneState {

    /**
     * The object itself, for Java callers that read SceneState.instance.
     */
    @JvmField
    val instance: SceneState = this

    /**
     * Seeded once, when the object is first accessed.
     */
    private val loginSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(LoginUtil.isLogined())

    private val firstChargeSubject = BehaviorSubject.createDefault(-1)

    private val pkSubject = BehaviorSubject.createDefault(false)

    private val shenyouShowSubject = BehaviorSubject.createDefault(false)

    /**
     * Registered once, because the object initializes once. A named login pushes true and an
     * anonymous login pushes false.
     */
    init {
        Magnet.addStateListener(
                object : LoginListener {
                    override fun onNamedLogin(info: LoginResult) {
                        loginSubject.onNext(true)
                    }

                    override fun onAnonymousLogin(anonymousUid: Long) {
                        loginSubject.onNext(false)
                    }
                },
        )
    }

    /**
     * Exposed as the subject itself, so holders can both subscribe and emit.
     */
    val observableIsLogin: BehaviorSubject<Boolean>
        get() = loginSubject

    val observableIsFirstCharge: BehaviorSubject<Int>
        get() = firstChargeSubject

    val observableIsPk: BehaviorSubject<Boolean>
        get() = pkSubject

    val observableIsShenyouShow: BehaviorSubject<Boolean>
        get() = shenyouShowSubject
}
