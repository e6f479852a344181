/*
 * Tracks the current LoginState and the persisted last-login data. moveToState lets the incoming
 * state's onChangeState decide whether it replaces the current one.
 */
package com.teldafen.mobile.magnet.core.c

import android.content.Context
import com.teldafen.mobile.magnet.core.init.UdbConfig

/**
 * 用于追踪用户的当前登录信息
 *
 * 通常读取时，使用 #currentUid 和 #isLogin 即可
 *
 * currentState 用于更精细地识别当前用户的状态。
 *
 */
class LoginStateMachine(context: Context, option: UdbConfig) {

    /**
     * Volatile so unsynchronized readers such as currentUid see the latest state.
     */
    @Volatile
    var currentState = LogoutState() as LoginState
        private set

    val currentUid: Long get() = currentState.getCurrentUid()

    fun isLogin() = currentState.isLogin()

    private val store = LoginStore(context)

    /**
     * A missing or unparseable stored uid yields 0.
     */
    val lastUid get() = store.lastLoginUid.toLongOrNull() ?: 0L
    val lastCredit get() = store.lastCredit
    var thirdPartyInfo: String
        get() = store.thirdPartyInfo
        set(value) {
            store.thirdPartyInfo = value
        }

    init {
        // A stored appid or key that differs from option clears the persisted uid, credit and
        // third-party info.
        if (store.appId != option.appid || store.appkey != option.appKey) {
            store.appId = option.appid
            store.appkey = option.appKey
            store.lastLoginUid = "0"
            store.lastCredit = ""
            store.thirdPartyInfo = ""
        }
    }

    /**
     * The lock-free check skips no-op moves, and the recheck inside the lock guards against a
     * concurrent change.
     */
    fun moveToState(state: LoginState) {
        if (state == currentState) return

        synchronized(this@LoginStateMachine) {
            if (state == currentState) return

            if (state.onChangeState(currentState, store)) {
                currentState = state
            }
        }
    }
}
